// Stand-in for Minecraft's CaveSurface: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.placement;

public enum CaveSurface {
    CEILING, FLOOR
}
