// Stand-in for Minecraft's RenderShape: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public enum RenderShape {
    INVISIBLE,
    MODEL
}
