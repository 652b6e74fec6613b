/*
 * Handles water under solar heat. evaporate rolls a heat-based chance on heated, exposed water and
 * asks the scheduler to start boiling, with bubble and steam effects when that succeeds.
 * finishEvaporation later flood-fills a horizontal patch of eligible water and kelp and sets it to
 * air. It queues kelp found below the removed blocks, and the scheduler then clears those columns
 * one block at a time through clearKelpStep.
 */
package dev.trig.expandium.world.solar;

import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SolarWater {
    public static final double START_HEAT = 5.0;

    /**
     * Zero at or below START_HEAT and rising toward 1; at heat 40 it is 1 − e^(−35/35) ≈ 0.63.
     */
    public static double chance(double heat) {
        return -Math.expm1(-Math.max(0.0, heat - START_HEAT) / 35.0);
    }

    /**
     * Heat 40 gives 4 + 35·0.4 = 18 blocks; the 96-block cap is reached at heat 235.
     */
    public static int patchSize(double heat) {
        return (int) Math.min(96.0, 4.0 + Math.max(0.0, heat - START_HEAT) * 0.4);
    }

    public static boolean evaporates(BlockState state) {
        return water(state) || state.is(Blocks.KELP) || state.is(Blocks.KELP_PLANT);
    }

    public static boolean water(BlockState state) {
        return state.is(Blocks.WATER) || state.is(ExpandiumModBlocks.CLASSIC_WATER);
    }

    public static boolean suppressSources(ServerLevel level, BlockPos pos) {
        return SolarEnvironmentScheduler.waterHeatedAt(level, pos) && exposed(level, pos);
    }

    /**
     * An unloaded chunk counts as not exposed, so this check never loads chunks; otherwise the
     * block must be at or above the ocean-floor heightmap for its column.
     */
    private static boolean exposed(ServerLevel level, BlockPos pos) {
        LevelChunk chunk = level.getChunkSource().getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
        return chunk != null
                && pos.getY() >= chunk.getHeight(Heightmap.Types.OCEAN_FLOOR, pos.getX() & 15, pos.getZ() & 15);
    }

    /**
     * Breadth-first search across the horizontal plane only, so every result shares the center's
     * Y. A position that fails eligible is not added and is not expanded, but it stays in seen and
     * is not tested again. If the center is ineligible the list is empty, and at most limit
     * positions are returned, in search order.
     */
    public static List<BlockPos> collectPatch(BlockPos center, int limit, Predicate<BlockPos> eligible) {
        ArrayList<BlockPos> result = new ArrayList<>();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        HashSet<BlockPos> seen = new HashSet<>();
        // Positions are stored as immutable copies because they act as HashSet keys.
        queue.add(center.immutable());
        seen.add(center.immutable());
        while (!queue.isEmpty() && result.size() < limit) {
            BlockPos pos = queue.removeFirst();
            if (!eligible.test(pos)) {
                continue;
            }
            result.add(pos);
            for (Direction d : Direction.Plane.HORIZONTAL) {
                BlockPos next = pos.relative(d);
                if (seen.add(next)) {
                    queue.addLast(next);
                }
            }
        }
        return result;
    }

    public static boolean kelp(BlockState state) {
        return state.is(Blocks.KELP) || state.is(Blocks.KELP_PLANT);
    }

    // Walks down through water from `start` and queues the first kelp found for clearing; stops at
    // anything that is neither water nor kelp.
    private static void queueKelpBelow(ServerLevel level, BlockPos start) {
        LevelChunk chunk = level.getChunkSource().getChunkNow(start.getX() >> 4, start.getZ() >> 4);
        if (chunk == null) {
            return;
        }
        // The same chunk serves the whole column because x and z do not change; the walk ends at
        // the level's lowest Y.
        for (BlockPos p = start; p.getY() >= level.getMinY(); p = p.below()) {
            BlockState state = chunk.getBlockState(p);
            if (kelp(state)) {
                SolarEnvironmentScheduler.queueKelp(level, p);
                return;
            }
            if (!water(state)) {
                return;
            }
        }
    }

    // One step of clearing a kelp column: removes kelp at `pos` and returns whether the next block
    // down should be processed. Returns false once the spot is no longer heated and exposed, or holds
    // neither kelp nor water.
    public static boolean clearKelpStep(ServerLevel level, BlockPos pos) {
        if (!suppressSources(level, pos)) {
            return false;
        }
        BlockState state = level.getBlockState(pos);
        if (kelp(state)) {
            // Flag 3 updates neighbours and sends the change to clients.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        } else if (!water(state)) {
            return false;
        }
        // At the lowest Y there is no block below, so the column stops there.
        return pos.getY() > level.getMinY();
    }

    public static int evaporate(ServerLevel level, BlockPos pos, double heat) {
        // Each call that passes these checks is one random roll against chance(heat); failing any
        // check leaves the block untouched.
        if (heat <= START_HEAT
                || level.getRandom().nextDouble() >= chance(heat)
                || !suppressSources(level, pos)) {
            return 0;
        }
        // Effects play only when the scheduler accepts the new boil.
        if (SolarEnvironmentScheduler.startBoiling(level, pos, heat)) {
            level.sendParticles(ParticleTypes.BUBBLE, pos.getX() + 0.5, pos.getY() + 0.3, pos.getZ() + 0.5, 6, 0.4, 0.2, 0.4, 0.025);
            level.sendParticles(ParticleTypes.CLOUD, pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, 3, 0.4, 0.2, 0.4, 0.025);
            level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.NEUTRAL, 0.08F, 0.65F);
        }
        return 0;
    }

    public static int boilDelay(double heat) {
        // Heat 0 gives 60 ticks and heat 100 gives 30; negative heat counts as 0, and the delay
        // never drops below 2.
        return (int) Math.max(2L, Math.round(60.0 / (1.0 + Math.max(0.0, heat) / 100.0)));
    }

    public static int finishEvaporation(ServerLevel level, BlockPos pos, double heat) {
        if (heat <= START_HEAT || !suppressSources(level, pos)) {
            return 0;
        }
        // Every patch block must itself be heated, exposed and evaporable, so the fill stops at
        // cold, covered or solid spots.
        List<BlockPos> patch = collectPatch(pos, patchSize(heat), p -> suppressSources(level, p) && evaporates(level.getBlockState(p)));
        for (BlockPos p : patch) {
            // Looks at the block under each removed one, so kelp growing beneath the evaporated
            // surface gets queued.
            queueKelpBelow(level, p.below());
            level.setBlock(p, Blocks.AIR.defaultBlockState(), 3);
        }
        if (!patch.isEmpty()) {
            // One steam particle per three removed blocks, kept between 2 and 16: a patch of 18
            // gives 6 and a patch of 60 gives 16.
            int steam = Math.min(16, Math.max(2, patch.size() / 3));
            level.sendParticles(ParticleTypes.CLOUD, pos.getX() + 0.5, pos.getY() + 0.7, pos.getZ() + 0.5, steam, 1.5, 0.3, 1.5, 0.035);
            level.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.NEUTRAL, 0.12F, 1.2F + level.getRandom().nextFloat() * 0.3F);
        }
        return patch.size();
    }
}
