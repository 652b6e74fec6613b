// Stand-in for Minecraft's Climate: plain host state for the mod, not the game's code.
package net.minecraft.world.level.biome;

import com.mojang.datafixers.util.Pair;
import java.util.List;
import net.minecraft.core.QuartPos;
import net.minecraft.world.level.levelgen.DensityFunction;

/** Climate parameters: quantised to 1/10000, matched by squared distance (real maths, brute-force search). */
public class Climate {
    private static final float QUANTIZATION_FACTOR = 10000.0F;

    public static long quantizeCoord(float coord) {
        return (long) (coord * QUANTIZATION_FACTOR);
    }

    public static float unquantizeCoord(long coord) {
        return (float) coord / QUANTIZATION_FACTOR;
    }

    public static TargetPoint target(float temperature, float humidity, float continentalness, float erosion, float depth, float weirdness) {
        return new TargetPoint(quantizeCoord(temperature), quantizeCoord(humidity), quantizeCoord(continentalness),
            quantizeCoord(erosion), quantizeCoord(depth), quantizeCoord(weirdness));
    }

    public record Parameter(long min, long max) {
        public long distance(long target) {
            long above = target - this.max;
            long below = this.min - target;
            return above > 0L ? above : Math.max(below, 0L);
        }
    }

    public record ParameterPoint(Parameter temperature, Parameter humidity, Parameter continentalness, Parameter erosion,
        Parameter depth, Parameter weirdness, long offset) {
        public long fitness(TargetPoint point) {
            return square(this.temperature.distance(point.temperature())) + square(this.humidity.distance(point.humidity()))
                + square(this.continentalness.distance(point.continentalness())) + square(this.erosion.distance(point.erosion()))
                + square(this.depth.distance(point.depth())) + square(this.weirdness.distance(point.weirdness()))
                + square(this.offset);
        }

        private static long square(long value) {
            return value * value;
        }
    }

    public record TargetPoint(long temperature, long humidity, long continentalness, long erosion, long depth, long weirdness) {
    }

    /** The climate density functions of a level; sampled at quart positions. */
    public record Sampler(DensityFunction temperature, DensityFunction humidity, DensityFunction continentalness,
        DensityFunction erosion, DensityFunction depth, DensityFunction weirdness) {
        public TargetPoint sample(int quartX, int quartY, int quartZ) {
            DensityFunction.SinglePointContext context = new DensityFunction.SinglePointContext(
                QuartPos.toBlock(quartX), QuartPos.toBlock(quartY), QuartPos.toBlock(quartZ));
            return target((float) this.temperature.compute(context), (float) this.humidity.compute(context),
                (float) this.continentalness.compute(context), (float) this.erosion.compute(context),
                (float) this.depth.compute(context), (float) this.weirdness.compute(context));
        }
    }

    public static class ParameterList<T> {
        private final List<Pair<ParameterPoint, T>> values;

        /**
         * An empty list is accepted here and fails only when findValue reads its first entry;
         * Minecraft rejects an empty list when building its search tree.
         */
        public ParameterList(List<Pair<ParameterPoint, T>> values) {
            this.values = List.copyOf(values);
        }

        public List<Pair<ParameterPoint, T>> values() {
            return this.values;
        }

        public T findValue(TargetPoint target) {
            Pair<ParameterPoint, T> best = this.values.get(0);
            long bestFitness = best.getFirst().fitness(target);
            for (Pair<ParameterPoint, T> entry : this.values) {
                long fitness = entry.getFirst().fitness(target);
                if (fitness < bestFitness) {
                    best = entry;
                    bestFitness = fitness;
                }
            }
            return best.getSecond();
        }
    }
}
