// Stand-in for Minecraft's MouseButtonEvent: plain host state for the mod, not the game's code.
package net.minecraft.client.input;

/**
 * The game's event carries a MouseButtonInfo where this has an int button.
 */
public record MouseButtonEvent(double x, double y, int button) {}
