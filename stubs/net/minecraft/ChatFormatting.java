// Stand-in for Minecraft's ChatFormatting: plain host state for the mod, not the game's code.
package net.minecraft;

/** Only names here: the host prints plain text, so formatting is not kept. */
public enum ChatFormatting {
    GRAY,
    GREEN,
    AQUA,
    RED,
    LIGHT_PURPLE,
    YELLOW,
    BOLD
}
