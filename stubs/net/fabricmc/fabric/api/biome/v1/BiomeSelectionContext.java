// Stand-in for Fabric API's BiomeSelectionContext: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.dimension.LevelStem;


/** The biome a selector is asked about. */
public interface BiomeSelectionContext {
    ResourceKey<Biome> getBiomeKey();

    /** Whether a dimension's generator can produce this biome. */
    boolean canGenerateIn(ResourceKey<LevelStem> dimension);
}
