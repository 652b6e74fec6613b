/*
 * Keeps time-limited diagnostics for black holes, one capture window per level, with client and
 * server levels held in separate weak maps. When a black hole entity loads and no window is armed,
 * a 180-second capture starts. From then on, entity load and unload events add per-type counts and
 * sampled call stacks, and recovery calls add terrain-restoration tallies. Every 5 seconds of wall
 * time, tick scans the level's entities, logs summaries and a location report, then resets the
 * per-interval counters. locateNow shares the same location report on demand. load registers the
 * server hooks once; the client map fills only when these methods are called with a client level.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.WeakHashMap;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Periodic entity, debris and recovery diagnostics for black holes, logged per world and side. */
public final class BlackHoleDiagnostics {
    private static final Logger LOG = LoggerFactory.getLogger("Expandium/BlackHoleDebug");
    /**
     * Summary interval in nanoseconds (5 s), compared against differences of System.nanoTime
     * rather than game ticks.
     */
    private static final long PERIOD = 5_000_000_000L;
    /**
     * Capture length in nanoseconds (180 s). The end is checked only when a summary is emitted, so
     * a capture stops at the first summary at or after start + 180 s.
     */
    private static final long DURATION = 180_000_000_000L;
    /**
     * Weak keys let a level that is no longer referenced elsewhere drop its window along with it.
     */
    private static final Map<Level, Window> serverWindows = new WeakHashMap<>();
    private static final Map<Level, Window> clientWindows = new WeakHashMap<>();
    /**
     * Set by load so the event hooks are registered at most once.
     */
    private static boolean registered;

    private static Map<Level, Window> windows(Level world) {
        return world.isClientSide() ? clientWindows : serverWindows;
    }

    /**
     * Per-entity-type tallies for one interval: load and unload counts, removal reasons sorted by
     * name, and at most three sampled origin strings in first-seen order.
     */
    private static final class Events {
        int in, out;
        final Map<String, Integer> reasons = new TreeMap<>();
        final Set<String> origins = new LinkedHashSet<>();
    }

    /**
     * One capture per level. active means events are being collected. armed stays true after stop,
     * so loaded will not start a new capture. previous is -1 until the first summary, which makes
     * the delta print as "baseline". previousLocations survives interval resets so that debris
     * movement can be compared between summaries.
     */
    private static final class Window {
        boolean armed, active;
        long start, end, last, lastTick;
        int previous = -1;
        int samples;
        final Map<String, Events> events = new HashMap<>();
        final Map<String, Long> recovery = new TreeMap<>();
        final Map<String, String> recoverySamples = new LinkedHashMap<>();
        long attemptedCells;
        long restoredCells;
        final Map<UUID, Vec3> previousLocations = new HashMap<>();
        final Set<UUID> renderedDuringWindow = new HashSet<>();
    }

    private BlackHoleDiagnostics() {
    }

    /**
     * Registers entity load/unload counting, a per-level end-of-tick scan, and clearing of the
     * server windows once the server stops.
     */
    public static void load() {
        if (registered) return;
        registered = true;
        ServerEntityEvents.ENTITY_LOAD.register(BlackHoleDiagnostics::loaded);
        ServerEntityEvents.ENTITY_UNLOAD.register(BlackHoleDiagnostics::unloaded);
        // The same getAllEntities iterable is walked twice in tick and once more in spatialReport.
        ServerTickEvents.END_LEVEL_TICK.register(world -> tick(world, world.getAllEntities()));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> serverWindows.clear());
    }

    private static String side(Level world) {
        return world.isClientSide() ? "CLIENT" : "SERVER";
    }

    private static String type(Entity entity) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
    }

    /**
     * Creates the window if needed and resets every counter. Calling this during a running capture
     * discards its data and restarts the 180-second clock. lastTick is set from game time so the
     * first summary reports ticks elapsed since the start.
     */
    public static void start(Level world) {
        Window w = windows(world).computeIfAbsent(world, ignored -> new Window());
        long now = System.nanoTime();
        w.armed = true;
        w.active = true;
        w.last = now;
        w.start = now;
        w.end = now + DURATION;
        w.lastTick = world.getGameTime();
        w.previous = -1;
        w.samples = 0;
        w.events.clear();
        w.recovery.clear();
        w.recoverySamples.clear();
        w.restoredCells = 0;
        w.attemptedCells = 0;
        w.previousLocations.clear();
        w.renderedDuringWindow.clear();
        LOG.info("[BH DEBUG][{}][{}] START: 180-second capture; 5-second summaries. "
                + "tracked-in/out includes chunk loads/unloads, not just births/deaths. Origins are sampled call stacks.",
                side(world), world.dimension().identifier());
    }

    /**
     * Clears the collections but leaves counters such as attemptedCells in place; those are
     * ignored while inactive and reset by the next start.
     */
    public static void stop(Level world) {
        Window w = windows(world).get(world);
        if (w == null) return;
        w.active = false;
        // Stays armed so a later black hole load in this world does not start another capture.
        w.armed = true;
        w.events.clear();
        w.recovery.clear();
        w.recoverySamples.clear();
        w.previousLocations.clear();
        w.renderedDuringWindow.clear();
        LOG.info("[BH DEBUG][{}][{}] STOP", side(world), world.dimension().identifier());
    }

    /**
     * Counts each loaded entity by type while a capture is active. The first black hole load in an
     * unarmed level starts a capture, and the black hole is then counted as well.
     */
    public static void loaded(Entity entity, Level world) {
        Window w = windows(world).get(world);
        // A black hole appearing starts a bounded capture unless one was already armed.
        if (entity instanceof BlackHoleEntity && (w == null || !w.armed)) {
            start(world);
            w = windows(world).get(world);
        }
        if (w == null || !w.active) return;
        Events e = w.events.computeIfAbsent(type(entity), ignored -> new Events());
        e.in++;
        // A stack is walked only for the 1st, 2nd and every 256th load of a type, and at most 24
        // times per interval across all types. Example: 600 loads of one type trigger walks at 1,
        // 2, 256 and 512, but only the first three results are kept as origins.
        if (w.samples < 24 && (e.in <= 2 || e.in % 256 == 0)) {
            w.samples++;
            // Skips frames from this class, from net.fabricmc packages and from methods whose
            // names begin with handler$. It then joins up to 14 remaining frames innermost-first
            // with " <- ".
            String origin = StackWalker.getInstance().walk(frames -> frames
                    .filter(f -> !f.getClassName().equals(BlackHoleDiagnostics.class.getName())
                            && !f.getClassName().startsWith("net.fabricmc.")
                            && !f.getMethodName().startsWith("handler$"))
                    .limit(14)
                    .map(f -> f.getClassName() + "." + f.getMethodName() + ":" + f.getLineNumber())
                    .reduce((a, b) -> a + " <- " + b)
                    .orElse("unavailable"));
            // Keep a few distinguishing stacks per entity type without retaining them all.
            if (e.origins.size() < 3) {
                e.origins.add(details(entity) + " | " + origin);
            }
        }
    }


    /** Records client-side debris submitted for rendering during the current interval. */
    public static void rendered(Entity entity) {
        // Ignores anything that is not client-side debris. The UUID set makes each debris count
        // once per interval no matter how many frames it is submitted in.
        if (!(entity instanceof BlackHoleDebris) || !entity.level().isClientSide()) return;
        Window w = clientWindows.get(entity.level());
        if (w != null && w.active) w.renderedDuringWindow.add(entity.getUUID());
    }

    /**
     * Unlike loaded, this never starts a capture. An entity without a removal reason is tallied as
     * UNTRACKED.
     */
    public static void unloaded(Entity entity, Level world) {
        Window w = windows(world).get(world);
        if (w == null || !w.active) return;
        Events e = w.events.computeIfAbsent(type(entity), ignored -> new Events());
        e.out++;
        Entity.RemovalReason reason = entity.getRemovalReason();
        e.reasons.merge(reason == null ? "UNTRACKED" : reason.name(), 1, Integer::sum);
    }

    /**
     * Every call bumps the count for its reason. Cell totals accumulate only for the reasons
     * "attempt" and "restored".
     */
    public static void recovery(ServerLevel world, String reason, int cells, BlockPos pos, Entity blocker) {
        Window w = serverWindows.get(world);
        if (w == null || !w.active) return;
        w.recovery.merge(reason, 1L, Long::sum);
        if (reason.equals("attempt")) w.attemptedCells += cells;
        if (reason.equals("restored")) w.restoredCells += cells;
        // Keeps the first positioned sample per reason, for up to 8 distinct reasons per interval.
        // The terrain block is read only when the chunk at pos is loaded; otherwise "unloaded" is
        // written.
        if (pos != null && w.recoverySamples.size() < 8 && !w.recoverySamples.containsKey(reason)) {
            String sample = "cells=" + cells + " target=" + pos.toShortString()
                    + " terrain=" + (world.hasChunkAt(pos) ? BuiltInRegistries.BLOCK.getKey(world.getBlockState(pos).getBlock()) : "unloaded");
            if (blocker != null) sample += " blocker=" + type(blocker) + " " + details(blocker);
            w.recoverySamples.put(reason, sample);
        }
    }

    /**
     * Builds id and block position, then adds the block for falling blocks and owner and flight
     * age for debris. The two checks are independent, so an entity matching both gets both.
     */
    private static String details(Entity entity) {
        String info = "id=" + entity.getId() + " pos=" + entity.blockPosition().toShortString();
        if (entity instanceof FallingBlockEntity block) {
            info += " block=" + BuiltInRegistries.BLOCK.getKey(block.getBlockState().getBlock());
        }
        if (entity instanceof BlackHoleDebris debris) {
            info += " owner=" + debris.ownerId() + " age=" + debris.flightAge();
        }
        return info;
    }

    /**
     * Runs every tick but returns until 5 s of wall time have passed since the last summary.
     */
    public static void tick(Level world, Iterable<Entity> entities) {
        Window w = windows(world).get(world);
        if (w == null || !w.active) return;
        long now = System.nanoTime();
        if (now - w.last < PERIOD) return;

        Map<String, Integer> counts = new HashMap<>();
        Map<String, Integer> blocks = new HashMap<>();
        Map<UUID, Integer> owners = new HashMap<>();
        Set<UUID> groups = new HashSet<>();
        List<BlackHoleEntity> holes = new ArrayList<>();
        Set<Integer> ids = new HashSet<>();
        int live = 0, removed = 0, duplicates = 0, debris = 0, air = 0, fluids = 0, stalled = 0, old = 0, dormant = 0, unowned = 0, ready = 0;
        double nearest = Double.POSITIVE_INFINITY, farthest = 0;

        for (Entity entity : entities) {
            // Entities already removed but still present in the iterable are counted and otherwise
            // skipped, so they affect no other tally.
            if (entity.isRemoved()) {
                removed++;
                continue;
            }
            live++;
            // The id set detects an entity id appearing more than once in the same scan.
            if (!ids.add(entity.getId())) duplicates++;
            counts.merge(type(entity), 1, Integer::sum);
            if (entity instanceof BlackHoleEntity h) holes.add(h);
            if (entity instanceof BlackHoleDebris block) {
                debris++;
                blocks.merge(BuiltInRegistries.BLOCK.getKey(block.getBlockState().getBlock()).toString(), 1, Integer::sum);
                groups.add(block.groupId());
                if (block.getBlockState().isAir()) air++;
                if (block.readyToSettle()) ready++;
                if (block.isFluid()) fluids++;
                if (block.stalledTicks() > 0) stalled++;
                if (block.flightAge() >= 300) old++;
                if (block.ownerId() != null) owners.merge(block.ownerId(), 1, Integer::sum); else unowned++;
                // Only server levels can report debris outside the entity-ticking area; on the
                // client, dormant stays 0.
                if (world instanceof ServerLevel server && !server.isPositionEntityTicking(block.blockPosition())) dormant++;
            }
        }

        // Measures every live debris against every loaded hole. nearest stays infinite, and prints
        // n/a, when there are no holes or no debris.
        for (Entity entity : entities) {
            if (entity instanceof BlackHoleDebris && !entity.isRemoved()) {
                for (BlackHoleEntity hole : holes) {
                    double distance = entity.position().distanceTo(hole.position());
                    nearest = Math.min(nearest, distance);
                    farthest = Math.max(farthest, distance);
                }
            }
        }

        // Both the wall-time and game-tick spans are measured from the previous summary, or from
        // start for the first one.
        double seconds = (now - w.last) / 1_000_000_000D;
        long ticks = world.getGameTime() - w.lastTick;
        LOG.info("[BH DEBUG][{}][{}] live={} delta={} elapsed={}s ticks={} tracked-in={} tracked-out={} removed-still-listed={} duplicate-ids={} types={}",
                side(world), world.dimension().identifier(), live, w.previous < 0 ? "baseline" : Integer.toString(live - w.previous),
                String.format(Locale.ROOT, "%.2f", seconds), ticks,
                w.events.values().stream().mapToInt(e -> e.in).sum(), w.events.values().stream().mapToInt(e -> e.out).sum(),
                removed, duplicates, largest(counts));
        // With holes loaded but no debris, the farthest distance prints as 0 while the nearest
        // prints n/a.
        LOG.info("[BH DEBUG][{}] debris={} groups={} air-state={} fluid={} obstructed={} age>=300ticks={} outside-simulation={} unsynced/unowned={} distance-to-loaded-holes={}..{}m blocks={}",
                side(world), debris, groups.size(), air, fluids, stalled, old, dormant, unowned,
                Double.isFinite(nearest) ? Math.round(nearest) : "n/a", holes.isEmpty() ? "n/a" : Math.round(farthest), largest(blocks));
        for (BlackHoleEntity hole : holes) {
            // On the client, owned count, capacity and frontier print "server-only" instead of
            // values.
            LOG.info("[BH DEBUG][{}] hole={} pos={} radius={} owned={} capacity={} frontier={} paused={}",
                    side(world), hole.getUUID(), hole.blockPosition().toShortString(), hole.size(),
                    world.isClientSide() ? "server-only" : owners.getOrDefault(hole.getUUID(), 0),
                    world.isClientSide() ? "server-only" : BlackHolePhysics.debrisBudget(hole.gravityRadius()),
                    world.isClientSide() ? "server-only" : hole.frontierCapacity(), hole.paused());
        }
        if (!world.isClientSide()) {
            LOG.info("[BH DEBUG][SERVER][{}] RECOVERY ready-cells={} attempted-cells={} restored-cells={} results={}",
                    world.dimension().identifier(), ready, w.attemptedCells, w.restoredCells, w.recovery);
            w.recoverySamples.forEach((reason, sample) -> LOG.info("[BH DEBUG][SERVER] RECOVERY example reason={} {}", reason, sample));
        }
        // Lists the 8 types with the most loads plus unloads this interval, each followed by its
        // sampled origins.
        w.events.entrySet().stream().sorted(Comparator.<Map.Entry<String, Events>>comparingInt(e -> e.getValue().in + e.getValue().out).reversed())
                .limit(8)
                .forEach(entry -> {
                    Events e = entry.getValue();
                    LOG.info("[BH DEBUG][{}] type={} tracked-in={} tracked-out={} removal-reasons={}",
                            side(world), entry.getKey(), e.in, e.out, e.reasons);
                    for (String origin : e.origins) LOG.info("[BH DEBUG][{}] origin {} {}", side(world), entry.getKey(), origin);
                });
        if (world.isClientSide()) {
            // Render extraction is submission evidence, not guaranteed pixels.
            LOG.info("[BH DEBUG][CLIENT][{}] RENDER submitted-at-least-once-last-interval={} (renderer extraction, not necessarily visible pixels)",
                    world.dimension().identifier(), w.renderedDuringWindow.size());
            // Cleared each interval so the count reflects only debris submitted since the last
            // summary.
            w.renderedDuringWindow.clear();
        }
        if (!holes.isEmpty()) {
            // The recurring location summary is reported around the first loaded hole.
            BlackHoleEntity hole = holes.getFirst();
            // Measure from the nearest player when one is present, otherwise from the hole itself.
            Vec3 observer = hole.position();
            if (world instanceof ServerLevel server && !server.players().isEmpty()) {
                observer = server.players().stream()
                        .min(java.util.Comparator.comparingDouble(player -> player.distanceToSqr(hole.position())))
                        .orElseThrow().position();
            }
            // Passing true replaces previousLocations with this scan's positions, which become the
            // baseline for the next movement comparison.
            spatialReport(world, entities, hole, observer, w.previousLocations, true)
                    .forEach(line -> LOG.info("[BH DEBUG][{}][{}] LOCATION {}", side(world), world.dimension().identifier(), line));
        }

        // Resets the per-interval state. previousLocations is kept, and the capture stops once its
        // end time has passed.
        w.previous = live;
        w.last = now;
        w.lastTick = world.getGameTime();
        w.events.clear();
        w.samples = 0;
        w.recovery.clear();
        w.recoverySamples.clear();
        w.restoredCells = 0;
        w.attemptedCells = 0;
        if (now >= w.end) stop(world);
    }

    /** Immediate location summary; it does not require an active capture. */
    public static List<String> locateNow(ServerLevel world, BlackHoleEntity hole, Vec3 observer) {
        // Without a window, an empty map means every debris reports "no prior sample". Passing
        // false leaves stored positions untouched, which also keeps the immutable Map.of() from
        // being modified.
        Window w = serverWindows.get(world);
        List<String> lines = spatialReport(world, world.getAllEntities(), hole, observer,
                w == null ? Map.of() : w.previousLocations, false);
        lines.forEach(line -> LOG.info("[BH DEBUG][SERVER][{}] LOCATE {}", world.dimension().identifier(), line));
        return lines;
    }

    /**
     * Expects the six counters filled by bandIndex, in order from nearest to farthest.
     */
    private static String band(int[] bands) {
        return "0-16=" + bands[0] + " 16-32=" + bands[1] + " 32-64=" + bands[2]
                + " 64-128=" + bands[3] + " 128-256=" + bands[4] + " 256+=" + bands[5];
    }

    private static int bandIndex(double dist) {
        // Bands are half-open on the upper edge: 15.9 falls in index 0, 16 in index 1, and
        // anything from 256 up in index 5.
        return dist < 16 ? 0 : dist < 32 ? 1 : dist < 64 ? 2 : dist < 128 ? 3 : dist < 256 ? 4 : 5;
    }

    /**
     * Debris tallies for one 16-block cell. water counts every debris reporting isFluid, and solid
     * counts the rest.
     */
    private static final class LocationCell {
        int total, water, solid, blocked, notTicking;

        void add(BlackHoleDebris b, boolean tickable) {
            total++;
            if (b.isFluid()) water++; else solid++;
            if (b.stalledTicks() > 0) blocked++;
            if (!tickable) notTicking++;
        }
    }

    /**
     * Builds the location report lines. On the server, only debris belonging to the given hole is
     * counted; on the client, ownership is not checked, so all debris is included.
     */
    private static List<String> spatialReport(Level world, Iterable<Entity> entities, BlackHoleEntity hole,
                                              Vec3 observer, Map<UUID, Vec3> previous, boolean updatePositions) {
        List<String> result = new ArrayList<>();
        Map<BlockPos, LocationCell> cells = new HashMap<>();
        Map<BlockPos, Integer> originCells = new HashMap<>();
        Map<UUID, Vec3> last = updatePositions ? new HashMap<>() : null;
        Map<Long, Integer> surfaceCache = new HashMap<>();
        int[] holeDistance = new int[6];
        int[] observerDistance = new int[6];
        int[] originDistance = new int[6];
        int total = 0, fluid = 0, solid = 0, blocked = 0, dormant = 0, below = 0, above = 0, surfaceUnknown = 0, moved = 0, slow = 0, still = 0, unsampled = 0, carriers = 0;
        Set<UUID> uniqueGroups = new HashSet<>();

        for (Entity entity : entities) {
            if (entity.isRemoved()) continue;
            // Chunk carrier entities are counted before the debris filter, so they are included
            // whether or not they belong to this hole.
            if (entity instanceof BlackHoleChunk carrier) {
                carriers++;
            }
            if (!(entity instanceof BlackHoleDebris block) || !(world.isClientSide() || block.belongsTo(hole.getUUID()))) continue;
            total++;
            if (block.isFluid()) fluid++; else solid++;
            if (block.stalledTicks() > 0) blocked++;
            uniqueGroups.add(block.groupId());
            Vec3 pos = block.position();
            holeDistance[bandIndex(pos.distanceTo(hole.position()))]++;
            if (!world.isClientSide()) {
                BlockPos origin = block.sourceCell();
                originDistance[bandIndex(Vec3.atCenterOf(origin).distanceTo(hole.position()))]++;
                // An arithmetic shift by 4 floors toward negative infinity. Example: x = -1 maps
                // to cell -1, which is printed later as corner -16.
                BlockPos originCell = new BlockPos(origin.getX() >> 4, origin.getY() >> 4, origin.getZ() >> 4);
                originCells.merge(originCell, 1, Integer::sum);
            }
            observerDistance[bandIndex(pos.distanceTo(observer))]++;
            boolean tickable = !(world instanceof ServerLevel server) || server.isPositionEntityTicking(block.blockPosition());
            if (!tickable) dormant++;
            BlockPos cell = new BlockPos(block.blockPosition().getX() >> 4, block.blockPosition().getY() >> 4, block.blockPosition().getZ() >> 4);
            cells.computeIfAbsent(cell, ignored -> new LocationCell()).add(block, tickable);
            if (world instanceof ServerLevel serverLevel) {
                BlockPos p = block.blockPosition();
                if (serverLevel.hasChunkAt(p)) {
                    // Packs x into the high 32 bits and z into the low 32 bits, so each column's
                    // heightmap is read once per report.
                    long xz = ((long) p.getX() << 32) ^ (p.getZ() & 0xffffffffL);
                    int surface = surfaceCache.computeIfAbsent(xz, ignored -> serverLevel.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, p.getX(), p.getZ()));
                    // Anything under surface - 1 counts as below. Example: with a surface of 64, y
                    // = 62 is below and y = 63 is at/above.
                    if (p.getY() < surface - 1) below++; else above++;
                } else {
                    surfaceUnknown++;
                }
            }
            // Movement is the distance from the position stored at the last summary: under 0.01 is
            // still, under 0.05 is slow, and anything else is moved.
            Vec3 old = previous.get(block.getUUID());
            if (old == null) unsampled++;
            else {
                double diff = pos.distanceTo(old);
                if (diff < 0.01) still++;
                else if (diff < 0.05) slow++;
                else moved++;
            }
            if (updatePositions) last.put(block.getUUID(), pos);
        }
        // Replacing the whole map drops debris that no longer exists or no longer matches the
        // filter.
        if (updatePositions) {
            previous.clear();
            previous.putAll(last);
        }
        result.add("Debris=" + total + " (water/lava=" + fluid + ", solid=" + solid + ") groups=" + uniqueGroups.size()
                + " | legacy chunk carrier entities=" + carriers
                + (world.isClientSide() ? " (CLIENT includes all tracked debris; owner not synced)" : ""));
        result.add("Obstructed=" + blocked + " outside entity-ticking area=" + dormant
                + (world instanceof ServerLevel ? " below surface=" + below + " at/above surface=" + above + " unknown=" + surfaceUnknown : ""));
        result.add("Distance from hole: " + band(holeDistance));
        if (!world.isClientSide()) {
            result.add("Distance from ORIGINAL extraction coordinates to hole: " + band(originDistance));
            result.add("Distance from observer: " + band(observerDistance));
            result.add("Original extraction hotspots (16-block cells; XYZ and count):");
            // Shows the five source cells with the most extracted debris, scaled back to their
            // minimum corner.
            originCells.entrySet().stream()
                    .sorted(Map.Entry.<BlockPos, Integer>comparingByValue().reversed())
                    .limit(5)
                    .forEach(e -> {
                        BlockPos key = e.getKey();
                        result.add("  " + (key.getX() << 4) + "," + (key.getY() << 4) + "," + (key.getZ() << 4) + " : " + e.getValue() + " extracted blocks");
                    });
        }
        result.add("Moved since prior sample: >=5cm=" + moved + " 1-5cm=" + slow + " <1cm=" + still + " no prior sample=" + unsampled);
        result.add("Hotspots (16-block cells; cell origin x/y/z, water, obstructed, not ticking):");
        // Shows the eight current cells holding the most debris.
        cells.entrySet().stream().sorted(Comparator.<Map.Entry<BlockPos, LocationCell>>comparingInt(e -> e.getValue().total).reversed()).limit(8).forEach(e -> {
            BlockPos key = e.getKey();
            LocationCell c = e.getValue();
            result.add("  " + (key.getX() << 4) + "," + (key.getY() << 4) + "," + (key.getZ() << 4)
                    + " : " + c.total + " blocks (fluid=" + c.water + ", blocked=" + c.blocked + ", dormant=" + c.notTicking + ")");
        });
        if (total == 0) result.add("No tracked debris owned by this hole in this world/side.");
        return result;
    }

    /**
     * Joins the ten highest counts as key=value. Ties come out in no fixed order because the input
     * is a HashMap, and an empty map yields "none".
     */
    private static String largest(Map<String, Integer> counts) {
        return counts.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .limit(10).map(e -> e.getKey() + "=" + e.getValue()).reduce((a, b) -> a + ", " + b).orElse("none");
    }
}
