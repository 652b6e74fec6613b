/*
 * Turns drifting debris sections owned by a black hole back into placed blocks, under a per-call
 * write limit and a System.nanoTime deadline. reclaim picks stalled sections, orders them, and
 * tries a chain of placements for each: the current grid offset, then the same offset merged with
 * touching neighbours, then the six one-block axis shifts, and finally the source cells. Every
 * attempt goes through restoreAt, which checks all target cells before writing anything, then
 * writes every block and checks survival. If an attempt fails after writing, rollback undoes its
 * own writes. A successful attempt discards the debris entities, so sections that were merged into
 * it are skipped later.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/** Converts settle-eligible drifting sections back into ordinary blocks through all restoration guards. */
public final class BlackHoleSettlement {
    /**
     * Flag value passed to every setBlock call in this class, including the rollback and
     * plant-breaking writes.
     */
    private static final int STAGE_FLAGS = 562;

    private BlackHoleSettlement() {}

    /**
     * blocks counts restored cells across all sections; outer counts the entities in successful
     * batches that report slowDrift.
     */
    public record Result(int blocks, int outer) {}

    /**
     * Removed and fluid entities are dropped from each group first, and only groups with at least
     * one readyToSettle block are attempted. The loop stops at the deadline or once restored
     * reaches limit. A section larger than the remaining budget is skipped rather than split.
     */
    public static Result reclaim(ServerLevel world, BlackHoleEntity hole, Collection<List<BlackHoleDebris>> groups, int needed, int limit, long deadline) {
        BlackHoleDiagnostics.recovery(world, "pass", 0, null, null);
        ArrayList<List<BlackHoleDebris>> candidates = new ArrayList<>();
        for (List<BlackHoleDebris> group : groups) {
            ArrayList<BlackHoleDebris> solid = new ArrayList<>();
            boolean stopped = false;
            for (BlackHoleDebris block : group) {
                if (!block.isRemoved() && !block.isFluid()) {
                    solid.add(block);
                    if (block.readyToSettle()) stopped = true;
                }
            }
            if (stopped && !solid.isEmpty()) candidates.add(solid);
        }
        if (candidates.isEmpty()) return new Result(0, 0);
        // Rotating by minus the game time modulo the size changes which section leads on each
        // tick. For example, with 4 candidates at game time 10, the section at index 2 moves to
        // the front. List.sort is stable, so this order decides ties in the sort below.
        if (!candidates.isEmpty()) Collections.rotate(candidates, -Math.floorMod(world.getGameTime(), candidates.size()));
        // Rotation spreads equal failures across ticks; groups ready to settle come first,
        // then the most stalled, then the oldest in flight.
        candidates.sort(Comparator.<List<BlackHoleDebris>>comparingInt(g -> g.stream().anyMatch(BlackHoleDebris::readyToSettle) ? 1 : 0).reversed()
            .thenComparing(Comparator.<List<BlackHoleDebris>>comparingInt(g -> g.stream().mapToInt(BlackHoleDebris::stalledTicks).max().orElse(0)).reversed())
            .thenComparing(Comparator.<List<BlackHoleDebris>>comparingInt(g -> g.stream().mapToInt(BlackHoleDebris::flightAge).max().orElse(0)).reversed()));
        int restored = 0;
        int outer = 0;
        for (List<BlackHoleDebris> group : candidates) {
            if (System.nanoTime() >= deadline) { BlackHoleDiagnostics.recovery(world, "pass-time-exhausted", 0, null, null); break; }
            if (restored >= limit) { BlackHoleDiagnostics.recovery(world, "pass-write-limit", 0, null, null); break; }
            boolean stuck = group.stream().anyMatch(BlackHoleDebris::readyToSettle);
            if (!stuck) continue;
            // The budget is limit - restored, so later sections face a smaller allowance as
            // earlier ones succeed.
            if (group.size() > limit - restored) { BlackHoleDiagnostics.recovery(world, "skip-oversized-section", group.size(), group.getFirst().blockPosition(), null); continue; }
            // A section whose entities were all discarded by an earlier merged restore is skipped
            // here.
            if (group.stream().allMatch(Entity::isRemoved)) continue;
            // mayRecover is asked only of the first entity, with the current game time;
            // recoveryFailed below records that time on every entity.
            if (!group.getFirst().mayRecover(world.getGameTime())) continue;
            // batch is a copy, so merging neighbours into it leaves the candidate list itself
            // unchanged.
            ArrayList<BlackHoleDebris> batch = new ArrayList<>(group);
            int count = restore(world, hole, batch, deadline);
            // When the section alone cannot land, neighbours are folded in one at a time and the
            // growing batch is retried. A neighbour qualifies only if it has the same grid offset,
            // its box touches within 0.1, none of its entities are removed, and it fits the
            // budget.
            if (count == 0) {
                AABB bounds = bounds(batch);
                BlockPos translation = translation(group.getFirst());
                for (List<BlackHoleDebris> neighbor : candidates) {
                    if (neighbor == group || neighbor.stream().anyMatch(Entity::isRemoved) || batch.size() + neighbor.size() > limit - restored || !translation.equals(translation(neighbor.getFirst()))) continue;
                    AABB other = bounds(neighbor);
                    if (!bounds.inflate(0.1).intersects(other)) continue;
                    batch.addAll(neighbor);
                    bounds = bounds.minmax(other);
                    count = restore(world, hole, batch, deadline);
                    if (count > 0 || System.nanoTime() >= deadline) break;
                }
            }
            // If the section cannot land at its current offset, try the six local axis offsets.
            if (count == 0 && System.nanoTime() < deadline) {
                BlockPos shift = translation(group.getFirst());
                for (Direction direction : Direction.values()) {
                    if (System.nanoTime() >= deadline) break;
                    // restoreAt is given group, not batch, so merged neighbours are not carried
                    // into these shifted tries. On success, batch is reset so that outer counts
                    // only this section.
                    count = restoreAt(world, hole, group, deadline, shift.relative(direction));
                    if (count > 0) { batch = new ArrayList<>(group); break; }
                }
            }
            // As a last resort, return the section to its source cells.
            if (count == 0 && stuck && System.nanoTime() < deadline) {
                count = restoreAt(world, hole, group, deadline, BlockPos.ZERO);
                if (count > 0) {
                    batch = new ArrayList<>(group);
                    BlackHoleDiagnostics.recovery(world, "returned-to-source", count, null, null);
                }
            }
            // Every entity in a section that failed all tries records the failure time.
            if (count == 0) for (BlackHoleDebris block : group) block.recoveryFailed(world.getGameTime());
            if (count > 0) {
                restored += count;
                outer += (int) batch.stream().filter(BlackHoleDebris::slowDrift).count();
            }
        }
        return new Result(restored, outer);
    }

    /**
     * Union of the entities' current boxes; because it starts from the first box, the first minmax
     * changes nothing.
     */
    private static AABB bounds(List<BlackHoleDebris> group) {
        AABB bounds = group.getFirst().getBoundingBox();
        for (BlackHoleDebris block : group) bounds = bounds.minmax(block.getBoundingBox());
        return bounds;
    }

    /**
     * Grid offset between the pivot's present block and its source cell. X and Z drop the
     * half-block centre, while Y is already at the block bottom. For example, source (10,64,10)
     * with the pivot at (12.5, 67.02, 9.5) gives (2,3,-1).
     */
    private static BlockPos translation(BlackHoleDebris pivot) {
        BlockPos grid = pivot.sourceCell();
        return new BlockPos((int) Math.round(pivot.getX() - 0.5) - grid.getX(), (int) Math.round(pivot.getY()) - grid.getY(), (int) Math.round(pivot.getZ() - 0.5) - grid.getZ());
    }

    /**
     * Places a group at its pivot's current offset. An empty group gets a zero shift and then
     * fails inside restoreAt as empty-section.
     */
    public static int restore(ServerLevel world, BlackHoleEntity hole, List<BlackHoleDebris> group, long deadline) {
        return restoreAt(world, hole, group, deadline, group.isEmpty() ? BlockPos.ZERO : translation(group.getFirst()));
    }

    /**
     * Returns the number of entities turned into blocks, or 0 after logging a reason. Checks run
     * in order: per-cell preflight, gravity support, entity collisions, then the writes. Nothing
     * is written until every check passes, and a failure after writing rolls back every cell this
     * call placed.
     */
    private static int restoreAt(ServerLevel world, BlackHoleEntity hole, List<BlackHoleDebris> group, long deadline, BlockPos shift) {
        BlackHoleDiagnostics.recovery(world, "attempt", group.size(), null, null);
        if (group.isEmpty()) return failed(world, group, "empty-section", null, null);
        if (System.nanoTime() >= deadline) return failed(world, group, "attempt-time-exhausted", null, null);
        LinkedHashMap<BlockPos, BlackHoleDebris> destinations = new LinkedHashMap<>();
        HashMap<BlockPos, BlockEntity> contents = new HashMap<>();
        AABB bounds = null;
        for (BlackHoleDebris block : group) {
            // belongsTo is compared against this hole's UUID, so debris from another hole is not
            // placed by it.
            if (block.isRemoved() || !block.belongsTo(hole.getUUID())) return failed(world, group, "removed-or-wrong-owner", block.blockPosition(), block);
            if (block.getBlockState().getBlock() instanceof LiquidBlock) return failed(world, group, "fluid-section", block.blockPosition(), block);
            // The target is the source cell moved by shift; with BlockPos.ZERO it is the original
            // cell.
            BlockPos pos = block.sourceCell().offset(shift);
            if (pos.getY() < world.getMinY() || pos.getY() >= world.getMaxY()) return failed(world, group, "outside-height", pos, null);
            if (!world.hasChunkAt(pos)) return failed(world, group, "unloaded-target", null, null);
            if (!world.getWorldBorder().isWithinBounds(pos)) return failed(world, group, "outside-border", pos, null);
            if (!world.getBlockState(pos).isAir()) return failed(world, group, "occupied-terrain-target", pos, null);
            // put returns the earlier mapping, so two entities aimed at one cell fail the whole
            // section. The linked map keeps group order for placement.
            if (destinations.put(pos, block) != null) return failed(world, group, "duplicate-target-cell", pos, block);
            if (BlackHolePhysics.intersectsHorizon(new AABB(pos), hole.position(), hole.size())) return failed(world, group, "target-inside-horizon", pos, null);
            // bounds grows to cover every target cell and every entity's present box, and the
            // collision scan below uses it.
            bounds = bounds == null ? new AABB(pos) : bounds.minmax(new AABB(pos));
            bounds = bounds.minmax(block.getBoundingBox());
            if (block.blockData != null) {
                BlockEntity data;
                // Loading from a copy keeps the entity's own blockData out of the new BlockEntity.
                // The result is held until all placement checks pass.
                try { data = BlockEntity.loadStatic(pos, block.getBlockState(), block.blockData.copy(), world.registryAccess()); }
                catch (RuntimeException ex) { return failed(world, group, "invalid-container-data", pos, block); }
                if (data == null) return failed(world, group, "missing-container-data", pos, block);
                contents.put(pos, data);
            }
            if (System.nanoTime() >= deadline) return failed(world, group, "preflight-time-exhausted", null, null);
        }
        // Gravity blocks must rest on terrain or on another cell of the same section.
        for (Map.Entry<BlockPos, BlackHoleDebris> entry : destinations.entrySet()) {
            if (!(entry.getValue().getBlockState().getBlock() instanceof FallingBlock)) continue;
            BlockPos below = entry.getKey().below();
            BlackHoleDebris support = destinations.get(below);
            // Support comes from the section's own cell below when there is one, otherwise from
            // the block already in the world.
            if (FallingBlock.isFree(support == null ? world.getBlockState(below) : support.getBlockState())) return failed(world, group, "unsupported-gravity-block", entry.getKey(), entry.getValue());
        }
        // Refuse to settle onto living riders or into other living entities and flying sections.
        Set<Entity> members = Collections.newSetFromMap(new IdentityHashMap<>());
        members.addAll(group);
        // The box is widened by 0.05 horizontally and 0.2 vertically. The section's own entities
        // are excluded by identity.
        for (Entity entity : world.getEntities((Entity) null, bounds.inflate(0.05, 0.2, 0.05), e -> !e.isRemoved() && !members.contains(e)
            && (e instanceof LivingEntity || e instanceof BlackHoleDebris debris && !debris.isFluid()))) {
            for (Map.Entry<BlockPos, BlackHoleDebris> entry : destinations.entrySet()) {
                // A living entity standing on any of the section's entities blocks the whole
                // restore. So does any living entity or non-fluid debris overlapping a target
                // cell.
                if (entity instanceof LivingEntity && BlackHolePlatforms.supports(entity, entry.getValue().getBoundingBox()))
                    return failed(world, group, "protected-rider", entry.getKey(), entity);
                if (entity.getBoundingBox().intersects(new AABB(entry.getKey())))
                    return failed(world, group, entity instanceof BlackHoleDebris ? "overlapping-flying-section" : "overlapping-living-entity", entry.getKey(), entity);
            }
        }
        if (System.nanoTime() >= deadline) return failed(world, group, "collision-check-time-exhausted", null, null);
        ArrayList<BlockPos> placed = new ArrayList<>();
        for (Map.Entry<BlockPos, BlackHoleDebris> entry : destinations.entrySet()) {
            BlockPos pos = entry.getKey();
            // The hole is told of each cell before its write. A refused write releases its own
            // hold, and rollback clears and releases the cells already placed.
            hole.holdSettled(pos);
            if (!world.setBlock(pos, entry.getValue().getBlockState(), STAGE_FLAGS)) {
                hole.releaseSettled(pos); rollback(world, hole, placed); return failed(world, group, "block-write-refused", pos, null);
            }
            placed.add(pos);
        }
        ArrayList<BlockPos> unsupported = new ArrayList<>();
        for (Map.Entry<BlockPos, BlackHoleDebris> entry : destinations.entrySet()) {
            BlockPos pos = entry.getKey();
            BlockState state = entry.getValue().getBlockState();
            // Survival is judged after all cells exist, so blocks in the section can support each
            // other. A cell that cannot survive is broken later only if it has no block entity and
            // is not a door. Any other such cell, or a gravity block with free space below, rolls
            // back the whole section.
            if (!state.canSurvive(world, pos) && !state.hasBlockEntity() && !(state.getBlock() instanceof DoorBlock)) { unsupported.add(pos); continue; }
            if (state.canSurvive(world, pos) && (!(state.getBlock() instanceof FallingBlock) || !FallingBlock.isFree(world.getBlockState(pos.below())))) continue;
            rollback(world, hole, placed); return failed(world, group, "survival-rule-or-support", pos, entry.getValue());
        }
        // Block entities are attached only after the last point where a rollback can happen.
        for (Map.Entry<BlockPos, BlockEntity> entry : contents.entrySet()) {
            entry.getValue().setLevel(world);
            world.setBlockEntity(entry.getValue());
            entry.getValue().setChanged();
        }
        for (BlockPos pos : unsupported) {
            BlockState state = destinations.get(pos).getBlockState();
            // Unsupported plants break and drop as items instead of being deleted.
            world.setBlock(pos, Blocks.AIR.defaultBlockState(), STAGE_FLAGS);
            hole.releaseSettled(pos);
            // Drops are skipped when the level has no chunk source.
            if (world.getChunkSource() != null) Block.dropResources(state, world, pos);
            BlackHoleDiagnostics.recovery(world, "unsupported-plant-broken", 1, pos, null);
        }
        // Debris is discarded first. onPlace and the neighbour updates run only after every cell
        // is final, so each neighbour sees the whole section.
        for (BlackHoleDebris block : group) block.discard();
        for (Map.Entry<BlockPos, BlackHoleDebris> entry : destinations.entrySet()) {
            hole.blockChanged(entry.getKey());
            if (world.getChunkSource() != null) {
                BlockState state = world.getBlockState(entry.getKey());
                state.onPlace(world, entry.getKey(), Blocks.AIR.defaultBlockState(), false);
                state.updateNeighbourShapes(world, entry.getKey(), 3);
                world.updateNeighborsAt(entry.getKey(), state.getBlock());
            }
        }
        BlackHoleDebris.changed(world);
        BlackHoleDiagnostics.recovery(world, "restored", group.size(), null, null);
        // The count includes cells broken as unsupported plants.
        return group.size();
    }

    /**
     * Logs the reason with the section size and returns 0, so callers can return its result
     * directly.
     */
    private static int failed(ServerLevel world, List<BlackHoleDebris> group, String reason,
        BlockPos pos, Entity blocker) {
        BlackHoleDiagnostics.recovery(world, reason, group.size(), pos, blocker);
        return 0;
    }

    /**
     * Works in placement order: for each cell the block entity is removed, the cell is set to air,
     * and its hold is released.
     */
    private static void rollback(ServerLevel world, BlackHoleEntity hole, List<BlockPos> placed) {
        for (BlockPos pos : placed) { world.removeBlockEntity(pos); world.setBlock(pos, Blocks.AIR.defaultBlockState(), STAGE_FLAGS); hole.releaseSettled(pos); }
    }
}
