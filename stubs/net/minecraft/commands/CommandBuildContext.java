// Stand-in for Minecraft's CommandBuildContext: plain host state for the mod, not the game's code.
package net.minecraft.commands;

/** Handed to CommandRegistrationCallback; the mod's commands do not look anything up in it. */
public interface CommandBuildContext {
}
