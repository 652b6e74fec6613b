// Stand-in for Minecraft's NormalNoise: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.synth;

import java.util.List;
import net.minecraft.util.RandomSource;

/**
 * Small gradient (Perlin) noise of the host: two octave stacks sampled at slightly different scales and
 * summed (scaled as vanilla does), deterministic for the random source it is created from.
 */
public class NormalNoise {
    private final Octaves first;
    private final Octaves second;
    private final double valueFactor;

    private NormalNoise(RandomSource random, NoiseParameters parameters) {
        this.first = new Octaves(random, parameters.firstOctave(), parameters.amplitudes());
        this.second = new Octaves(random, parameters.firstOctave(), parameters.amplitudes());
        int first = Integer.MAX_VALUE;
        int last = Integer.MIN_VALUE;
        for (int i = 0; i < parameters.amplitudes().size(); i++) {
            if (parameters.amplitudes().get(i) != 0.0) {
                first = Math.min(first, i);
                last = Math.max(last, i);
            }
        }
        this.valueFactor = first > last ? 0.0 : 0.16666666666666666 / (0.1 * (1.0 + 1.0 / (last - first + 1)));
    }

    public static NormalNoise create(RandomSource random, NoiseParameters parameters) {
        return new NormalNoise(random, parameters);
    }

    public double getValue(double x, double y, double z) {
        double f = 1.0181268882175227;
        return (this.first.getValue(x, y, z) + this.second.getValue(x * f, y * f, z * f)) * this.valueFactor;
    }

    public record NoiseParameters(int firstOctave, List<Double> amplitudes) {
        public NoiseParameters(int firstOctave, double firstAmplitude, double... amplitudes) {
            this(firstOctave, join(firstAmplitude, amplitudes));
        }

        private static List<Double> join(double first, double[] rest) {
            java.util.ArrayList<Double> list = new java.util.ArrayList<>();
            list.add(first);
            for (double value : rest) list.add(value);
            return List.copyOf(list);
        }
    }

    private static final class Octaves {
        private final Perlin[] levels;
        private final double[] amplitudes;
        private final double lowestFrequency;

        Octaves(RandomSource random, int firstOctave, List<Double> amplitudes) {
            this.levels = new Perlin[amplitudes.size()];
            this.amplitudes = new double[amplitudes.size()];
            for (int i = 0; i < this.levels.length; i++) {
                this.amplitudes[i] = amplitudes.get(i);
                // Each octave here draws its offsets and permutation in turn from the one random
                // source, even octaves with zero amplitude. Minecraft seeds each non-zero octave
                // from a positional fork of the source, so the same seed gives different values
                // here.
                this.levels[i] = new Perlin(random);
            }
            this.lowestFrequency = Math.pow(2.0, firstOctave);
        }

        double getValue(double x, double y, double z) {
            double value = 0.0;
            double frequency = this.lowestFrequency;
            double weight = Math.pow(2.0, this.levels.length - 1) / (Math.pow(2.0, this.levels.length) - 1.0);
            for (int i = 0; i < this.levels.length; i++) {
                if (this.amplitudes[i] != 0.0) {
                    // Coordinates go into each octave unwrapped. Minecraft's octave sampler first
                    // wraps each scaled input into a bounded range to keep precision.
                    value += this.amplitudes[i] * weight * this.levels[i].noise(x * frequency, y * frequency, z * frequency);
                }
                frequency *= 2.0;
                weight /= 2.0;
            }
            return value;
        }
    }

    private static final class Perlin {
        private final int[] p = new int[512];
        private final double xo;
        private final double yo;
        private final double zo;

        Perlin(RandomSource random) {
            this.xo = random.nextDouble() * 256.0;
            this.yo = random.nextDouble() * 256.0;
            this.zo = random.nextDouble() * 256.0;
            int[] perm = new int[256];
            for (int i = 0; i < 256; i++) perm[i] = i;
            for (int i = 0; i < 256; i++) {
                int j = i + random.nextInt(256 - i);
                int t = perm[i];
                perm[i] = perm[j];
                perm[j] = t;
            }
            for (int i = 0; i < 512; i++) this.p[i] = perm[i & 255];
        }

        double noise(double x, double y, double z) {
            x += this.xo;
            y += this.yo;
            z += this.zo;
            int xi = (int) Math.floor(x);
            int yi = (int) Math.floor(y);
            int zi = (int) Math.floor(z);
            double xf = x - xi;
            double yf = y - yi;
            double zf = z - zi;
            xi &= 255;
            yi &= 255;
            zi &= 255;
            double u = fade(xf);
            double v = fade(yf);
            double w = fade(zf);
            int a = this.p[xi] + yi;
            int aa = this.p[a] + zi;
            int ab = this.p[a + 1] + zi;
            int b = this.p[xi + 1] + yi;
            int ba = this.p[b] + zi;
            int bb = this.p[b + 1] + zi;
            return lerp(w,
                lerp(v, lerp(u, grad(this.p[aa], xf, yf, zf), grad(this.p[ba], xf - 1, yf, zf)),
                    lerp(u, grad(this.p[ab], xf, yf - 1, zf), grad(this.p[bb], xf - 1, yf - 1, zf))),
                lerp(v, lerp(u, grad(this.p[aa + 1], xf, yf, zf - 1), grad(this.p[ba + 1], xf - 1, yf, zf - 1)),
                    lerp(u, grad(this.p[ab + 1], xf, yf - 1, zf - 1), grad(this.p[bb + 1], xf - 1, yf - 1, zf - 1))));
        }

        private static double fade(double t) {
            return t * t * t * (t * (t * 6 - 15) + 10);
        }

        private static double lerp(double t, double a, double b) {
            return a + t * (b - a);
        }

        private static double grad(int hash, double x, double y, double z) {
            int h = hash & 15;
            double u = h < 8 ? x : y;
            double v = h < 4 ? y : h == 12 || h == 14 ? x : z;
            return ((h & 1) == 0 ? u : -u) + ((h & 2) == 0 ? v : -v);
        }
    }
}
