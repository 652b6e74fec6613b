// Stand-in for Minecraft's FeatureSorter: plain host state for the mod, not the game's code.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.ToIntFunction;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;


/** Orders the placed features of all biomes per step (plain: first-seen order). */
public class FeatureSorter {
    public static List<StepFeatureData> buildFeaturesPerStep(List<Holder<Biome>> biomes,
        Function<Holder<Biome>, List<HolderSet<PlacedFeature>>> biomeFeatures, boolean withRetry) {
        List<Set<PlacedFeature>> steps = new ArrayList<>();
        for (Holder<Biome> biome : biomes) {
            List<HolderSet<PlacedFeature>> features = biomeFeatures.apply(biome);
            for (int step = 0; step < features.size(); step++) {
                while (steps.size() <= step) steps.add(new LinkedHashSet<>());
                for (Holder<PlacedFeature> feature : features.get(step)) steps.get(step).add(feature.value());
            }
        }
        List<StepFeatureData> result = new ArrayList<>();
        for (Set<PlacedFeature> step : steps) {
            List<PlacedFeature> list = List.copyOf(step);
            Map<PlacedFeature, Integer> index = new IdentityHashMap<>();
            for (int i = 0; i < list.size(); i++) index.put(list.get(i), i);
            result.add(new StepFeatureData(list, feature -> index.getOrDefault(feature, -1)));
        }
        return result;
    }

    public record StepFeatureData(List<PlacedFeature> features, ToIntFunction<PlacedFeature> indexMapping) {
    }
}
