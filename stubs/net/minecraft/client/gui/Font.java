// Stand-in for Minecraft's Font: plain host state for the mod, not the game's code.
package net.minecraft.client.gui;

public class Font {
}
