/*
 * register binds the three codecs to ids so data files can name them. restoreVanilla walks a
 * generator's noise router only to inspect it, and swaps in a vanilla preset only when a
 * TerrainDensity in profile mode appears. Other density functions found in the same walk decide
 * which preset is chosen.
 */
package dev.trig.expandium.world.terrain;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;

/** Registers the custom density and surface types, and puts vanilla noise settings back on generators that use the Expandium profile. */
public final class TerrainProfiles {
    public static void register() {
        Registry.register(BuiltInRegistries.DENSITY_FUNCTION_TYPE, Identifier.fromNamespaceAndPath("expandium", "drainage"), DrainageDensity.CODEC);
        Registry.register(BuiltInRegistries.DENSITY_FUNCTION_TYPE, Identifier.fromNamespaceAndPath("expandium", "terrain_field"), TerrainDensity.CODEC);
        Registry.register(BuiltInRegistries.MATERIAL_RULE, Identifier.fromNamespaceAndPath("expandium", "surface_profile"), ExpandiumSurface.CODEC);
    }

    public static void restoreVanilla(NoiseBasedChunkGenerator generator, HolderGetter<NoiseGeneratorSettings> settings) {
        // One-element arrays let the lambda set flags, because captured locals must be effectively
        // final.
        boolean[] replaced = {false}, large = {false}, amplified = {false};
        // The visitor returns each function unchanged and the mapped router is discarded, so the
        // walk only sets the flags.
        generator.settings.value().noiseRouter().mapAll(function -> {
            if (function instanceof TerrainDensity profile && profile.mode().equals("profile")) replaced[0] = true;
            // A shifted noise whose noise key path ends in _large marks large biomes. A holder
            // without a key counts as no match.
            if (function instanceof DensityFunctions.ShiftedNoise noise && noise.noise().noiseData().unwrapKey().map(k -> k.identifier().getPath().endsWith("_large")).orElse(false)) large[0] = true;
            if (function instanceof DensityFunctions.HolderHolder holder && holder.function().unwrapKey().map(k -> k.identifier().getPath().contains("amplified")).orElse(false)) amplified[0] = true;
            return function;
        });
        if (!replaced[0]) return;
        // Amplified takes priority over large biomes, which takes priority over the default
        // overworld preset. getOrThrow throws if the chosen key is missing from settings.
        generator.settings = settings.getOrThrow(amplified[0] ? NoiseGeneratorSettings.AMPLIFIED : large[0] ? NoiseGeneratorSettings.LARGE_BIOMES : NoiseGeneratorSettings.OVERWORLD);
    }
}
