/*
 * Spreads solar heat or cold effects over the columns and entities near players in each server
 * level, within a time budget each tick. A Work record per level is created on demand and dropped
 * when the level's heat is zero or it has no players. It holds a map of loaded columns within
 * RADIUS of any player, a credit of column updates owed, and queues of pending boils, kelp columns
 * and entities. tick first refreshes every level's state and credit, then spends up to 4 ms
 * visiting active levels in turn, doing one step of each kind of work per visit. The static query
 * methods let other solar code read the heat and add work to the same state.
 */
package dev.trig.expandium.world.solar;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;

public final class SolarEnvironmentScheduler {
    public static final int RADIUS = 128;
    /**
     * Columns in one player's square: 257 × 257 = 66049. Demand in tick is scaled by covered
     * columns over this, so one fully loaded square gives exactly rate(heat) column updates per
     * tick.
     */
    private static final double AREA = (2 * RADIUS + 1) * (2 * RADIUS + 1);
    /**
     * Levels are weak keys, so a level's state does not keep that level reachable; tick also
     * removes entries for inactive levels.
     */
    private static final Map<ServerLevel, Work> worlds = new WeakHashMap<>();
    /**
     * Advances once for every tick that reaches the budgeted loop, so the starting level rotates
     * from tick to tick.
     */
    private static int nextWorld;

    private static final class Work {
        /**
         * shadeTick and shadeSearches form a per-tick counter for claimShadeSearch; MIN_VALUE
         * forces a reset on the first call.
         */
        long shadeTick = Long.MIN_VALUE;
        int shadeSearches;

        final ServerLevel level;
        /**
         * Chunk key (chunk x in the high 32 bits, chunk z in the low 32) to a 256-bit mask of
         * covered columns, with bit index localZ * 16 + localX; only loaded chunks are kept.
         */
        Map<Long, BitSet> coverage = Map.of();
        /**
         * The same chunks in list form for weighted sampling; columns is the total of their set
         * bits.
         */
        List<Tile> tiles = List.of();
        int columns;
        /**
         * Fractional count of column updates owed; tick adds to it and each successful cook spends
         * 1.
         */
        double credit;
        double heat;
        /**
         * Pending boils ordered by due game time; boilingColumns holds their x/z keys so each
         * column has at most one.
         */
        final PriorityQueue<Boil> boiling = new PriorityQueue<>(Comparator.comparingLong(Boil::due));
        final Set<Long> boilingColumns = new HashSet<>();
        /**
         * Each x/z key sits in kelpQueue once and maps to the next block to clear in that column.
         */
        final ArrayDeque<Long> kelpQueue = new ArrayDeque<>();
        final Map<Long, BlockPos> kelpColumns = new HashMap<>();
        final ArrayDeque<Entity> entityQueue = new ArrayDeque<>();
        final Map<Entity, Long> lastCheck = new WeakHashMap<>();

        Work(ServerLevel level) { this.level = level; }

        /**
         * Drops chunks that are not loaded right now and numbers the remaining columns
         * consecutively: each Tile's end is the running total after its cells. For example, chunks
         * with 100 and 50 covered columns get ends 100 and 150.
         */
        void rebuild() {
            Map<Long, BitSet> all = new HashMap<>();
            for (ServerPlayer player : level.players()) {
                addSquare(all, player.getBlockX(), player.getBlockZ());
            }
            Map<Long, BitSet> loaded = new HashMap<>();
            List<Tile> list = new ArrayList<>();
            int total = 0;
            for (var entry : all.entrySet()) {
                int chunkX = (int) (entry.getKey() >> 32);
                // Casting the key to int keeps the low 32 bits, which restores the signed chunk z.
                int chunkZ = (int) (long) entry.getKey();
                if (level.getChunkSource().getChunkNow(chunkX, chunkZ) == null) continue;
                int[] cells = entry.getValue().stream().toArray();
                total += cells.length;
                loaded.put(entry.getKey(), entry.getValue());
                list.add(new Tile(chunkX, chunkZ, cells, total));
            }
            coverage = loaded;
            tiles = list;
            columns = total;
        }

        boolean boilReady() {
            // Only the earliest boil is checked, since the queue is ordered by due time.
            return !boiling.isEmpty() && boiling.peek().due <= level.getGameTime();
        }

        void processBoiling() {
            Boil boil = boiling.remove();
            // Freeing the key lets startBoiling queue this column again.
            boilingColumns.remove(boil.key);
            SolarWater.finishEvaporation(level, boil.pos, heat);
        }

        /**
         * Picks a uniformly random covered column and heats or freezes it. Returns false without
         * doing work when there are no columns or the chosen chunk has unloaded since the last
         * rebuild; in that case coverage is rebuilt.
         */
        boolean cook() {
            if (columns == 0) return false;
            int sample = level.getRandom().nextInt(columns);
            int lo = 0;
            int hi = tiles.size() - 1;
            // Finds the first tile whose end exceeds the sample. With ends 100 and 150, sample 120
            // picks the second tile, and the offset is 120 - (150 - 50) = 20.
            while (lo < hi) {
                int mid = (lo + hi) >>> 1;
                if (sample < tiles.get(mid).end) hi = mid;
                else lo = mid + 1;
            }
            Tile tile = tiles.get(lo);
            if (level.getChunkSource().getChunkNow(tile.x, tile.z) == null) {
                rebuild();
                return false;
            }
            int offset = sample - (tile.end - tile.columns.length);
            int cell = tile.columns[offset];
            // The bit index decodes as local x = cell & 15 and local z = cell >> 4. Negative heat
            // means cold and is passed on as a positive strength.
            if (heat < 0) SolarCold.freezeColumn(level, tile.x * 16 + (cell & 15), tile.z * 16 + (cell >> 4), -heat);
            else SolarHeating.cookColumn(level, tile.x * 16 + (cell & 15), tile.z * 16 + (cell >> 4), heat);
            return true;
        }

        void queueEntities() {
            // Collects living and item entities that stand on a covered column and are within
            // RADIUS of some player on both axes, measured in exact coordinates.
            for (Entity entity : level.getAllEntities()) {
                if (!(entity instanceof LivingEntity) && !(entity instanceof ItemEntity)) continue;
                int x = entity.getBlockX();
                int z = entity.getBlockZ();
                long key = ((long) (x >> 4) << 32) | ((long) (z >> 4) & 0xffffffffL);
                BitSet mask = coverage.get(key);
                if (mask == null || !mask.get((z & 15) * 16 + (x & 15))) continue;
                boolean close = false;
                for (ServerPlayer player : level.players()) {
                    if (Math.abs(entity.getX() - player.getX()) <= RADIUS && Math.abs(entity.getZ() - player.getZ()) <= RADIUS) {
                        close = true;
                        break;
                    }
                }
                if (close) entityQueue.addLast(entity);
            }
        }

        /**
         * Clears one block of a kelp column per call. On success the column's position moves one
         * block down and its key goes to the back of the queue, so columns take turns; otherwise
         * the column is forgotten.
         */
        void processKelp() {
            long key = kelpQueue.removeFirst();
            BlockPos pos = kelpColumns.get(key);
            if (pos != null && SolarWater.clearKelpStep(level, pos)) {
                kelpColumns.put(key, pos.below());
                kelpQueue.addLast(key);
            } else {
                kelpColumns.remove(key);
            }
        }

        void processEntity() {
            Entity entity = entityQueue.removeFirst();
            // An entity queued earlier may have been removed or moved to another level by now.
            if (entity.isRemoved() || entity.level() != level) return;
            boolean close = false;
            for (ServerPlayer player : level.players()) {
                if (Math.abs(entity.getX() - player.getX()) <= RADIUS && Math.abs(entity.getZ() - player.getZ()) <= RADIUS) {
                    close = true;
                    break;
                }
            }
            if (!close) return;
            long now = level.getGameTime();
            // A first check counts as 5 ticks, the queueing interval. Otherwise elapsed is the gap
            // since the last check, clamped to 1..100, so checks 250 ticks apart give 100.
            long previous = lastCheck.getOrDefault(entity, now - 5);
            lastCheck.put(entity, now);
            int elapsed = (int) Math.max(1, Math.min(100, now - previous));
            if (heat < 0) SolarCold.affectEntity(level, entity, -heat, elapsed);
            else SolarHeating.affectEntity(level, entity, heat, elapsed);
        }
    }

    private record Tile(int x, int z, int[] columns, int end) {}
    private record Boil(BlockPos pos, long due, long key) {}

    public static double ambientHeat(ServerLevel level) {
        Work work = worlds.get(level);
        return work == null ? 0.0 : work.heat;
    }

    /**
     * Grants at most two claims per level per game tick, and none unless heat is above 5; the
     * counter resets on the first call in a new tick.
     */
    public static boolean claimShadeSearch(ServerLevel level) {
        Work work = worlds.get(level);
        if (work == null || work.heat <= 5.0) return false;
        long now = level.getGameTime();
        if (work.shadeTick != now) {
            work.shadeTick = now;
            work.shadeSearches = 0;
        }
        return work.shadeSearches++ < 2;
    }

    /**
     * True only above the water start heat, on a covered column, and within RADIUS of a player in
     * block coordinates.
     */
    public static boolean waterHeatedAt(ServerLevel level, BlockPos pos) {
        Work work = worlds.get(level);
        if (work == null || work.heat <= SolarWater.START_HEAT) return false;
        int x = pos.getX();
        int z = pos.getZ();
        long key = ((long) (x >> 4) << 32) | ((long) (z >> 4) & 0xffffffffL);
        BitSet mask = work.coverage.get(key);
        if (mask == null || !mask.get((z & 15) * 16 + (x & 15))) return false;
        for (ServerPlayer player : level.players()) {
            if (Math.abs(x - player.getBlockX()) <= RADIUS && Math.abs(z - player.getBlockZ()) <= RADIUS) return true;
        }
        return false;
    }

    public static void queueKelp(ServerLevel level, BlockPos pos) {
        Work work = worlds.get(level);
        if (work == null) return;
        // Keyed by block x and z, so a second request for the same column is ignored while one is
        // pending; the first position given is the one kept.
        long key = ((long) pos.getX() << 32) | ((long) pos.getZ() & 0xffffffffL);
        if (work.kelpColumns.putIfAbsent(key, pos.immutable()) == null) work.kelpQueue.addLast(key);
    }

    /**
     * Returns false if the level has no state or the column already has a pending boil; otherwise
     * the boil falls due SolarWater.boilDelay(heat) ticks from now.
     */
    public static boolean startBoiling(ServerLevel level, BlockPos pos, double heat) {
        Work work = worlds.get(level);
        if (work == null) return false;
        long key = ((long) pos.getX() << 32) | ((long) pos.getZ() & 0xffffffffL);
        if (!work.boilingColumns.add(key)) return false;
        work.boiling.add(new Boil(pos.immutable(), level.getGameTime() + SolarWater.boilDelay(heat), key));
        return true;
    }

    /**
     * Drops the state of every level, clears SolarCold's state and resets the level rotation.
     */
    public static void clear() {
        worlds.clear();
        SolarCold.clear();
        nextWorld = 0;
    }

    /**
     * Column updates per tick for one full square at a given heat; negative heat counts as 0. Heat
     * 10 gives 0.05 + 1/1.0625 ≈ 0.99, and heat 40 gives 0.05 · 32 + 8/2 = 5.6.
     */
    public static double rate(double heat) {
        heat = Math.max(0.0, heat);
        return 0.05 * Math.pow(heat / 10.0, 2.5) + Math.pow(heat / 10.0, 1.5) / (1.0 + Math.pow(heat / 40.0, 2.0));
    }

    /**
     * Marks every column in the (2·RADIUS+1)-wide square centred on x, z, one chunk at a time; >>
     * 4 rounds negative values down. For x = 0 the chunks run from -8 to 8, and chunk 8 gets only
     * local x 0.
     */
    public static void addSquare(Map<Long, BitSet> coverage, int x, int z) {
        int minX = x - RADIUS;
        int maxX = x + RADIUS;
        int minZ = z - RADIUS;
        int maxZ = z + RADIUS;
        for (int cx = minX >> 4; cx <= maxX >> 4; cx++) {
            for (int cz = minZ >> 4; cz <= maxZ >> 4; cz++) {
                long key = ((long) cx << 32) | ((long) cz & 0xffffffffL);
                BitSet mask = coverage.computeIfAbsent(key, k -> new BitSet(256));
                int fromX = Math.max(minX, cx * 16) - cx * 16;
                int toX = Math.min(maxX, cx * 16 + 15) - cx * 16;
                int fromZ = Math.max(minZ, cz * 16) - cz * 16;
                int toZ = Math.min(maxZ, cz * 16 + 15) - cz * 16;
                // Each row is set as one bit range; the upper bound is exclusive, hence the + 1.
                for (int lz = fromZ; lz <= toZ; lz++) mask.set(lz * 16 + fromX, lz * 16 + toX + 1);
            }
        }
    }

    public static void tick(MinecraftServer server) {
        List<Work> active = new ArrayList<>();
        for (ServerLevel level : server.getAllLevels()) {
            double heat = SolarEvent.heat(level);
            if (heat == 0.0 || level.players().isEmpty()) {
                worlds.remove(level);
                continue;
            }
            Work work = worlds.computeIfAbsent(level, Work::new);
            // Switching between heat and cold discards the credit and entity bookkeeping of the
            // old mode. A new Work starts with heat 0, so it also takes this branch.
            if (Math.signum(work.heat) != Math.signum(heat)) {
                work.credit = 0;
                work.entityQueue.clear();
                work.lastCheck.clear();
            }
            work.heat = heat;
            // At or below the water start heat, all boiling and kelp work is dropped.
            if (heat <= SolarWater.START_HEAT) {
                work.kelpQueue.clear();
                work.kelpColumns.clear();
                work.boiling.clear();
                work.boilingColumns.clear();
            }
            // Coverage lags player movement by up to 20 ticks between rebuilds, which is why the
            // other checks test player distance again.
            if (level.getGameTime() % 20 == 0 || work.tiles.isEmpty()) work.rebuild();
            if (work.columns == 0) continue;
            // Overlapping squares share columns, so two players standing together give the same
            // demand as one.
            double demand = (heat < 0 ? SolarCold.rate(-heat) : rate(heat)) * work.columns / AREA;
            // Credit is capped at 200 ticks of demand, so a stretch of slow ticks cannot pile up
            // an unbounded backlog.
            work.credit = Math.min(demand * 200.0, work.credit + demand);
            // Entity effects apply only at heat ≥ 10 or ≤ -20, and a new batch is queued only
            // after the previous one is done.
            if ((heat >= 10.0 || heat <= -20.0) && level.getGameTime() % 5 == 0 && work.entityQueue.isEmpty()) work.queueEntities();
            active.add(work);
        }
        if (active.isEmpty()) return;

        // Runs for at most 4 ms of wall time and 8192 visits. Each visit does at most one boil,
        // one kelp step, one entity and one cook for one level, then moves to the next level.
        long deadline = System.nanoTime() + 4_000_000L;
        int cursor = Math.floorMod(nextWorld++, active.size());
        int checks = 0;
        while (System.nanoTime() < deadline && checks < 8192) {
            Work work = active.get(cursor);
            cursor = (cursor + 1) % active.size();
            checks++;
            if (work.boilReady()) work.processBoiling();
            if (!work.kelpQueue.isEmpty()) work.processKelp();
            if (!work.entityQueue.isEmpty()) work.processEntity();
            if (work.credit >= 1) {
                // A successful cook skips the idle check below; a failed one ends the loop for
                // this tick.
                if (work.cook()) {
                    work.credit -= 1;
                    continue;
                }
                break;
            }
            // Stops early once no level has any work left.
            if (active.stream().noneMatch(other -> other.credit >= 1 || !other.entityQueue.isEmpty() || !other.kelpQueue.isEmpty() || other.boilReady())) break;
        }
    }

}
