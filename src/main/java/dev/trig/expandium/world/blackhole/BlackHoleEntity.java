/*
 * Runs a server-side black hole that pulls nearby entities, captures those that reach it, and
 * tears loaded terrain into flying debris under per-tick work limits shared by every hole in the
 * same level. Each unpaused server tick does four things in order. It pulls and captures entities,
 * resets or raises the level's Budget, clears changed and crater blocks through cleanup, and lets
 * settlement reclaim debris. It then walks the terrain sampler outward with whatever credit and
 * time remain. Absorbed mass grows base size and strength, which drive gravityRadius, the synced
 * SIZE and every derived radius. blockChanged feeds two bounded queues that cleanup drains.
 */
package dev.trig.expandium.world.blackhole;

import dev.trig.expandium.config.ExpandiumConfig;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class BlackHoleEntity extends Entity {
    /**
     * Clients read paused() from this synced flag, while the server reads the paused field;
     * pause() writes both.
     */
    private static final EntityDataAccessor<Boolean> PAUSED =
        SynchedEntityData.defineId(BlackHoleEntity.class, EntityDataSerializers.BOOLEAN);
    /**
     * Client copy of windCraterRadius, written every unpaused server tick and after loading.
     */
    private static final EntityDataAccessor<Float> CRATER_RADIUS =
            SynchedEntityData.defineId(BlackHoleEntity.class, EntityDataSerializers.FLOAT);
    /**
     * clearedRadius and windCraterRadius only grow through noteCleared until a load replaces them.
     * knownTerrainRadius caches terrainRadius() for queueChanged and is refreshed each unpaused
     * tick and on load.
     */
    private double clearedRadius, windCraterRadius, knownTerrainRadius;
    /**
     * Used by cleanup only when the level has no chunk source, but told of every removal so it
     * skips cleared cells.
     */
    private final BlackHoleTerrainSampler interiorSampler = new BlackHoleTerrainSampler();
    /**
     * interiorSweep walks the whole interior range on cleanup phase 7; craterSweep walks the
     * nearer crater range on the other phases.
     */
    private final BlackHoleInteriorSweep interiorSweep = new BlackHoleInteriorSweep(), craterSweep = new BlackHoleInteriorSweep();
    /**
     * FIFO queues of positions worth rechecking, split by insideCrater; each holds at most 2048,
     * dropping its oldest entry.
     */
    private final ArrayDeque<BlockPos> changedBlocks = new ArrayDeque<>(), craterChanges = new ArrayDeque<>();
    /**
     * Mirrors the contents of both queues so a position is queued at most once; entries leave when
     * polled or evicted.
     */
    private final Set<BlockPos> changedSet = new HashSet<>();
    private final BlackHoleTerrainSampler doorSampler = new BlackHoleTerrainSampler();

    /**
     * Extraction is allowed on the client, or once any hold on pos has expired; positions never
     * held default to Long.MIN_VALUE and so always pass.
     */
    public boolean mayExtract(BlockPos pos) {
        return !(level() instanceof ServerLevel world)
                || settledUntil.getOrDefault(pos, Long.MIN_VALUE) <= world.getGameTime();
    }
    /**
     * Holds pos for 600 ticks. Game time never decreases, so cooldowns are appended in expiry
     * order and tick can pop expired ones from the front. A repeated hold overwrites the map
     * entry, and the older cooldown's remove(key, value) then leaves the newer hold in place.
     */
    void holdSettled(BlockPos pos) {
        long until = level().getGameTime() + 600L;
        pos = pos.immutable();
        settledUntil.put(pos, until);
        settlementCooldowns.addLast(new Cooldown(pos, until));
    }
    /**
     * Drops the hold at once; its queued cooldown later finds no matching entry and removes
     * nothing.
     */
    void releaseSettled(BlockPos pos) { settledUntil.remove(pos); }
    /**
     * Outward frontier scan; its frontRadius bounds the extraction front, queueChanged and the
     * cleanup interior range.
     */
    private final BlackHoleTerrainSampler terrainSampler = new BlackHoleTerrainSampler();
    /**
     * One Budget per level, shared by every black hole ticking there in the same game tick; weak
     * keys let an unloaded level's entry be collected.
     */
    private static final Map<ServerLevel, Budget> budgets = new WeakHashMap<>();
    /**
     * tick is the game time of the last reset, blocks and checks count work against limit and
     * checkLimit, and deadline is a System.nanoTime cutoff measured from start.
     */
    private static class Budget {
        long tick;
        int checks, blocks, limit = 64, checkLimit = 1024;
        long start, deadline;
    }

    public BlackHoleEntity(EntityType<? extends BlackHoleEntity> type, Level level) {
        super(type, level);
        setNoGravity(true);
    }

    /**
     * Reports no damage taken from any source.
     */
    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    private static final EntityDataAccessor<Float> SIZE =
        SynchedEntityData.defineId(BlackHoleEntity.class, EntityDataSerializers.FLOAT);

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // 0.05 matches syncSize for the defaults: base size 0.5 times multiplier 1 gives
        // gravityRadius 0.5, and times 0.1 gives 0.05.
        builder.define(SIZE, 0.05F);
        builder.define(PAUSED, false);
        builder.define(CRATER_RADIUS, 0F);
    }

    public double craterRadius() {
        return level().isClientSide() ? entityData.get(CRATER_RADIUS) : windCraterRadius;
    }

    /**
     * Crater radii are the farthest distance from the center of any cleared block, so they only
     * ever grow.
     */
    private void noteCleared(BlockPos pos) {
        double distance = Vec3.atCenterOf(pos).distanceTo(position());
        clearedRadius = Math.max(clearedRadius, distance);
        windCraterRadius = Math.max(windCraterRadius, distance);
    }

    /**
     * The six neighbours are queued as well, because a removal can expose them or leave them
     * loose.
     */
    public void blockChanged(BlockPos pos) {
        if (paused) return;
        queueChanged(pos);
        for (Direction direction : Direction.values()) queueChanged(pos.relative(direction));
    }

    /**
     * Skips positions that are already queued, unloaded or air, or too far away. The reach is
     * max(size + 2, min(knownTerrainRadius, frontRadius + 2)); for example size 1, known radius 40
     * and front 10 give max(3, 12) = 12.
     */
    private void queueChanged(BlockPos pos) {
        if (paused || Vec3.atCenterOf(pos).distanceTo(position())
                > Math.max(size() + 2, Math.min(knownTerrainRadius, terrainSampler.frontRadius() + 2))
                || changedSet.contains(pos) || !(level() instanceof ServerLevel world)
                || !world.hasChunkAt(pos) || world.getBlockState(pos).isAir()) return;

        // Copied to an immutable position because it becomes a hash key and a queue element.
        pos = pos.immutable();
        changedSet.add(pos);
        ArrayDeque<BlockPos> queue = insideCrater(pos) ? craterChanges : changedBlocks;
        if (queue.size() >= 2048) changedSet.remove(queue.removeFirst());
        queue.addLast(pos);
    }

    public float size() { return entityData.get(SIZE); }

    /**
     * NaN, infinities and negatives fall back; for example finite(-1, 0.5) returns 0.5.
     */
    private static double finite(double value, double fallback) {
        return Double.isFinite(value) && value >= 0 ? value : fallback;
    }

    /**
     * A zero factor returns 0 before multiplying, and an overflow to infinity clamps to
     * Double.MAX_VALUE, so derived radii stay finite.
     */
    private static double product(double first, double second) {
        if (first == 0 || second == 0) return 0;
        return Math.min(Double.MAX_VALUE, first * second);
    }

    /** Base size, grown by absorbed mass, scaled by the size multiplier. */
    public double gravityRadius() { return product(baseSize, sizeMultiplier); }
    /**
     * Every radius computed from size() reads this synced value, so it must be resynced whenever a
     * base or multiplier changes.
     */
    private void syncSize() {
        entityData.set(SIZE, (float)Math.min(Float.MAX_VALUE, gravityRadius() * 0.1));
    }
    /**
     * Both radii come from the synced size, so client and server compute the same values.
     */
    public double horizonRadius() { return BlackHoleOptics.horizon(size()); }
    public double captureRadius() { return BlackHoleOptics.capture(size()); }
    public double strength() { return product(baseStrength, strengthMultiplier); }
    /**
     * Defaults give natural = max(64, 64 × max(√(0.5/0.5), √(8/8))) = 64, then max(2.5, 64) × 0.5
     * × 1 = 32, so range() is 12.8 and blockRange() is 38.4. It reads baseStrength, not
     * strength(), so the strength multiplier does not widen the range.
     */
    private double sharedRange() {
        double natural = Math.max(baseRange, product(64.0, Math.max(
            Math.sqrt(gravityRadius() / 0.5), Math.sqrt(baseStrength / 8.0))));
        return product(Math.max(gravityRadius() + 2.0, natural) * 0.5, rangeMultiplier);
    }

    /** Radius within which entities are pulled. */
    public double range() { return product(sharedRange(), 0.4); }
    public double blockRange() { return product(sharedRange(), 1.2); }
    /** Radius within which terrain is scanned for extraction. */
    public double terrainRadius() {
        return BlackHolePhysics.terrainRadius(gravityRadius(), size(), strength(), blockRange());
    }
    /** Large holes treat sections far from the center as slow outer drift. */
    public boolean slowSection(net.minecraft.world.phys.Vec3 anchor) {
        // size() is gravityRadius × 0.1, so only holes with a gravity radius of at least 75 have
        // slow outer sections.
        return size() >= 7.5F && anchor.distanceTo(position()) >= terrainRadius() * 0.65;
    }
    /** Debris slots held back for crater cleanup. */
    public int cleanupReserve() {
        // These reserved slots are excluded from frontierCapacity, so the terrain walk stops short
        // of the full debris budget while cleanup can still use it.
        return Math.max(1, BlackHolePhysics.innerDebrisBudget(gravityRadius()) / 5);
    }
    public int frontierCapacity() {
        return Math.max(0, BlackHolePhysics.debrisBudget(gravityRadius()) - cleanupReserve());
    }
    public double rate() { return product(baseRate, rateMultiplier); }
    public boolean paused() { return level().isClientSide() ? entityData.get(PAUSED) : paused; }

    /**
     * These five names are also the prefixes of the saved multiplier keys; any other name throws.
     */
    public double multiplier(String name) {
        return switch (name) {
            case "size" -> sizeMultiplier;
            case "strength" -> strengthMultiplier;
            case "range" -> rangeMultiplier;
            case "rate" -> rateMultiplier;
            case "growth" -> growthMultiplier;
            default -> throw new IllegalArgumentException(name);
        };
    }

    /**
     * Each multiplier is validated before it is stored, then SIZE is resynced so derived radii
     * follow at once.
     */
    public void setMultiplier(String name, double value) {
        if (!Double.isFinite(value) || value < 0)
            throw new IllegalArgumentException("Use a finite, non-negative multiplier.");
        switch (name) {
            case "size" -> sizeMultiplier = value;
            case "strength" -> strengthMultiplier = value;
            case "range" -> rangeMultiplier = value;
            case "rate" -> rateMultiplier = value;
            case "growth" -> growthMultiplier = value;
            default -> throw new IllegalArgumentException(name);
        }
        syncSize();
    }

    /**
     * Invalid values fall back to the defaults and a negative rate becomes 0. All multipliers
     * reset to 1, while absorbed mass and the counters are left unchanged.
     */
    public void configure(double size, double strength, double range, int rate) {
        baseSize = finite(size, 0.5);
        baseStrength = finite(strength, 8.0);
        baseRange = finite(range, 64.0);
        baseRate = Math.max(0, rate);
        growthMultiplier = rateMultiplier = rangeMultiplier = strengthMultiplier = sizeMultiplier = 1.0;
        syncSize();
    }

    /**
     * Builds a diagnostic message from the first matching case: paused, zero rate, client side, no
     * debris space, frontier full, a pending cluster, and otherwise a survey line. Every server
     * call scans all entities in the level.
     */
    public String terrainStatus() {
        if (paused()) return "Paused";
        if (rate() == 0) return "Extraction rate is zero";
        if (!(level() instanceof ServerLevel world)) return "Server terrain work";
        int inner = 0, outer = 0, queued = 0, stopped = 0, dormant = 0, falling = 0, items = 0, total = 0;
        for (Entity e : world.getAllEntities()) {
            if (e.isRemoved()) continue;
            total++;
            if (e instanceof FallingBlockEntity && !(e instanceof BlackHoleDebris)) falling++;
            if (e instanceof ItemEntity) items++;
            // Legacy chunk entities report how many saved blocks they still hold for this hole's
            // UUID.
            if (e instanceof BlackHoleChunk legacy) queued += legacy.pendingCount(getUUID());
            else if (e instanceof BlackHoleDebris block && !block.isRemoved() && block.belongsTo(getUUID())) {
                if (block.slowDrift()) outer++; else inner++;
                if (block.stalledTicks() > 0) stopped++;
                if (!debrisCanTick(world, block.blockPosition())) dormant++;
            }
        }
        // Free debris slots are the debris budget minus this hole's own inner and outer flying
        // blocks.
        int available = Math.max(0, BlackHolePhysics.debrisBudget(gravityRadius()) - inner - outer);
        String counts = "\n  Dimension entities: " + total + "  ·  Vanilla falling blocks: " + falling
                + "  ·  Dropped items: " + items
                + "\n  Flying blocks: " + inner + " inner, " + outer + " outer"
                + (queued > 0 ? "  ·  Saved blocks queued: " + queued : "")
                + (stopped > 0 ? "  ·  Obstructed: " + stopped : "")
                + (dormant > 0 ? "  ·  Outside simulation: " + dormant : "");
        if (available == 0) return "Waiting for flying-block space" + counts;
        if (inner + outer >= frontierCapacity())
            return "Frontier waiting; crater cleanup has " + available + " slots" + counts;
        if (pendingCluster != null)
            return "Reserving " + pendingCluster.blocks().size() + " blocks for a connected section" + counts;
        return "Surveying loaded terrain at " + Math.round(terrainSampler.frontRadius()) + " m" + counts;
    }

    public double mass() { return absorbedMass; }
    public long swallowedBlocks() { return swallowedBlocks; }
    public long swallowedEntities() { return swallowedEntities; }
    /** Adds absorbed mass and grows size and strength from it, capped at Double.MAX_VALUE. */
    private void addMass(double units) {
        if (!(level() instanceof ServerLevel) || !Double.isFinite(units) || units <= 0) return;
        absorbedMass = Math.min(Double.MAX_VALUE, absorbedMass + units);
        double gained = product(units, growthMultiplier) * 0.5;
        double extra = Math.cbrt(gained * 0.1), scale = Math.max(baseSize, extra);
        if (scale > 0) baseSize = scale * Math.cbrt(Math.pow(baseSize / scale, 3)
                + Math.pow(extra / scale, 3));
        baseStrength = Math.min(Double.MAX_VALUE, baseStrength + gained * 0.008);
        syncSize();
    }
    public void absorbBlock() {
        swallowedBlocks++;
        addMass(1);
    }
    /**
     * Stacked items give 0.05 per item, so a full 64-stack gives 3.2. Players give 4 and falling
     * blocks 1. Other living entities give 2 × width² × height clamped to 1..20, so a 0.6 × 1.95
     * body gives about 1.4. Anything else gives 0.25. Player is tested before LivingEntity because
     * players are living entities too.
     */
    public void absorbEntity(Entity entity) {
        swallowedEntities++;
        double units = 0.25;
        if (entity instanceof ItemEntity item) units = item.getItem().getCount() * 0.05;
        else if (entity instanceof Player) units = 4;
        else if (entity instanceof FallingBlockEntity) units = 1;
        else if (entity instanceof LivingEntity) units = Math.max(1,
                Math.min(20, entity.getBbWidth() * entity.getBbWidth() * entity.getBbHeight() * 2));
        addMass(units);
    }
    public void pause(boolean value) {
        paused = value;
        entityData.set(PAUSED, value);
    }

    @Override
    public void tick() {
        // When the feature is turned off, the server discards the hole and the client only stops
        // ticking it.
        if (!ExpandiumConfig.enabled("oddities.black_holes")) {
            if (!level().isClientSide()) discard();
            return;
        }
        super.tick();
        // Influence tracking runs on both sides and also while paused; everything below it is
        // unpaused server work.
        BlackHoleInfluence.track(this);
        if (!(level() instanceof ServerLevel world) || paused) return;
        if (tickCount % 5 == 0) BlackHoleDisturbance.doors(world, this, doorSampler);

        double strength = strength(), range = range();
        ArrayList<Entity> nearby = new ArrayList<>();
        int debris = 0, slowDebris = 0, fluidDebris = 0;
        // Collects this hole's live debris by group for settlement, counting the total, fluid and
        // slow-drift pieces in the same pass.
        Map<UUID, List<BlackHoleDebris>> flights = new HashMap<>();
        for (Entity e : world.getAllEntities()) {
            if (e instanceof BlackHoleChunk) continue;
            if (e instanceof BlackHoleDebris block) {
                if (!block.isRemoved() && block.belongsTo(getUUID())) {
                    debris++;
                    if (block.isFluid()) fluidDebris++;
                    if (block.slowDrift()) slowDebris++;
                    flights.computeIfAbsent(block.groupId(), id -> new ArrayList<>()).add(block);
                }
                continue;
            }
            // Candidates lie within max(range, size + 2), so a tiny range still reaches entities
            // touching the hole.
            if (e == this || e instanceof BlackHoleEntity || e.isSpectator()
                    || e.position().distanceTo(position()) > Math.max(range, size() + 2)) continue;
            nearby.add(e);
        }

        // Sorting nearest first means the cap of 2048 drops the farthest entities.
        nearby.sort(Comparator.comparingDouble(other -> other.distanceToSqr(position())));
        int processed = 0;
        for (Entity e : nearby) {
            if (++processed > 2048) break;
            if (e.isRemoved()) continue;
            // Dead non-player entities are captured only once their box touches the horizon, and
            // are never pulled.
            if (!e.isAlive()) {
                if (!(e instanceof Player) && BlackHolePhysics.intersectsHorizon(e.getBoundingBox(), position(), size()))
                    capture(world, e);
                continue;
            }
            // Creative players are neither pulled nor captured.
            if (e instanceof Player p && p.isCreative()) continue;
            Vec3 target = e instanceof Player ? e.getEyePosition() : e.getBoundingBox().getCenter(),
                    toward = position().subtract(target);
            double d = toward.length();
            // Players are captured when their eye is within captureRadius; other entities when
            // their bounding box meets a sphere of that radius.
            if (e instanceof Player ? d <= captureRadius()
                    : BlackHolePhysics.intersectsHorizon(e.getBoundingBox(), position(), captureRadius())) {
                capture(world, e);
                continue;
            }
            // An entity standing on a platform is skipped for this tick.
            if (BlackHolePlatforms.support(world, e) != null) continue;
            // Server players receive their pull through BlackHolePlayerPull instead of a
            // server-side velocity change.
            if (e instanceof ServerPlayer player) {
                BlackHolePlayerPull.send(player, toward, gravityRadius(), size(), strength, range);
                continue;
            }
            if (d <= range) {
                Vec3 motion = BlackHolePhysics.velocity(e.getDeltaMovement(), toward,
                        gravityRadius(), size(), strength, range);
                e.setDeltaMovement(motion);
            }
            // Marks the entity so its changed motion is sent to clients.
            if (d <= range) e.hurtMarked = true;
        }

        // The first hole to tick in a level in each game tick resets the shared Budget to 64
        // blocks, 1024 checks and 4 ms of wall time.
        Budget budget = budgets.computeIfAbsent(world, key -> new Budget());
        if (budget.tick != world.getGameTime()) {
            budget.tick = world.getGameTime();
            budget.checks = 0;
            budget.blocks = 0;
            budget.start = System.nanoTime();
            budget.limit = 64;
            budget.checkLimit = 1024;
            budget.deadline = budget.start + 4_000_000L;
        }
        // At most one fifth of the debris budget may be fluid debris in flight.
        fluidSlots = Math.max(0, BlackHolePhysics.debrisBudget(gravityRadius()) / 5 - fluidDebris);
        int workLimit = BlackHolePhysics.extractionBudget(gravityRadius());
        innerSlots = Math.max(0, BlackHolePhysics.debrisBudget(gravityRadius()) - debris);
        outerSlots = Math.max(0, BlackHolePhysics.outerDebrisBudget(gravityRadius()) - slowDebris);
        // Each hole may raise the shared limits to suit its own workLimit but never lowers them.
        // For example, a workLimit of 100 lifts limit to 100, keeps checkLimit at max(1024, 800),
        // and extends the deadline to 8 ms after start.
        budget.limit = Math.max(budget.limit, workLimit);
        budget.checkLimit = Math.max(budget.checkLimit, workLimit * 8);
        budget.deadline = Math.max(budget.deadline, budget.start + (workLimit > 64 ? 8_000_000 : 4_000_000));
        // Cooldowns are ordered by expiry, so popping stops at the first unexpired one;
        // remove(key, value) keeps holds that were renewed since.
        while (!settlementCooldowns.isEmpty()
                && settlementCooldowns.peekFirst().until() <= world.getGameTime()) {
            Cooldown expiry = settlementCooldowns.removeFirst();
            settledUntil.remove(expiry.pos(), expiry.until());
        }
        double terrainRange = terrainRadius();
        knownTerrainRadius = terrainRange;
        // The scan radius never drops below the horizon-reaching size, so blocks touching the
        // horizon are still visited.
        terrainSampler.configure(position(), Math.max(terrainRange, size() + 0.866025404),
                BlackHolePhysics.activeLayers(gravityRadius()));
        // Credit accrues every other tick and is capped at workLimit, and fractions carry over.
        // For example, rate 6 at scale 1 adds 12 credit every two ticks.
        if (tickCount % 2 == 0) pullCredit = Math.min(workLimit,
                pullCredit + rate() * BlackHolePhysics.extractionScale(gravityRadius()) * 2);
        // Work this tick is the smallest of the whole credit, the free debris slots and the shared
        // block budget left.
        int remaining = Math.min((int)pullCredit, Math.min(Math.max(0,
                BlackHolePhysics.debrisBudget(gravityRadius()) - debris),
                budget.limit - budget.blocks));
        // Drops a pending cluster that can no longer fit the rate, the work limit or the slots of
        // its section.
        if (pendingCluster != null && (rate() == 0 || pendingCluster.blocks().size() > workLimit)) pendingCluster = null;
        if (pendingCluster != null && pendingCluster.blocks().size()
                > (slowSection(pendingCluster.anchor()) ? outerSlots : innerSlots)) pendingCluster = null;

        // Cleanup gets the full credit but only three fifths of the time and checks left, with
        // floors of 0.25 ms and 256 checks. For example, with 1024 checks and none used, it may
        // use 614. The finally block restores both limits for the walk below.
        int cleanupQuota = remaining;
        long fullDeadline = budget.deadline;
        int fullCheckLimit = budget.checkLimit;
        long now = System.nanoTime(), timeLeft = Math.max(0, fullDeadline - now);
        budget.deadline = Math.min(fullDeadline, now + Math.max(250_000L, timeLeft * 3 / 5));
        budget.checkLimit = Math.min(fullCheckLimit, budget.checks
                + Math.max(256, (fullCheckLimit - budget.checks) * 3 / 5));
        int cleaned;
        try { cleaned = cleanup(world, budget, terrainRange, cleanupQuota, remaining); }
        finally { budget.deadline = fullDeadline; budget.checkLimit = fullCheckLimit; }
        remaining -= cleaned;
        pullCredit = Math.max(0, pullCredit - cleaned);
        // Settlement gets a third of the remaining time.
        long settlementDeadline = Math.min(budget.deadline, System.nanoTime()
                + Math.max(0L, (budget.deadline - System.nanoTime()) / 3));
        BlackHoleSettlement.Result reclaimed = BlackHoleSettlement.reclaim(world, this,
                flights.values(), 0, Math.max(0, budget.limit - budget.blocks), settlementDeadline);
        // Reclaimed blocks leave flight and free their slots, but they count against the shared
        // budget at one block and two checks each.
        debris -= reclaimed.blocks();
        slowDebris -= reclaimed.outer();
        budget.blocks += reclaimed.blocks();
        budget.checks += reclaimed.blocks() * 2;
        innerSlots = Math.max(0, BlackHolePhysics.debrisBudget(gravityRadius()) - debris - cleaned);
        outerSlots = Math.max(0, BlackHolePhysics.outerDebrisBudget(gravityRadius()) - slowDebris);
        // Frontier space excludes the cleanup reserve and blocks cleaned this tick, and it also
        // caps both slot counts.
        int frontierSpace = Math.max(0, frontierCapacity() - debris - cleaned);
        remaining = Math.min(remaining, frontierSpace);
        innerSlots = Math.min(innerSlots, frontierSpace);
        outerSlots = Math.min(outerSlots, frontierSpace);
        entityData.set(CRATER_RADIUS, (float)Math.min(Float.MAX_VALUE, windCraterRadius));
        // A pending cluster is retried before any new scanning. If it still does not fit, it stays
        // pending and the walk below is skipped so credit can build up.
        if (pendingCluster != null) {
            if (pendingCluster.blocks().size() > frontierSpace) pendingCluster = null;
            else if (pendingCluster.blocks().size() <= remaining) {
                int grouped = detachCluster(world, budget, pendingCluster);
                pendingCluster = null;
                remaining -= grouped;
                pullCredit = Math.max(0, pullCredit - grouped);
            }
        }
        if (pendingCluster != null) return;
        // Walk the terrain sampler outward within this tick's shared budget.
        for (int i = 0; i < Math.min(1536, workLimit * 6) && budget.checks < budget.checkLimit
                && budget.blocks < budget.limit && System.nanoTime() < budget.deadline; i++) {
            budget.checks++;
            BlockPos pos = terrainSampler.next();
            // Skips empty sampler results, positions outside the height range or beyond
            // ±30,000,000 on X or Z, and unloaded chunks.
            if (pos == null || pos.getY() < world.getMinY() || pos.getY() >= world.getMaxY()
                    || Math.abs((long) pos.getX()) > 30_000_000L
                    || Math.abs((long) pos.getZ()) > 30_000_000L
                    || !world.hasChunkAt(pos)) continue;
            double distance = Vec3.atCenterOf(pos).distanceTo(position());
            if (world.getChunkSource() != null) {
                LevelChunk chunk = world.getChunkSource().getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
                // A section holding only air is skipped as a whole through the sampler instead of
                // cell by cell.
                if (chunk != null && chunk.getSection(chunk.getSectionIndex(pos.getY())).hasOnlyAir()) {
                    terrainSampler.skipAirSection(pos);
                    continue;
                }
            }
            // Blocks touching the horizon are deleted and absorbed as mass without spawning
            // debris. Here they use shared budget but not remaining or credit.
            if (BlackHolePhysics.intersectsHorizon(new AABB(pos), position(), size())) {
                BlockState inside = world.getBlockState(pos);
                if (!inside.isAir()) {
                    world.removeBlockEntity(pos);
                    if (world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)) {
                        absorbBlock();
                        budget.blocks++;
                        noteCleared(pos);
                        terrainSampler.removed(pos);
                    }
                }
                continue;
            }
            if (distance > terrainRange) continue;
            // With no credit left, solid blocks are deferred so the sampler returns to them later.
            if (remaining <= 0 || rate() == 0) {
                if (!world.getBlockState(pos).isAir()) terrainSampler.defer(pos);
                continue;
            }
            BlockState state = world.getBlockState(pos);
            if (pullFluid(world, pos, state, budget)) {
                terrainSampler.removed(pos);
                // A waterlogged block keeps its block after losing its water, so it is deferred
                // for another visit.
                if (!world.getBlockState(pos).isAir()) terrainSampler.defer(pos);
                remaining--;
                pullCredit = Math.max(0, pullCredit - 1);
                if (remaining <= 0) break;
                continue;
            }
            // Anything left inside the crater is pulled regardless of hardness.
            if (insideCrater(pos) && !state.isAir() && state.getFluidState().isEmpty()) {
                if (detach(world, pos, state, Vec3.atCenterOf(pos).add(0, -0.5, 0))) {
                    budget.blocks++;
                    noteCleared(pos);
                    terrainSampler.removed(pos);
                    blockChanged(pos);
                    remaining--;
                    pullCredit = Math.max(0, pullCredit - 1);
                    if (remaining <= 0) break;
                } else terrainSampler.defer(pos);
                continue;
            }
            // Blocks that fail the pluck test are passed over without being deferred.
            if (!pluckable(world, pos, state)) continue;

            BlackHoleClusters.Plan plan = planCluster(world, pos, state, budget, workLimit);
            if (plan != null) {
                budget.checks += plan.checks();
                // A plan bigger than its section's free slots is deferred. A plan that fits the
                // slots but not the credit, checks or time becomes pendingCluster and ends the
                // walk.
                if (plan.blocks().size() > (slowSection(plan.anchor()) ? outerSlots : innerSlots)) {
                    terrainSampler.defer(pos);
                    continue;
                }
                if (plan.blocks().size() > remaining || budget.checks + plan.blocks().size() > budget.checkLimit
                        || System.nanoTime() >= budget.deadline) { pendingCluster = plan; break; }
                int grouped = detachCluster(world, budget, plan);
                remaining -= grouped;
                pullCredit = Math.max(0, pullCredit - grouped);
                if (remaining <= 0) break;
                continue;
            }

            int pulled = 0;
            // Single blocks are torn only when isolated or when clusters are limited to one block;
            // otherwise a block with no plan is deferred.
            if (solidNeighbors(world, pos) == 0 || BlackHolePhysics.clusterLimit(gravityRadius(), strength) <= 1) {
                if (canTearSingle(world, pos, state, solidNeighbors(world, pos))
                        && detach(world, pos, state, Vec3.atCenterOf(pos).add(0, -0.5, 0))) {
                    pulled = 1;
                    budget.blocks++;
                    noteCleared(pos);
                    terrainSampler.removed(pos);
                    blockChanged(pos);
                }
            }
            if (pulled == 0) terrainSampler.defer(pos);
            remaining -= pulled;
            pullCredit = Math.max(0, pullCredit - pulled);
            if (remaining <= 0) break;
        }
    }

    /**
     * Returns how many blocks it pulled. The phase i & 7 chooses the source: 0 takes the crater
     * queue, 1 the changed queue, 7 the interior sweep, and other phases or empty queues the
     * crater sweep. Without a chunk source, phases other than 0 and 1 use interiorSampler. Once
     * pulled reaches the quota, the current position is requeued and the loop stops.
     */
    private int cleanup(ServerLevel world, Budget budget, double terrainRange, int quota, int available) {
        double interiorRange = Math.max(0, Math.min(terrainRange, terrainSampler.frontRadius() + 1));
        interiorSampler.configure(position(), interiorRange);
        int pulled = 0;
        // A cleanup cluster saved by an earlier tick is tried first and dropped if the rate is
        // zero or it exceeds the extraction budget.
        if (cleanupCluster != null) {
            if (rate() == 0 || cleanupCluster.blocks().size() > BlackHolePhysics.extractionBudget(gravityRadius()))
                cleanupCluster = null;
            else if (cleanupCluster.blocks().size() <= available
                    && budget.checks + cleanupCluster.blocks().size() <= budget.checkLimit
                    && System.nanoTime() < budget.deadline) {
                pulled = detachCluster(world, budget, cleanupCluster);
                cleanupCluster = null;
            }
        }
        // Near range tracks the crater. For example, size 2 with a wind crater of 10 gives max(6,
        // min(max(14, 12), max(64, 7))) = 14, then capped by interiorRange.
        double nearRange = Math.min(interiorRange, Math.max(size() + 4,
                Math.min(Math.max(size() + 12, windCraterRadius + 2), Math.max(64, size() * 3.5))));
        for (int i = 0; i < Math.min(1536, budget.checkLimit)
                && budget.checks < budget.checkLimit && budget.blocks < budget.limit
                && System.nanoTime() < budget.deadline; i++) {
            BlockPos pos;
            int phase = i & 7;
            if (phase == 0 && !craterChanges.isEmpty()) {
                pos = craterChanges.removeFirst();
                changedSet.remove(pos);
            } else if (phase == 1 && !changedBlocks.isEmpty()) {
                pos = changedBlocks.removeFirst();
                changedSet.remove(pos);
            } else if (phase == 7 || world.getChunkSource() == null) {
                pos = world.getChunkSource() == null ? interiorSampler.next()
                        : interiorSweep.next(world, position(), interiorRange);
            } else pos = craterSweep.next(world, position(), nearRange);
            budget.checks++;
            if (pos == null || pos.getY() < world.getMinY() || pos.getY() >= world.getMaxY()
                    || !world.hasChunkAt(pos)) continue;
            // Disturbances may open at the position before its state is read.
            BlackHoleDisturbance.openAt(world, this, pos);
            BlockState state = world.getBlockState(pos);
            if (state.isAir()) continue;
            if (pulled >= quota || quota == 0 || rate() == 0) { queueChanged(pos); break; }

            // Unlike the terrain walk, blocks absorbed at the horizon here count toward pulled and
            // so use up the quota.
            if (BlackHolePhysics.intersectsHorizon(new AABB(pos), position(), size())) {
                world.removeBlockEntity(pos);
                if (world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)) {
                    absorbBlock();
                    budget.blocks++;
                    pulled++;
                    noteCleared(pos);
                    blockChanged(pos);
                }
            } else if (withinExtractionFront(pos)) {
                if (pullFluid(world, pos, state, budget)) {
                    pulled++;
                    terrainSampler.removed(pos);
                    interiorSampler.removed(pos);
                    blockChanged(pos);
                } else if (insideCrater(pos) && !state.isAir() && state.getFluidState().isEmpty()) {
                    if (detach(world, pos, state, Vec3.atCenterOf(pos).add(0, -0.5, 0))) {
                        budget.blocks++;
                        pulled++;
                        noteCleared(pos);
                        terrainSampler.removed(pos);
                        interiorSampler.removed(pos);
                        blockChanged(pos);
                    } else queueChanged(pos);
                } else if (pluckable(world, pos, state)) {
                    boolean alone = solidNeighbors(world, pos) == 0
                            || BlackHolePhysics.clusterLimit(gravityRadius(), strength()) <= 1;
                    if (alone) {
                        if (canTearSingle(world, pos, state, solidNeighbors(world, pos))
                                && detach(world, pos, state, Vec3.atCenterOf(pos).add(0, -0.5, 0))) {
                            budget.blocks++;
                            pulled++;
                            noteCleared(pos);
                            terrainSampler.removed(pos);
                            interiorSampler.removed(pos);
                            blockChanged(pos);
                        }
                    } else if (cleanupCluster == null) {
                        BlackHoleClusters.Plan plan = planCluster(world, pos, state, budget,
                                BlackHolePhysics.extractionBudget(gravityRadius()));
                        if (plan != null) {
                            budget.checks += plan.checks();
                            if (plan.blocks().size() <= (slowSection(plan.anchor()) ? outerSlots : innerSlots)) {
                                if (plan.blocks().size() <= available - pulled
                                        && budget.checks + plan.blocks().size() <= budget.checkLimit
                                        && System.nanoTime() < budget.deadline)
                                    pulled += detachCluster(world, budget, plan);
                                else cleanupCluster = plan;
                            }
                        }
                    }
                    // Anything still solid is requeued so a later tick rechecks it.
                    if (!world.getBlockState(pos).isAir()) queueChanged(pos);
                }
            }
        }
        return pulled;
    }

    /**
     * Returns null when clusters are limited to fewer than two blocks. Inner sections are capped
     * by a compact size, for example 8 + 2√100 = 28 at gravity radius 100, while slow outer
     * sections may use the full limit. Both are capped by workLimit. Logs try a tree plan first,
     * with probability 0.25 at workLimit 64 rising to 0.75 at 512. Building and then terrain plans
     * follow.
     */
    private BlackHoleClusters.Plan planCluster(ServerLevel world, BlockPos seed, BlockState state,
            Budget budget, int workLimit) {
        int limit = BlackHolePhysics.clusterLimit(gravityRadius(), strength());
        if (limit < 2) return null;
        int compact = (int)Math.min(512, 8 + 2 * Math.sqrt(gravityRadius()));
        int planLimit = Math.min(workLimit, slowSection(Vec3.atCenterOf(seed)) ? limit
                : Math.min(limit, Math.max(3, compact)));
        int work = budget.checkLimit - budget.checks;
        BlackHoleClusters.Plan plan = null;
        if (state.is(BlockTags.LOGS)
                && random.nextDouble() < .25 + .5 * (workLimit - 64) / 448)
            plan = BlackHoleClusters.tree(world, this, seed,
                    Math.min(workLimit, Math.max(64, limit)), work, budget.deadline);
        if (plan == null)
            plan = BlackHoleClusters.building(world, this, seed, planLimit, work, budget.deadline);
        if (plan == null)
            plan = BlackHoleClusters.terrain(world, this, seed, planLimit, work, budget.deadline);
        return plan;
    }

    /**
     * Validates the whole plan before moving any block and returns 0 on the first failure. The
     * checks cover budget room, stress (a NaN fails !(stress > 0)), a tree's minimum stress,
     * exposure for non-trees, and each block's loading, ticking, front, hold, air, fluid and
     * hardness state. Individual detaches can still fail afterwards, so the result may be less
     * than the plan size.
     */
    private int detachCluster(ServerLevel world, Budget budget, BlackHoleClusters.Plan plan) {
        if (budget.blocks + plan.blocks().size() > budget.limit
                || budget.checks + plan.blocks().size() > budget.checkLimit) return 0;
        double stress = directionalStress(plan.anchor().add(0, .5, 0));
        if (!(stress > 0) || (plan.tree() && stress < .035)) return 0;
        if (!plan.tree() && plan.blocks().stream().noneMatch(candidate ->
                BlackHoleExtraction.exposed(world, this, candidate))) return 0;
        for (BlockPos p : plan.blocks()) {
            budget.checks++;
            if (!world.hasChunkAt(p) || !debrisCanTick(world, p)) return 0;
            BlockState state = world.getBlockState(p);
            // && binds tighter than ||, so the hardness and explosion-resistance limits apply only
            // to blocks outside the crater.
            if (!withinExtractionFront(p) || !mayExtract(p) || state.isAir()
                    || !state.getFluidState().isEmpty() || !insideCrater(p)
                    && (state.getDestroySpeed(world, p) < 0
                    || state.getBlock().getExplosionResistance() > strength() * 15)) return 0;
        }
        int pulled = 0;
        for (BlockPos p : plan.blocks()) {
            if (detach(world, p, world.getBlockState(p), plan.anchor())) {
                pulled++;
                budget.blocks++;
                noteCleared(p);
                terrainSampler.removed(p);
                interiorSampler.removed(p);
                blockChanged(p);
            }
        }
        return pulled;
    }

    /**
     * Start unlimited until the first tick sets them. detach and pullFluid decrement them after
     * each success.
     */
    private int innerSlots = Integer.MAX_VALUE, outerSlots = Integer.MAX_VALUE;
    /** Whether debris at this position would be ticked; always true without a chunk source. */
    private static boolean debrisCanTick(ServerLevel world, BlockPos pos) {
        return world.getChunkSource() == null || world.isPositionEntityTicking(pos);
    }

    /**
     * The state is read again after the disturbance because opening may change the block. Debris
     * is spawned with a copy of the block-entity data before the block is cleared. If clearing
     * fails, the block entity is put back and the debris discarded. A slot is spent only on
     * success.
     */
    private boolean detach(ServerLevel world, BlockPos pos, BlockState state, Vec3 anchor) {
        if (!mayExtract(pos) || !debrisCanTick(world, pos)) return false;
        BlackHoleDisturbance.openAt(world, this, pos);
        state = world.getBlockState(pos);
        if (state.isAir()) return false;
        boolean outer = slowSection(anchor);
        if ((outer ? outerSlots : innerSlots) <= 0) return false;
        BlockEntity blockEntity = state.hasBlockEntity() ? world.getBlockEntity(pos) : null;
        BlackHoleDebris moving = new BlackHoleDebris(BlackHoleFeature.DEBRIS, world);
        moving.initialize(state, pos, getUUID(), anchor);
        if (blockEntity != null)
            moving.blockData = blockEntity.saveWithFullMetadata(world.registryAccess());
        if (!world.addFreshEntity(moving)) return false;
        if (blockEntity != null) world.removeBlockEntity(pos);
        if (!world.setBlock(pos, Blocks.AIR.defaultBlockState(), 3)) {
            if (blockEntity != null) { blockEntity.clearRemoved(); world.setBlockEntity(blockEntity); }
            moving.discard();
            return false;
        }
        if (outer) outerSlots--; else innerSlots--;
        return true;
    }

    /**
     * Players are hit with fell-out-of-world damage of Float.MAX_VALUE and absorbed only if the
     * hit lands and kills them. Other entities are absorbed and discarded.
     */
    private void capture(ServerLevel world, Entity e) {
        if (e instanceof Player player) {
            if (player.hurtServer(world, world.damageSources().fellOutOfWorld(),
                    Float.MAX_VALUE) && !player.isAlive()) absorbEntity(player);
        } else {
            absorbEntity(e);
            e.discard();
        }
    }

    /** True within the drained radius, where fluids should not flow back in. */
    public boolean preventsFluidRefill(BlockPos pos) {
        return Vec3.atCenterOf(pos).distanceToSqr(position())
                <= Math.pow(Math.max(size() + 2, drainedRadius), 2);
    }
    /**
     * Only water and lava within min(terrainRadius, max(size + 8, 0.65 × gravityRadius)) and with
     * stress of at least 0.006 are drawn. Waterlogged blocks lose their water and keep their
     * block; other fluid blocks become air. This method counts the shared block itself, so callers
     * do not add to budget.blocks again.
     */
    private boolean pullFluid(ServerLevel world, BlockPos pos, BlockState state, Budget budget) {
        if (!mayExtract(pos) || !debrisCanTick(world, pos)
                || innerSlots <= 0 || fluidSlots <= 0) return false;
        if (!state.getFluidState().is(FluidTags.WATER)
                && !state.getFluidState().is(FluidTags.LAVA)) return false;

        double distance = Vec3.atCenterOf(pos).distanceTo(position());
        double entrainmentReach = Math.min(terrainRadius(), Math.max(size() + 8, gravityRadius() * 0.65));
        if (distance > entrainmentReach || directionalStress(Vec3.atCenterOf(pos)) < 0.006) return false;

        BlockState dry = state.hasProperty(BlockStateProperties.WATERLOGGED)
                ? state.setValue(BlockStateProperties.WATERLOGGED, false)
                : Blocks.AIR.defaultBlockState();
        // Spawn the fluid as debris before draining the source block.
        BlackHoleDebris moving = new BlackHoleDebris(BlackHoleFeature.DEBRIS, world);
        moving.initialize(state.getFluidState().createLegacyBlock(), pos, getUUID(),
                Vec3.atCenterOf(pos).add(0, -0.5, 0));
        if (!world.addFreshEntity(moving)) {
            terrainSampler.defer(pos);
            return false;
        }
        double previous = drainedRadius;
        // drainedRadius already covers pos while the block is set, and is restored if setting
        // fails.
        drainedRadius = Math.max(drainedRadius, distance);
        if (!world.setBlock(pos, dry, 3)) {
            drainedRadius = previous;
            moving.discard();
            terrainSampler.defer(pos);
            return false;
        }
        noteCleared(pos);
        budget.blocks++;
        innerSlots--;
        fluidSlots--;
        return true;
    }

    /**
     * Crater radius is size plus size × 0.35 clamped to 3..12, with a floor of 1.75. For example,
     * size 1 gives 4 and size 40 gives 52.
     */
    boolean insideCrater(BlockPos pos) {
        return Vec3.atCenterOf(pos).distanceTo(position()) <= Math.max(1.75,
                size() + Math.min(12, Math.max(3, size() * 0.35)));
    }

    boolean withinExtractionFront(BlockPos pos) {
        return Vec3.atCenterOf(pos).distanceTo(position()) <= Math.min(terrainRadius(),
                terrainSampler.frontRadius() + 1.0);
    }

    /**
     * Worked values for the damping: a block directly below the center gets the full factor 1, one
     * level with it gets 0.12, and one directly above gets 0.12 / 3.5 ≈ 0.034.
     */
    double directionalStress(Vec3 blockCenter) {
        Vec3 pull = position().subtract(blockCenter);
        double length = pull.length();
        double stress = BlackHolePhysics.blockStress(length, gravityRadius(), size(), strength(), blockRange());
        if (length < 1e-6) return stress;
        double upward = pull.y / length;
        // Upward pull counts almost fully; downward pull is strongly damped.
        double direction = upward > 0 ? 0.12 + 0.88 * upward : 0.12 / (1 + 2.5 * -upward);
        return stress * direction;
    }

    private boolean canTearSingle(ServerLevel world, BlockPos pos, BlockState state, int neighbors) {
        // Blocks inside the crater always tear; elsewhere stress is weighed against hardness and
        // bond count.
        if (insideCrater(pos)) return true;
        return BlackHolePhysics.canTear(directionalStress(Vec3.atCenterOf(pos)),
                state.getDestroySpeed(world, pos), neighbors);
    }

    /**
     * Inside the crater only the hold, front, air, fluid and exposure tests apply. Outside it, the
     * block must also be breakable, have explosion resistance at most 15 × strength, and feel
     * stress above 0.006.
     */
    private boolean pluckable(ServerLevel world, BlockPos pos, BlockState state) {
        if (!mayExtract(pos) || !withinExtractionFront(pos) || state.isAir()
                || !state.getFluidState().isEmpty() || !BlackHoleExtraction.exposed(world, this, pos)) return false;
        double distance = Vec3.atCenterOf(pos).distanceTo(position());
        boolean interior = insideCrater(pos);
        return (interior || state.getDestroySpeed(world, pos) >= 0
                && state.getBlock().getExplosionResistance() <= strength() * 15)
                && (insideCrater(pos) || directionalStress(Vec3.atCenterOf(pos)) > 0.006);
    }

    /**
     * Neighbours in unloaded chunks count as bonds, so edge blocks stay anchored.
     */
    private int solidNeighbors(ServerLevel world, BlockPos pos) {
        int bonds = 0;
        for (Direction d : Direction.values()) {
            BlockPos p = pos.relative(d);
            if (!world.hasChunkAt(p)) { bonds++; continue; }
            BlockState neighbor = world.getBlockState(p);
            if (!neighbor.isAir() && neighbor.getFluidState().isEmpty()) bonds++;
        }
        return bonds;
    }

    /**
     * These defaults match the fallbacks used by configure and by loading.
     */
    private double baseSize = 0.5, baseStrength = 8, baseRange = 64, baseRate = 6;
    private double sizeMultiplier = 1, strengthMultiplier = 1;
    private double rangeMultiplier = 1, rateMultiplier = 1, growthMultiplier = 1;
    private boolean paused;
    /**
     * Fractional extraction allowance: it grows in tick and is spent one per pulled block.
     */
    private double pullCredit;
    /**
     * A cluster from the terrain walk that is waiting for enough credit; while it is set, no new
     * frontier scanning happens.
     */
    private BlackHoleClusters.Plan pendingCluster;
    private BlackHoleClusters.Plan cleanupCluster;
    private final Map<BlockPos, Long> settledUntil = new HashMap<>();
    private record Cooldown(BlockPos pos, long until) {}
    private final ArrayDeque<Cooldown> settlementCooldowns = new ArrayDeque<>();

    private double absorbedMass;
    private long swallowedBlocks, swallowedEntities;
    /**
     * Only grows, except when pullFluid rolls it back after a failed drain; it sets the reach of
     * preventsFluidRefill.
     */
    private double drainedRadius;
    private int fluidSlots;

    /**
     * The rate is written both as a double and as an int; loading prefers the double. Expired
     * holds are not written, and the key CraterRadius stores clearedRadius.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        out.putDouble("Size", baseSize);
        out.putDouble("Strength", baseStrength);
        out.putDouble("Range", baseRange);
        out.putDouble("BaseRate", baseRate);
        out.putInt("Rate", (int)baseRate);
        out.putBoolean("Paused", paused);
        out.putDouble("AbsorbedMass", absorbedMass);
        out.putLong("SwallowedBlocks", swallowedBlocks);
        out.putLong("SwallowedEntities", swallowedEntities);
        out.putDouble("DrainedRadius", drainedRadius);
        out.putDouble("CraterRadius", clearedRadius);
        out.putDouble("WindCraterRadius", windCraterRadius);
        ValueOutput.ValueOutputList settled = out.childrenList("SettledBlocks");
        for (var entry : settledUntil.entrySet()) {
            if (entry.getValue() <= level().getGameTime()) continue;
            ValueOutput cell = settled.addChild();
            cell.store("Pos", BlockPos.CODEC, entry.getKey());
            cell.putLong("Until", entry.getValue());
        }
        terrainSampler.save(out.child("TerrainScan"));
        interiorSampler.save(out.child("InteriorScan"));
        for (String name : new String[]{"size", "strength", "range", "rate", "growth"})
            out.putDouble(name + "Multiplier", multiplier(name));
    }

    /**
     * Order matters. configure resets the multipliers before the saved ones are applied, and
     * setMultiplier resyncs SIZE before terrainRadius reads size(). The cooldown queue is rebuilt
     * in expiry order so tick can pop from its front. Invalid saved numbers fall back to defaults
     * instead of throwing.
     */
    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        configure(in.getDoubleOr("Size", .5), in.getDoubleOr("Strength", 8),
                in.getDoubleOr("Range", 64), in.getIntOr("Rate", 6));
        baseRate = finite(in.getDoubleOr("BaseRate", baseRate), 6);
        for (String name : new String[]{"size", "strength", "range", "rate", "growth"})
            setMultiplier(name, finite(in.getDoubleOr(name + "Multiplier", 1), 1));
        pause(in.getBooleanOr("Paused", false));
        absorbedMass = finite(in.getDoubleOr("AbsorbedMass", 0), 0);
        drainedRadius = finite(in.getDoubleOr("DrainedRadius", 0), 0);
        swallowedBlocks = Math.max(0, in.getLongOr("SwallowedBlocks", 0));
        swallowedEntities = Math.max(0, in.getLongOr("SwallowedEntities", 0));
        clearedRadius = finite(in.getDoubleOr("CraterRadius", 0), 0);
        windCraterRadius = finite(in.getDoubleOr("WindCraterRadius", 0), 0);
        settledUntil.clear();
        settlementCooldowns.clear();
        for (ValueInput cell : in.childrenListOrEmpty("SettledBlocks")) {
            long until = cell.getLongOr("Until", 0L);
            if (until > level().getGameTime())
                cell.read("Pos", BlockPos.CODEC).ifPresent(pos -> settledUntil.put(pos, until));
        }
        settledUntil.entrySet().stream()
                .sorted(java.util.Map.Entry.comparingByValue())
                .forEach(entry -> settlementCooldowns.addLast(
                        new Cooldown(entry.getKey(), entry.getValue())));
        knownTerrainRadius = terrainRadius();
        terrainSampler.load(in.childOrEmpty("TerrainScan"), position(),
                Math.max(knownTerrainRadius, size() + .866025404),
                BlackHolePhysics.activeLayers(gravityRadius()), windCraterRadius);
        interiorSampler.load(in.childOrEmpty("InteriorScan"), position(),
                Math.max(0, Math.min(knownTerrainRadius, terrainSampler.frontRadius() + 1)), 2, 0);
        entityData.set(CRATER_RADIUS, (float)Math.min(Float.MAX_VALUE, windCraterRadius));
    }
}
