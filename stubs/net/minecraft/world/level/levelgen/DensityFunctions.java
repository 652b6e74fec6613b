// Stand-in for Minecraft's DensityFunctions: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.function.Function;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.KeyDispatchDataCodec;

public final class DensityFunctions {
    public static final Codec<DensityFunction> DIRECT_CODEC =
        BuiltInRegistries.DENSITY_FUNCTION_TYPE.byNameCodec().dispatch(f -> f.codec().codec(), Function.identity());

    public static DensityFunction constant(double value) {
        return new Constant(value);
    }

    public static DensityFunction zero() {
        return new Constant(0.0);
    }

    /**
     * Here this builds a ShiftedNoise with three zero shifts. Minecraft's version returns its own
     * unshifted noise function type instead.
     */
    public static DensityFunction noise(DensityFunction.NoiseHolder noise, double xzScale, double yScale) {
        return new ShiftedNoise(zero(), zero(), zero(), xzScale, yScale, noise);
    }

    public record Constant(double value) implements DensityFunction {
        @Override
        public double compute(FunctionContext context) {
            return this.value;
        }

        @Override
        public double minValue() {
            return this.value;
        }

        @Override
        public double maxValue() {
            return this.value;
        }

        @Override
        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return unsupported();
        }
    }

    /** Noise sampled at the shifted, scaled block position. */
    public record ShiftedNoise(DensityFunction shiftX, DensityFunction shiftY, DensityFunction shiftZ, double xzScale,
        double yScale, DensityFunction.NoiseHolder noise) implements DensityFunction {
        @Override
        public double compute(FunctionContext context) {
            double x = context.blockX() * this.xzScale + this.shiftX.compute(context);
            double y = context.blockY() * this.yScale + this.shiftY.compute(context);
            double z = context.blockZ() * this.xzScale + this.shiftZ.compute(context);
            return this.noise.getValue(x, y, z);
        }

        @Override
        public DensityFunction mapChildren(Visitor visitor) {
            return new ShiftedNoise(visitor.apply(this.shiftX), visitor.apply(this.shiftY), visitor.apply(this.shiftZ),
                this.xzScale, this.yScale, visitor.visitNoise(this.noise));
        }

        @Override
        public double minValue() {
            return -this.noise.maxValue();
        }

        @Override
        public double maxValue() {
            return this.noise.maxValue();
        }

        @Override
        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return unsupported();
        }
    }

    /** A registered density function, resolved through its holder. */
    public record HolderHolder(Holder<DensityFunction> function) implements DensityFunction {
        @Override
        public double compute(FunctionContext context) {
            return this.function.value().compute(context);
        }

        /**
         * This stub always resolves the holder. Minecraft's HolderHolder gives infinite bounds for
         * an unbound holder, and its mapAll descends into the referenced function, which this
         * record's inherited mapChildren never does.
         */
        @Override
        public double minValue() {
            return this.function.value().minValue();
        }

        @Override
        public double maxValue() {
            return this.function.value().maxValue();
        }

        @Override
        public KeyDispatchDataCodec<? extends DensityFunction> codec() {
            return unsupported();
        }
    }

    /**
     * Every codec() in this stub throws. In Minecraft, each density function type returns a
     * working codec.
     */
    private static <T extends DensityFunction> KeyDispatchDataCodec<T> unsupported() {
        throw new UnsupportedOperationException("Not serialisable on the stand-in host");
    }
}
