// Stand-in for Minecraft's DensityFunction: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import net.minecraft.core.Holder;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

public interface DensityFunction {
    Codec<DensityFunction> CODEC = DensityFunctions.DIRECT_CODEC;

    double compute(FunctionContext context);

    default void fillArray(double[] values, ContextProvider provider) {
        provider.fillAllDirectly(values, this);
    }

    /** Rebuilds this function with the visitor applied to its direct children. */
    default DensityFunction mapChildren(Visitor visitor) {
        return this;
    }

    default DensityFunction mapAll(Visitor visitor) {
        return visitor.apply(this.mapChildren(child -> child.mapAll(visitor)));
    }

    double minValue();

    double maxValue();

    KeyDispatchDataCodec<? extends DensityFunction> codec();

    interface FunctionContext {
        int blockX();

        int blockY();

        int blockZ();
    }

    interface ContextProvider {
        FunctionContext forIndex(int index);

        default void fillAllDirectly(double[] values, DensityFunction function) {
            for (int i = 0; i < values.length; i++) values[i] = function.compute(this.forIndex(i));
        }
    }

    @FunctionalInterface
    interface Visitor {
        DensityFunction apply(DensityFunction function);

        default NoiseHolder visitNoise(NoiseHolder noise) {
            return noise;
        }
    }

    record SinglePointContext(int blockX, int blockY, int blockZ) implements FunctionContext {
    }

    record NoiseHolder(Holder<NormalNoise.NoiseParameters> noiseData, NormalNoise noise) {
        public double getValue(double x, double y, double z) {
            return this.noise == null ? 0.0 : this.noise.getValue(x, y, z);
        }

        /**
         * This stub always gives 2.0. Minecraft's NoiseHolder falls back to 2.0 only when no noise
         * is bound, and otherwise asks the bound noise for its own bound.
         */
        public double maxValue() {
            return 2.0;
        }
    }
}
