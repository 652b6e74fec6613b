/*
 * Holds a queue of debris entities that have not yet been spawned and releases them into the world
 * over server ticks, then discards itself once the queue is empty. Each tick it spawns at most 32
 * from the front of the queue. It is also limited by a per-level budget of 128 spawns per game
 * tick, shared by all holders, and by each owning hole's frontier capacity for live debris. The
 * queue is saved with the entity, and per-hole counts are rebuilt from each saved child's "Hole"
 * string.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

/** Handoff holder: carries unplaced debris; ticks drain to budget+frontier, then discards. */
public final class BlackHoleChunk extends Entity {
    private final ArrayDeque<BlackHoleDebris> pending = new ArrayDeque<>();
    /**
     * Entries are removed when their count would reach zero, so pendingCount returns 0 for holes
     * with nothing queued.
     */
    private final Map<UUID, Integer> owners = new HashMap<>(); // per-hole outstanding count

    /**
     * Per-level shared state. It is recounted once per game time: admitted totals spawns by all
     * holders, and active counts live debris per owner.
     */
    private static final class Counts { long tick = Long.MIN_VALUE; int admitted; final Map<UUID,Integer> active = new HashMap<>(); }
    /**
     * Weak keys let an entry go once its level is no longer referenced elsewhere.
     */
    private static final Map<ServerLevel, Counts> counts = new WeakHashMap<>();

    public BlackHoleChunk(EntityType<? extends BlackHoleChunk> type, Level world) { super(type, world); setNoGravity(true); }
    @Override protected void defineSynchedData(SynchedEntityData.Builder b) {}
    public int pendingCount(UUID owner) { return owners.getOrDefault(owner, 0); }

    @Override public boolean hurtServer(ServerLevel world, DamageSource s, float a) { return false; }
    @Override public boolean isPickable() { return false; }
    @Override public boolean canBeCollidedWith(Entity o) { return false; }

    @Override public void tick() {
        if (level() instanceof ServerLevel world) {
            if (pending.isEmpty()) { discard(); return; }
            Counts budget = counts.computeIfAbsent(world, w -> new Counts());
            // Only the first holder to tick at a given game time rescans entities. Later holders
            // in that tick reuse active and keep adding to admitted.
            if (budget.tick != world.getGameTime()) {
                budget.tick = world.getGameTime(); budget.admitted = 0; budget.active.clear();
                for (Entity e : world.getAllEntities()) if (e instanceof BlackHoleDebris b && !b.isRemoved() && b.ownerId() != null)
                    budget.active.merge(b.ownerId(), 1, Integer::sum);
            }
            for (int i = 0; i < 32 && !pending.isEmpty()
                    && budget.admitted < 128; i++) {
                BlackHoleDebris block = pending.peek();
                // Uses the first owner key, in HashMap order, that this block belongs to and whose
                // hole is currently loaded.
                BlackHoleEntity hole = null; for (UUID id : owners.keySet()) if (block.belongsTo(id)
                        && world.getEntity(id) instanceof BlackHoleEntity h) { hole = h; break; }
                if (hole == null) { return; } // do not drop, back off (retry until loaded, same as frontier)
                // Returning leaves the block at the front of the queue, so it is retried on the
                // next tick.
                if (budget.active.getOrDefault(hole.getUUID(), 0) >= hole.frontierCapacity()) return;
                if (world.getChunkSource() != null && !world.isPositionEntityTicking(block.blockPosition())) {
                    // A block whose position is not entity-ticking is moved to the back of the
                    // queue. It still uses one of the 32 iterations, so a queue of such blocks
                    // only cycles.
                    pending.remove(); pending.addLast(block); continue; // regress to back, never pop+lose
                }
                if (!world.addFreshEntity(block)) return;
                // The owner count drops by one, for example 2 to 1, and an entry at 1 is removed.
                pending.remove(); owners.computeIfPresent(hole.getUUID(), (id, n) -> n <= 1 ? null : n - 1);
                budget.active.merge(hole.getUUID(), 1, Integer::sum); budget.admitted++;
            }
            if (pending.isEmpty()) discard();
        }
    }

    @Override protected void addAdditionalSaveData(ValueOutput out) {
        ValueOutput.ValueOutputList list = out.childrenList("Blocks");
        for (BlackHoleDebris b : pending) b.saveWithoutId(list.addChild());
    }
    @Override protected void readAdditionalSaveData(ValueInput in) {
        pending.clear(); owners.clear();
        for (ValueInput child : in.childrenListOrEmpty("Blocks")) {
            BlackHoleDebris b = new BlackHoleDebris(BlackHoleFeature.DEBRIS, level());
            b.load(child); pending.add(b);
            // A missing or malformed Hole string makes fromString throw. The block stays queued
            // but is counted for no hole.
            try { owners.merge(UUID.fromString(child.getStringOr("Hole", "")), 1, Integer::sum); }
            catch (IllegalArgumentException ignored) {}
        }
    }
}
