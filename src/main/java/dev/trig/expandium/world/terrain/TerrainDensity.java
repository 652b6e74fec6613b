/*
 * The mode string picks one of three behaviours. Modes starting with warp return a two-octave
 * value noise in [-7.5, 7.5] keyed by the seed. The river mode rescales the input so values near
 * zero are widened, and any other mode passes the input through. noise and unit supply the value
 * noise for the warp modes.
 */
package dev.trig.expandium.world.terrain;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

public record TerrainDensity(DensityFunction input, String mode, long seed, double continentScale,
        double oceanBias, double riverScale, double width) implements DensityFunction {
    public static final MapCodec<TerrainDensity> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
        DensityFunction.CODEC.fieldOf("input").forGetter(TerrainDensity::input),
        Codec.STRING.fieldOf("mode").forGetter(TerrainDensity::mode),
        Codec.LONG.fieldOf("seed").forGetter(TerrainDensity::seed),
        Codec.doubleRange(1, 6).fieldOf("continent_scale").forGetter(TerrainDensity::continentScale),
        Codec.doubleRange(0, .3).fieldOf("ocean_bias").forGetter(TerrainDensity::oceanBias),
        Codec.doubleRange(1, 3).fieldOf("river_scale").forGetter(TerrainDensity::riverScale),
        Codec.doubleRange(.75, 2).fieldOf("width").forGetter(TerrainDensity::width)
    ).apply(i, TerrainDensity::new));
    private static final KeyDispatchDataCodec<TerrainDensity> DISPATCH = KeyDispatchDataCodec.of(CODEC);

    @Override public double compute(FunctionContext c) {
        if (mode.startsWith("warp")) {
            // warp_x gets its own salt and every other warp mode shares the second, so the two
            // axes are decorrelated.
            long salt = mode.equals("warp_x") ? 0x614C3A9BL : 0x793F4C21L;
            // Each noise term lies in [-1, 1], so the sum stays within the ±7.5 reported by
            // minValue and maxValue.
            return 6 * noise(seed ^ salt, c.blockX()/420.0, c.blockZ()/420.0)
                + 1.5 * noise(seed ^ salt ^ 0x3CBL, c.blockX()/125.0, c.blockZ()/125.0);
        }
        double v = input.compute(c);
        if (!mode.equals("river")) return v;
        // t is a smoothstep of |v|/0.36, so the divisor runs from width at v = 0 to 1 for |v| ≥
        // 0.36. With width 2 and v = 0.1, t ≈ 0.189, the divisor is about 1.81 and the result
        // about 0.055.
        double t = Math.min(1, Math.abs(v) / .36); t *= t * (3 - 2*t);
        return v / (width + (1-width) * t);
    }
    @Override public void fillArray(double[] array, ContextProvider p) { p.fillAllDirectly(array, this); }
    @Override public DensityFunction mapChildren(Visitor v) { return new TerrainDensity(v.apply(input), mode, seed, continentScale, oceanBias, riverScale, width); }
    @Override public double minValue() { return mode.startsWith("warp") ? -7.5 : mode.equals("river") ? -bound() : input.minValue(); }
    @Override public double maxValue() { return mode.startsWith("warp") ? 7.5 : mode.equals("river") ? bound() : input.maxValue(); }
    /**
     * The divisor lies between width and 1, so the magnitude can grow by at most 1/width, and only
     * when width is below 1.
     */
    private double bound() { return Math.max(Math.abs(input.minValue()), Math.abs(input.maxValue())) * Math.max(1, 1 / width); }
    @Override public KeyDispatchDataCodec<? extends DensityFunction> codec() { return DISPATCH; }

    public static double noise(long seed, double x, double z) {
        // Value noise: hashes the four lattice corners, blends them with smoothstepped fractions,
        // then maps [0, 1) to [-1, 1).
        int ix=(int) Math.floor(x), iz=(int) Math.floor(z); double fx=x-ix, fz=z-iz;
        fx=fx*fx*(3-2*fx); fz=fz*fz*(3-2*fz);
        double a=unit(seed,ix,iz), b=unit(seed,ix+1,iz), c=unit(seed,ix,iz+1), d=unit(seed,ix+1,iz+1);
        return ((a+(b-a)*fx)*(1-fz)+(c+(d-c)*fx)*fz)*2-1;
    }
    private static double unit(long seed, int x, int z) {
        // Corner coordinates are spread by two odd multipliers before the same mixing steps as
        // DrainageDensity.mix. The top 53 bits become a double in [0, 1).
        long h = seed ^ (x * 0x9E3779B97F4A7C15L) ^ (z * 0xC2B2AE3D27D4EB4FL);
        h=(h^(h>>>30))*0xBF58476D1CE4E5B9L; h=(h^(h>>>27))*0x94D049BB133111EBL; h^=h>>>31;
        return (h>>>11)*0x1p-53;
    }
}
