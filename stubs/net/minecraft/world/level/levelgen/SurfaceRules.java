// Stand-in for Minecraft's SurfaceRules: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.CaveSurface;
import net.minecraft.world.level.levelgen.synth.NormalNoise;

/**
 * Surface rules: rule sources are built once, then applied to a Context that the caller moves over the
 * columns and blocks of a chunk (updateXZ / updateY). Plain host: the context holds its values in fields.
 */
public class SurfaceRules {
    public static RuleSource sequence(RuleSource... rules) {
        return new SequenceRuleSource(List.of(rules));
    }

    public static RuleSource ifTrue(ConditionSource condition, RuleSource rule) {
        return new TestRuleSource(condition, rule);
    }

    public static RuleSource state(BlockState state) {
        return context -> (x, y, z) -> state;
    }

    @SafeVarargs
    public static ConditionSource isBiome(HolderGetter<Biome> biomes, ResourceKey<Biome>... keys) {
        Set<ResourceKey<Biome>> set = Set.of(keys);
        return context -> () -> context.biome().unwrapKey().map(set::contains).orElse(false);
    }

    public static ConditionSource stoneDepthCheck(int offset, boolean addSurfaceDepth, int secondaryDepthRange, CaveSurface surfaceType) {
        return context -> () -> {
            int depth = surfaceType == CaveSurface.CEILING ? context.stoneDepthBelow : context.stoneDepthAbove;
            int surfaceDepth = addSurfaceDepth ? context.surfaceDepth : 0;
            return depth <= 1 + offset + surfaceDepth + (secondaryDepthRange == 0 ? 0 : context.surfaceSecondary(secondaryDepthRange));
        };
    }

    public static ConditionSource waterBlockCheck(int offset, int surfaceDepthMultiplier) {
        return context -> () -> context.waterHeight == Integer.MIN_VALUE
            || context.blockY >= context.waterHeight + offset + context.surfaceDepth * surfaceDepthMultiplier;
    }

    public static ConditionSource noiseCondition2d(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold) {
        return noiseCondition2d(noise, minThreshold, Double.MAX_VALUE);
    }

    public static ConditionSource noiseCondition2d(ResourceKey<NormalNoise.NoiseParameters> noise, double minThreshold, double maxThreshold) {
        // Each Condition in this stub is re-evaluated on every test() call. Minecraft caches a
        // condition's result until the next updateXZ or updateY, so noise is sampled at most once
        // per position there.
        return context -> () -> {
            double value = context.randomState.getOrCreateNoise(noise).getValue(context.blockX, 0.0, context.blockZ);
            return value >= minThreshold && value <= maxThreshold;
        };
    }

    public static ConditionSource steep() {
        return context -> () -> context.steep;
    }

    public static ConditionSource not(ConditionSource target) {
        return context -> {
            Condition condition = target.apply(context);
            return () -> !condition.test();
        };
    }

    public static ConditionSource abovePreliminarySurface() {
        return context -> () -> context.blockY >= context.minSurfaceLevel;
    }

    public interface RuleSource {
        Codec<RuleSource> CODEC = BuiltInRegistries.MATERIAL_RULE.byNameCodec().dispatch(r -> r.codec().codec(), Function.identity());

        /** Only the mod's own rules are serialisable (nothing is encoded on this host). */
        default KeyDispatchDataCodec<? extends RuleSource> codec() {
            throw new UnsupportedOperationException("Not serialisable on the stand-in host");
        }

        SurfaceRule apply(Context context);
    }

    @FunctionalInterface
    public interface ConditionSource {
        Condition apply(Context context);
    }

    @FunctionalInterface
    public interface SurfaceRule {
        BlockState tryApply(int x, int y, int z);
    }

    @FunctionalInterface
    public interface Condition {
        boolean test();
    }

    public record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {
        @Override
        public SurfaceRule apply(Context context) {
            List<SurfaceRule> rules = new ArrayList<>();
            for (RuleSource source : this.sequence) rules.add(source.apply(context));
            return (x, y, z) -> {
                for (SurfaceRule rule : rules) {
                    BlockState state = rule.tryApply(x, y, z);
                    if (state != null) return state;
                }
                return null;
            };
        }
    }

    record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
        @Override
        public SurfaceRule apply(Context context) {
            Condition condition = this.ifTrue.apply(context);
            SurfaceRule rule = this.thenRun.apply(context);
            return (x, y, z) -> condition.test() ? rule.tryApply(x, y, z) : null;
        }
    }

    /** The position and column values the conditions read. */
    public static final class Context {
        final RandomState randomState;
        private final Function<BlockPos, Holder<Biome>> biomeGetter;
        int blockX;
        int blockY;
        int blockZ;
        int stoneDepthAbove;
        int stoneDepthBelow;
        int waterHeight = Integer.MIN_VALUE;
        int surfaceDepth = 3;
        int minSurfaceLevel = Integer.MIN_VALUE;
        boolean steep;

        public Context(RandomState randomState, Function<BlockPos, Holder<Biome>> biomeGetter) {
            this.randomState = randomState;
            this.biomeGetter = biomeGetter;
        }

        /**
         * This stub takes surface depth, minimum surface level and steepness as arguments.
         * Minecraft's Context works these values out itself from noise and the chunk's heightmaps.
         */
        public void updateXZ(int blockX, int blockZ, int surfaceDepth, int minSurfaceLevel, boolean steep) {
            this.blockX = blockX;
            this.blockZ = blockZ;
            this.surfaceDepth = surfaceDepth;
            this.minSurfaceLevel = minSurfaceLevel;
            this.steep = steep;
        }

        public void updateY(int stoneDepthAbove, int stoneDepthBelow, int waterHeight, int blockX, int blockY, int blockZ) {
            this.stoneDepthAbove = stoneDepthAbove;
            this.stoneDepthBelow = stoneDepthBelow;
            this.waterHeight = waterHeight;
            this.blockX = blockX;
            this.blockY = blockY;
            this.blockZ = blockZ;
        }

        Holder<Biome> biome() {
            return this.biomeGetter.apply(new BlockPos(this.blockX, this.blockY, this.blockZ));
        }

        int surfaceSecondary(int range) {
            double value = this.randomState.getOrCreateNoise(SECONDARY).getValue(this.blockX, 0.0, this.blockZ);
            // This stub rounds to the nearest integer, whereas Minecraft truncates the same mapped
            // value. For example, noise 0.5 with range 3 maps to 2.25 here, which rounds to 2 and
            // also truncates to 2, but noise 0.0 with range 3 maps to 1.5, which gives 2 here and
            // 1 there.
            return (int) Math.round((value + 1.0) * 0.5 * range);
        }

        private static final ResourceKey<NormalNoise.NoiseParameters> SECONDARY = ResourceKey.create(
            net.minecraft.core.registries.Registries.NOISE, Identifier.withDefaultNamespace("surface_secondary"));
    }
}
