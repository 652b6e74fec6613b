// Stand-in for Minecraft's FeatureSorter: plain host state for the mod, not the game's code.
package net.minecraft.world.level.biome;

import java.util.List;
import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

/** Feature order per step; the host runs no biome decoration, so there is none. */
public class FeatureSorter {
    public static List<StepFeatureData> buildFeaturesPerStep(List<Holder<Biome>> biomes,
        Function<Holder<Biome>, List<HolderSet<PlacedFeature>>> biomeFeatures, boolean withRetry) {
        return List.of();
    }

    public record StepFeatureData() {
    }
}
