// Stand-in for Minecraft's BiomeGenerationSettings: plain host state for the mod, not the game's code.
package net.minecraft.world.level.biome;

import java.util.List;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Placed features of a biome per step; the host's biomes (no datapacks) have none. */
public class BiomeGenerationSettings {
    public static final BiomeGenerationSettings EMPTY = new BiomeGenerationSettings();

    private BiomeGenerationSettings() {
    }

    public List<HolderSet<PlacedFeature>> features() {
        return List.of();
    }
}
