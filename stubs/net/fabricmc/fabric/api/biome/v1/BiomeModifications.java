// Stand-in for Fabric API's BiomeModifications: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;


/** Records the mod's biome feature additions; the host runs no biome decoration, so they are only kept. */
public final class BiomeModifications {
    private static final List<FeatureAddition> ADDITIONS = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
        ResourceKey<PlacedFeature> feature) {
        ADDITIONS.add(new FeatureAddition(selector, step, feature));
    }

    /** Host: every addFeature call so far, in order. */
    public static List<FeatureAddition> hostAdditions() {
        return List.copyOf(ADDITIONS);
    }

    public record FeatureAddition(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step,
        ResourceKey<PlacedFeature> feature) {
    }
}
