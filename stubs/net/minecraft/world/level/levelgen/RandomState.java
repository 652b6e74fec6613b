// Stand-in for Minecraft's RandomState: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Per-seed noise state of a level. Plain: the climate sampler is built from the host's own NormalNoise
 * (deterministic per seed); named noises get default parameters, since no datapacks are loaded.
 */
public final class RandomState {
    private static final NormalNoise.NoiseParameters DEFAULT_NOISE = new NormalNoise.NoiseParameters(-7, 1.0, 1.0, 1.0, 1.0);

    private final long seed;
    private final Climate.Sampler sampler;
    private final Map<ResourceKey<NormalNoise.NoiseParameters>, NormalNoise> noises = new ConcurrentHashMap<>();

    private RandomState(long seed) {
        this.seed = seed;
        this.sampler = new Climate.Sampler(climate(seed, 1, -10), climate(seed, 2, -8), climate(seed, 3, -9),
            climate(seed, 4, -9), DensityFunctions.zero(), climate(seed, 5, -7));
    }

    public static RandomState create(long seed) {
        return new RandomState(seed);
    }

    private static DensityFunction climate(long seed, int salt, int firstOctave) {
        NormalNoise.NoiseParameters parameters = new NormalNoise.NoiseParameters(firstOctave, 1.5, 0.0, 1.0, 0.0, 0.0, 0.0);
        NormalNoise noise = NormalNoise.create(RandomSource.create(seed * 31L + salt), parameters);
        return DensityFunctions.noise(new DensityFunction.NoiseHolder(Holder.direct(parameters), noise), 0.25, 0.0);
    }

    public Climate.Sampler sampler() {
        return this.sampler;
    }

    public NormalNoise getOrCreateNoise(ResourceKey<NormalNoise.NoiseParameters> key) {
        return this.noises.computeIfAbsent(key, k ->
            NormalNoise.create(RandomSource.create(this.seed ^ k.identifier().toString().hashCode()), DEFAULT_NOISE));
    }
}
