// Stand-in for Minecraft's BiomeManager: plain host state for the mod, not the game's code.
package net.minecraft.world.level.biome;

/** Plain: only passed to ChunkGenerator.applyCarvers, which the host does not run. */
public class BiomeManager {
}
