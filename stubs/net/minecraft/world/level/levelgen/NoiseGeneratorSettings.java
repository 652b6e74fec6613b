// Stand-in for Minecraft's NoiseGeneratorSettings: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockState;

/**
 * This stub carries only a subset of Minecraft's components: the noise shape, spawn targets and
 * generation switches are absent.
 */
public record NoiseGeneratorSettings(BlockState defaultBlock, BlockState defaultFluid, NoiseRouter noiseRouter,
    SurfaceRules.RuleSource surfaceRule, int seaLevel) {
    public static final ResourceKey<NoiseGeneratorSettings> OVERWORLD = key("overworld");
    public static final ResourceKey<NoiseGeneratorSettings> LARGE_BIOMES = key("large_biomes");
    public static final ResourceKey<NoiseGeneratorSettings> AMPLIFIED = key("amplified");

    private static ResourceKey<NoiseGeneratorSettings> key(String name) {
        return ResourceKey.create(Registries.NOISE_SETTINGS, Identifier.withDefaultNamespace(name));
    }
}
