/*
 * Applies solar cold to blocks and to entities. freezeColumn works on one loaded column, running
 * freezeAt on the canopy, the surface and random depths below it, then may lay or thicken snow.
 * freezeAt turns one block into its frozen form and passes the mod's stone and ash blocks to
 * SolarCooling. affectEntity adds freeze ticks to living entities, scaled by exposure, and deals
 * freeze damage on a per-entity cooldown kept in a map that clear empties. rate, depth, chance and
 * exposure are the curves that scale these effects by cold.
 */
package dev.trig.expandium.world.solar;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SnowLayerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluids;

public final class SolarCold {
    private static final TagKey<Block> SAPLINGS = TagKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("minecraft", "saplings"));
    /**
     * Next game tick at which each entity may take freeze damage again; weak keys let entities no
     * longer referenced elsewhere drop out of the map.
     */
    private static final Map<Entity, Long> nextDamage = new WeakHashMap<>();

    public static void clear() {
        nextDamage.clear();
    }

    /**
     * Power curve capped at 2048: cold 10 gives 0.75, and cold 40 gives 0.75 * 4^1.45 ≈ 5.6.
     */
    public static double rate(double cold) {
        return Math.min(2048.0, 0.75 * Math.pow(Math.max(0.0, cold) / 10.0, 1.45));
    }

    /**
     * How many blocks below the surface freezeColumn may sample: cold 18 gives 1, cold 90 gives
     * 5^0.72 ≈ 3.2, truncated to 3, anything under 18 gives 0, and the cap is 96.
     */
    public static int depth(double cold) {
        return (int) Math.min(96.0, Math.max(0.0, Math.pow(Math.max(0.0, cold) / 18.0, 0.72)));
    }

    /**
     * Probability 1 - e^(-(cold - threshold) / 35), zero at or below the threshold: cold 40 with
     * threshold 5 gives 1 - e^-1 ≈ 0.63.
     */
    public static double chance(double cold, double threshold) {
        return -Math.expm1(-Math.max(0.0, cold - threshold) / 35.0);
    }

    public static void freezeColumn(ServerLevel level, int x, int z, double cold) {
        LevelChunk chunk = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
        if (chunk == null) return;
        // The chunk height is the Y of the topmost non-leaf block, so surface + 1 is the first
        // cell above ground; a value below the world floor means an empty column.
        int surface = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x & 15, z & 15);
        if (surface < level.getMinY()) return;

        int canopy = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING, x & 15, z & 15);
        // When leaves or other blocks stand more than one above the ground, freeze the canopy top
        // plus one random Y from surface + 1 up to canopy.
        if (canopy > surface + 1) {
            freezeAt(level, new BlockPos(x, canopy, z), cold);
            freezeAt(level, new BlockPos(x, surface + 1 + level.getRandom().nextInt(canopy - surface), z), cold);
        }

        int depth = depth(cold);
        // Depth samples: depth 0 gives 2, depth 24 gives 5, capped at 8; each picks a Y between
        // surface - depth and surface.
        int samples = Math.min(8, 2 + depth / 8);
        freezeAt(level, new BlockPos(x, surface, z), cold);
        freezeAt(level, new BlockPos(x, surface + 1, z), cold);
        for (int i = 0; i < samples; i++) {
            int y = surface - level.getRandom().nextInt(depth + 1);
            if (y >= level.getMinY()) freezeAt(level, new BlockPos(x, y, z), cold);
        }

        BlockPos above = new BlockPos(x, surface + 1, z);
        // Snow needs cold 8 or more, and at cold 8 the chance is only 1 - e^(-3/35) ≈ 0.08. A
        // layer at surface + 1 may already have gained one from freezeAt above, so this can add a
        // second in the same call.
        if (above.getY() < level.getMaxY() && cold >= 8.0 && level.getRandom().nextDouble() < chance(cold, 5.0)) {
            BlockState state = level.getBlockState(above);
            // New snow is not placed when the ground block itself is snow.
            if (state.isAir() && !level.getBlockState(above.below()).is(Blocks.SNOW) && Blocks.SNOW.defaultBlockState().canSurvive(level, above)) {
                level.setBlock(above, Blocks.SNOW.defaultBlockState(), 3);
            } else if (state.is(Blocks.SNOW) && cold >= 35.0) {
                int layers = state.getValue(SnowLayerBlock.LAYERS);
                if (layers < 8) level.setBlock(above, state.setValue(SnowLayerBlock.LAYERS, layers + 1), 3);
            }
        }
    }

    private static void freezeAt(ServerLevel level, BlockPos pos, double cold) {
        // Out-of-range Y is ignored, so callers may pass unclamped positions.
        if (pos.getY() < level.getMinY() || pos.getY() >= level.getMaxY()) return;
        BlockState state = level.getBlockState(pos);
        Block block = state.getBlock();
        RandomSource random = level.getRandom();
        // Blocks with a stone or ash stage are handled only by SolarCooling, which receives the
        // cold as a negative value.
        if (SolarCooling.stoneStage(block) > 0 || SolarCooling.ashStage(block) > 0) {
            SolarCooling.cool(level, pos, state, -cold, random);
            return;
        }

        // Only source water freezes, including kelp and seagrass holding a source; flowing water
        // is left alone.
        if (state.getFluidState().is(Fluids.WATER) && state.getFluidState().isSource()
                && (block == Blocks.WATER || block == Blocks.KELP || block == Blocks.KELP_PLANT || block == Blocks.SEAGRASS || block == Blocks.TALL_SEAGRASS)) {
            if (random.nextDouble() < chance(cold, 5.0))
                level.setBlock(pos, (cold >= 90.0 ? Blocks.PACKED_ICE : Blocks.ICE).defaultBlockState(), 3);
            return;
        }

        if (block == Blocks.SNOW && cold >= 35.0 && state.getValue(SnowLayerBlock.LAYERS) < 8) {
            level.setBlock(pos, state.setValue(SnowLayerBlock.LAYERS, state.getValue(SnowLayerBlock.LAYERS) + 1), 3);
            return;
        }
        if (block == Blocks.ICE && cold >= 90.0) {
            level.setBlock(pos, Blocks.PACKED_ICE.defaultBlockState(), 3);
            return;
        }

        // The branches below exclude each other, so one call changes at most one thing. The plant
        // chance at cold 60 is 1 - e^-1 ≈ 0.63; a dead bush replaces the plant only where it can
        // survive, otherwise the cell becomes air.
        if ((state.is(BlockTags.FLOWERS) || block instanceof SaplingBlock || state.is(SAPLINGS) || block instanceof CropBlock
                || block == Blocks.SHORT_GRASS || block == Blocks.TALL_GRASS || block == Blocks.FERN || block == Blocks.LARGE_FERN)
                && random.nextDouble() < chance(cold, 25.0)) {
            BlockState dead = Blocks.DEAD_BUSH.defaultBlockState();
            level.setBlock(pos, dead.canSurvive(level, pos) ? dead : Blocks.AIR.defaultBlockState(), 3);
        } else if (state.is(BlockTags.LEAVES) && cold >= 90.0 && random.nextDouble() < chance(cold, 90.0) * 0.25) {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        } else if (block instanceof CampfireBlock && cold >= 60.0 && state.getValue(BlockStateProperties.LIT)) {
            // dowse runs on the lit state first, and the unlit state is written afterwards.
            CampfireBlock.dowse(null, level, pos, state);
            level.setBlock(pos, state.setValue(BlockStateProperties.LIT, false), 3);
        } else if ((block == Blocks.FIRE || block == Blocks.SOUL_FIRE) && cold >= 20.0) {
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        } else if (state.getFluidState().is(Fluids.LAVA) && cold >= 150.0 && random.nextDouble() < chance(cold, 150.0)) {
            // Lava sources harden to obsidian and flowing lava to cobblestone.
            level.setBlock(pos, (state.getFluidState().isSource() ? Blocks.OBSIDIAN : Blocks.COBBLESTONE).defaultBlockState(), 3);
        }
    }

    // Smoothstep falloff of cold exposure with depth below the surface.
    public static double exposure(double cold, double depth) {
        // Reach in blocks: cold 25 gives 3 + 5 * log10 2 ≈ 4.5 and cold 225 gives 8. Exposure is 1
        // at depth 0, 0.5 at half the reach and 0 at or beyond it.
        double reach = 3.0 + 5.0 * Math.log10(1.0 + cold / 25.0);
        double t = Math.max(0.0, Math.min(1.0, depth / reach));
        return 1.0 - t * t * (3.0 - 2.0 * t);
    }

    public static void affectEntity(ServerLevel level, Entity entity, double cold, int elapsed) {
        if (!(entity instanceof LivingEntity living) || !living.isAlive() || !living.canFreeze() || living.isSpectator() || living instanceof Player p && p.isCreative()) return;
        BlockPos pos = living.blockPosition();
        int surface = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX(), pos.getZ());
        // Open sky means full exposure; otherwise depth is how far the eyes sit below the column's
        // heightmap.
        double exposure = level.canSeeSky(pos.above()) ? 1.0 : exposure(cold, Math.max(0.0, surface - living.getEyeY()));
        // Below cold 20 nothing happens, even when exposed.
        if (exposure <= 0.0 || cold < 20.0) return;

        int required = living.getTicksRequiredToFreeze();
        // Example: elapsed 20 at cold 100 in the open gives 20 * (3 + 0.35 * 10) = 130; being
        // underwater multiplies this by 1.5, and the gain is capped at 1000.
        int gain = (int) Math.min(1000.0, elapsed * (3.0 + Math.sqrt(cold) * 0.35) * exposure * (living.isUnderWater() ? 1.5 : 1.0));
        // Frozen ticks are held at most 20 past the amount needed to be fully frozen.
        living.setTicksFrozen(Math.min(required + 20, living.getTicksFrozen() + gain));

        long now = level.getGameTime();
        // Damage needs full freezing, the freeze-damage game rule and an expired cooldown; an
        // entity never hit before defaults to 0 and so is eligible.
        if (living.isFullyFrozen() && level.getGameRules().get(GameRules.FREEZE_DAMAGE) && now >= nextDamage.getOrDefault(living, 0L).longValue()) {
            // Cold 150 gives 1 + ln 2 ≈ 1.69, and the damage is capped at 8.
            float damage = (float) Math.min(8.0, 1.0 + Math.log1p(cold / 150.0));
            living.hurtServer(level, living.damageSources().freeze(), damage);
            // The next hit on this entity is allowed 40 ticks later.
            nextDamage.put(living, now + 40L);
        }
    }
}
