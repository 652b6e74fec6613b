// Stand-in for Minecraft's GenerationStep: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

public final class GenerationStep {
    public enum Decoration {
        SURFACE_STRUCTURES, UNDERGROUND_ORES, VEGETAL_DECORATION
    }
}
