/*
 * Plans groups of connected blocks that the black hole can take in one go, returning a Plan or
 * null when no group qualifies. building and terrain share one breadth-first flood fill from a
 * seed, filtered by block kind, eligibility, a Manhattan cap and the hole's erosion radius. It
 * then weighs the group's solid contact against the hole's directional stress at its centroid.
 * tree walks a log column down to soil, floods its logs, then floods nearby leaves not
 * horizontally nearer another trunk, and tests stress against the count of grounded logs. Every
 * search is bounded by a work counter and a nanoTime deadline.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Finds bounded, stable pieces that the black hole may convert into debris. */
public final class BlackHoleClusters {
    private BlackHoleClusters() {}

    /**
     * blocks are the positions to convert; anchor is half a block below the group centroid, or
     * below the root centre for trees; tree tells which planner built it; checks is the work the
     * planner spent.
     */
    public record Plan(List<BlockPos> blocks, net.minecraft.world.phys.Vec3 anchor, boolean tree, int checks) {}

    private static boolean log(BlockState s) {return s.is(BlockTags.LOGS);}
    private static boolean leaves(BlockState s) {return s.is(BlockTags.LEAVES);}
    /**
     * Because && binds tighter than ||, a position inside the crater skips both hardness tests.
     * Elsewhere the block must be breakable (destroy speed not negative) and have explosion
     * resistance at most strength × 15; strength 2 allows resistance up to 30.
     */
    private static boolean eligible(ServerLevel level, BlackHoleEntity hole, BlockPos pos, BlockState state) {
        return hole.withinExtractionFront(pos) && hole.mayExtract(pos) && !state.isAir() && state.getFluidState().isEmpty()
                && (hole.insideCrater(pos) || state.getDestroySpeed(level, pos) >= 0F
                && state.getBlock().getExplosionResistance() <= hole.strength() * 15D);
    }

    /** Blocks that are neither natural terrain nor leaves, treated as parts of a built structure. */
    private static boolean built(BlockState s) {
        // Anything outside this exclusion list counts as built, including logs and any block not
        // named here.
        return !s.isAir() && !leaves(s) && s.getFluidState().isEmpty()
                && !s.is(BlockTags.DIRT) && !s.is(BlockTags.BASE_STONE_OVERWORLD)
                && !s.is(BlockTags.BASE_STONE_NETHER) && !s.is(BlockTags.SAND)
                && !s.is(Blocks.GRAVEL) && !s.is(Blocks.BEDROCK)
                && !s.is(Blocks.GRASS_BLOCK) && !s.is(Blocks.SNOW) && !s.is(Blocks.SNOW_BLOCK);
    }

    /**
     * The seed must itself be built, and only built blocks join the group.
     */
    public static Plan building(ServerLevel level, BlackHoleEntity hole, BlockPos seed, int maxSize,
                                 int work, long deadlineNanos) {
        return section(level, hole, seed, maxSize, work, deadlineNanos, false);
    }

    /** Connected terrain section; leaves are only taken inside the crater. */
    public static Plan terrain(ServerLevel level, BlackHoleEntity hole, BlockPos seed, int maxSize,
                                int work, long deadlineNanos) {
        // In terrain mode every kind of non-fluid block may join, built ones included; only leaves
        // are restricted.
        return section(level, hole, seed, maxSize, work, deadlineNanos, true);
    }

    private static Plan section(ServerLevel level, BlackHoleEntity hole, BlockPos seed, int maxSize,
                                int work, long deadlineNanos, boolean terrain) {
        // Fewer than two allowed blocks can never pass the size check further down, so such calls
        // fail before any search.
        if (maxSize < 2 || !BlackHoleExtraction.exposed(level, hole, seed)
                || (!terrain && !built(level.getBlockState(seed)))) return null;
        ArrayDeque<BlockPos> q = new ArrayDeque<>();
        Set<BlockPos> seen = new HashSet<>();
        List<BlockPos> blocks = new ArrayList<>();
        q.add(seed);
        int checks = 0;
        Vec3 center = Vec3.ZERO;
        double support = 0;
        double erosionRange = hole.terrainRadius();
        // Hitting maxSize, the work budget or the deadline here just ends the fill; the partial
        // group is still evaluated.
        while (!q.isEmpty() && blocks.size() < maxSize && checks < work && System.nanoTime() < deadlineNanos) {
            BlockPos pos = q.removeFirst();
            // Each accepted block enqueues all six neighbours, so a position can sit in the queue
            // several times; seen makes each one cost only one check.
            if (!seen.add(pos)) continue;
            checks++;
            // The Manhattan cap of 24 bounds the fill even with a large maxSize, and unloaded
            // positions are skipped rather than read.
            if (!level.hasChunkAt(pos) || pos.distManhattan(seed) > 24) continue;
            BlockState state = level.getBlockState(pos);
            if (terrain && leaves(state) && !hole.insideCrater(pos)) continue;
            if (!terrain && !built(state)) continue;
            if (!eligible(level, hole, pos, state)) continue;
            // The distance is from the block centre to the hole's position, so erosionRange is a
            // sphere around the hole.
            if (Vec3.atCenterOf(pos).distanceTo(hole.position()) > erosionRange) continue;
            blocks.add(pos.immutable());
            // center holds the running sum of block centres; it becomes the centroid when divided
            // by the block count below.
            center = center.add(Vec3.atCenterOf(pos));
            for (Direction d : Direction.values()) q.add(pos.relative(d));
        }
        if (blocks.size() < 2) return null;

        // A set gives constant-time membership tests for the six neighbour checks per block.
        Set<BlockPos> component = new HashSet<>(blocks);
        for (BlockPos pos : blocks) {
            // Unlike the fill, running short of budget or time here rejects the whole group, since
            // a partial support sum would understate it.
            if (checks + 6 > work || System.nanoTime() >= deadlineNanos) return null;
            BlockState state = level.getBlockState(pos);
            for (Direction d : Direction.values()) {
                checks++;
                BlockPos adjacent = pos.relative(d);
                // A face counts as support when its outside neighbour is solid or lies in an
                // unloaded chunk; each adds 0.015 + 0.006 × destroy speed, so a block with speed
                // 1.5 adds 0.024 per face.
                if (!component.contains(adjacent) && (!level.hasChunkAt(adjacent) || level.getBlockState(adjacent).isSolid())) {
                    support += 0.015 + Math.max(0F, state.getDestroySpeed(level, pos)) * 0.006;
                }
            }
        }
        // The half-block drop is undone on the next line, so stress is sampled at the true
        // centroid.
        Vec3 anchor = center.scale(1D / blocks.size()).add(0, -0.5, 0);
        double stress = hole.directionalStress(anchor.add(0, 0.5, 0));
        // The group needs stress of at least average support per block divided by three: 10 blocks
        // with support 0.6 need stress 0.02.
        if (stress < support / (3D * blocks.size())) return null;
        return new Plan(List.copyOf(blocks), anchor, false, checks);
    }

    /** Walks down to a trunk base resting on soil, then collects the tree's logs and its own leaves. */
    public static Plan tree(ServerLevel level, BlackHoleEntity hole, BlockPos seed, int maxLogs,
                             int work, long deadlineNanos) {
        // maxLogs caps logs and leaves together, since the leaf step compares blocks, which
        // already holds every log.
        if (!log(level.getBlockState(seed)) || maxLogs < 8) return null;
        BlockPos root = seed;
        // Descends at most 48 logs and stops at an unloaded chunk, so root is the lowest reachable
        // log.
        for (int i = 0; i < 48 && level.hasChunkAt(root.below()) && log(level.getBlockState(root.below())); i++) {
            root = root.below();
        }
        // The trunk must stand on a dirt-tagged block, grass or sand; logs resting on anything
        // else are not treated as trees.
        if (!level.getBlockState(root.below()).is(BlockTags.DIRT)
                && !level.getBlockState(root.below()).is(Blocks.GRASS_BLOCK)
                && !level.getBlockState(root.below()).is(BlockTags.SAND)) return null;
        ArrayDeque<BlockPos> q = new ArrayDeque<>();
        Set<BlockPos> seen = new HashSet<>(), logs = new HashSet<>();
        q.add(root);
        int checks = 0;
        while (!q.isEmpty() && checks < work && System.nanoTime() < deadlineNanos) {
            BlockPos pos = q.removeFirst();
            if (!seen.add(pos)) continue;
            checks++;
            // Logs are only searched in a box ±6 blocks horizontally and from root level to 48
            // above it.
            if (!level.hasChunkAt(pos) || Math.abs(pos.getX() - root.getX()) > 6
                    || Math.abs(pos.getZ() - root.getZ()) > 6
                    || pos.getY() < root.getY() || pos.getY() > root.getY() + 48) continue;
            BlockState state = level.getBlockState(pos);
            if (!log(state)) continue;
            // Trees are taken whole or not at all: one ineligible log, or more than maxLogs logs,
            // rejects the plan.
            if (!eligible(level, hole, pos, state) || logs.size() >= maxLogs) return null;
            logs.add(pos.immutable());
            for (Direction d : Direction.values()) q.add(pos.relative(d));
        }
        // A non-empty queue means the budget or deadline ended the search first, and an unfinished
        // tree is rejected.
        if (!q.isEmpty() || logs.isEmpty()) return null;

        // Leaves horizontally nearer to another tree's trunk are left to that tree.
        List<BlockPos> rivals = new ArrayList<>();
        // Scans the 13 × 13 positions at root height; every log there that is not part of this
        // tree becomes a rival trunk, and each position costs a check.
        for (int dx = -6; dx <= 6; dx++) for (int dz = -6; dz <= 6; dz++) {
            if (++checks >= work || System.nanoTime() >= deadlineNanos) return null;
            BlockPos p = root.offset(dx, 0, dz);
            if (level.hasChunkAt(p) && !logs.contains(p) && log(level.getBlockState(p))) rivals.add(p);
        }

        record Leaf(BlockPos pos, int depth) {}
        ArrayDeque<Leaf> lq = new ArrayDeque<>();
        Set<BlockPos> seenLeaves = new HashSet<>();
        List<BlockPos> blocks = new ArrayList<>(logs);
        // Leaf search starts at depth 1 from all six faces of every log.
        for (BlockPos log : logs) for (Direction d : Direction.values()) lq.add(new Leaf(log.relative(d), 1));
        int leafCount = 0;
        while (!lq.isEmpty() && checks < work && System.nanoTime() < deadlineNanos) {
            Leaf leaf = lq.removeFirst();
            BlockPos pos = leaf.pos();
            if (!seenLeaves.add(pos) || logs.contains(pos)) continue;
            checks++;
            if (!level.hasChunkAt(pos) || !leaves(level.getBlockState(pos))) continue;
            // Squared horizontal distances; the strict < means ties stay with this tree. A leaf 3
            // blocks east of root with a rival 5 blocks east has own 9, rival 4, so it is skipped.
            double ownDistance = Math.pow(pos.getX() - root.getX(), 2) + Math.pow(pos.getZ() - root.getZ(), 2);
            boolean closerToOther = rivals.stream().anyMatch(r -> Math.pow(pos.getX() - r.getX(), 2)
                    + Math.pow(pos.getZ() - r.getZ(), 2) < ownDistance);
            if (closerToOther) continue;
            if (blocks.size() >= maxLogs || !eligible(level, hole, pos, level.getBlockState(pos))) return null;
            blocks.add(pos.immutable());
            leafCount++;
            // Leaves at depth 4 are taken but not expanded, so no leaf lies more than four steps
            // from a log.
            if (leaf.depth() < 4) for (Direction d : Direction.values()) lq.add(new Leaf(pos.relative(d), leaf.depth() + 1));
        }
        // An unfinished leaf search fails, as does a log column with no leaves of its own.
        if (!lq.isEmpty() || leafCount == 0) return null;
        double stress = hole.directionalStress(Vec3.atCenterOf(root));
        int anchors = 0;
        // Anchors are logs whose block below is solid and not a log of this tree, normally just
        // the root; two anchors need stress 0.07.
        for (BlockPos log : logs) if (!logs.contains(log.below()) && level.getBlockState(log.below()).isSolid()) anchors++;
        if (stress < 0.035 * Math.max(1, anchors)) return null;
        // The anchor sits on the bottom face of the root log.
        return new Plan(List.copyOf(blocks), Vec3.atCenterOf(root).add(0, -0.5, 0), true, checks);
    }
}
