/*
 * Hands out block positions one per next() call, sweeping consecutive spherical shells outward
 * from a center up to the configured range and starting again at radius 1 after the last shell
 * finishes. Each shell holds eight octant sectors, each with a row cursor and a bounded queue of
 * deferred positions. defer and removed feed those queues, skipAirSection moves cursors forward,
 * and next alternates between draining queues and scanning rows. configure must run before
 * sampling, and save and load persist cursors, queues, phase and the neighbor rotation.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

/**
 * Schedules terrain positions in expanding spherical shells around a center.
 *
 * <p>Between two and five consecutive shells (layers) are active at once. Each layer is split into
 * eight octant sectors that scan their part of the shell row by row and also keep a bounded queue
 * of deferred positions. When a queue overflows, its oldest entry is dropped and the layer is
 * marked for a full rescan once it completes.</p>
 */
public final class BlackHoleTerrainSampler {
    /**
     * Cursor for one octant of a shell: y and z select the row, x is the next magnitude along the
     * row and maxX is its last, with maxX of -1 meaning no row has been computed yet. done is set
     * once y passes the radius, and queued mirrors pending so duplicate checks are constant time.
     */
    private static final class Sector {
        int y;
        int z;
        int x;
        int maxX = -1;
        boolean done;
        final ArrayDeque<BlockPos> pending = new ArrayDeque<>();
        final Set<BlockPos> queued = new HashSet<>();

        /**
         * Rewinds the scan to the first row but leaves pending and queued alone; Layer.restart
         * runs only after complete(), when every queue is already empty.
         */
        void restart() {
            x = 0;
            z = 0;
            y = 0;
            maxX = -1;
            done = false;
        }
    }

    /**
     * One shell of the given radius; octant index bits 0, 1 and 2 select the positive side of x, y
     * and z. turn cycles the sectors, revisit flips every eight visits, and rescan asks for the
     * whole shell to be scanned again once it completes.
     */
    private static final class Layer {
        final int radius;
        final Sector[] sectors = new Sector[8];
        int turn;
        boolean revisit;
        boolean rescan;

        Layer(int radius) {
            this.radius = radius;
            for (int i = 0; i < 8; i++) sectors[i] = new Sector();
        }

        /**
         * A shell is finished only when every sector has passed its last row and emptied its
         * deferred queue.
         */
        boolean complete() {
            for (Sector s : sectors) if (!s.done || !s.pending.isEmpty()) return false;
            return true;
        }

        void restart() {
            for (Sector s : sectors) s.restart();
            rescan = false;
        }
    }

    private Vec3 center = Vec3.ZERO;
    private double range;
    private final ArrayList<Layer> layers = new ArrayList<>();
    /**
     * Clamped to 2 to 5 by configure; reset builds this many shells with radii starting at 1.
     */
    private int layerCount = 2;
    /**
     * phase chooses the shell for each next call through weighted slots, and neighborOrder rotates
     * clusterDirections; both are saved.
     */
    private int phase;
    private long neighborOrder;

    public BlackHoleTerrainSampler() { reset(); }

    public void configure(Vec3 center, double range) { configure(center, range, 2); }

    /**
     * A center change, or a range that shrinks below the innermost shell, discards all progress;
     * otherwise shells are only appended, so radii stay consecutive. Example: shells 1 and 2 with
     * layerCount raised to 4 gain shells 3 and 4.
     */
    public void configure(Vec3 center, double range, int layerCount) {
        boolean moved = !this.center.equals(center);
        this.center = center;
        this.range = range;
        this.layerCount = Math.max(2, Math.min(5, layerCount));
        if (moved || layers.getFirst().radius > Math.max(1.0, Math.ceil(range))) reset();
        while (layers.size() < this.layerCount) layers.add(new Layer(layers.getLast().radius + 1));
    }

    private void reset() {
        layers.clear();
        for (int i = 1; i <= layerCount; i++) layers.add(new Layer(i));
        phase = 0;
    }

    /**
     * Writes cursors, done flags and pending queues per shell; queued is not written because load
     * rebuilds it from the pending lists.
     */
    public void save(ValueOutput out) {
        out.putDouble("X", center.x);
        out.putDouble("Y", center.y);
        out.putDouble("Z", center.z);
        out.putDouble("Range", range);
        out.putInt("LayerCount", layerCount);
        out.putInt("Phase", phase);
        out.putLong("NeighborOrder", neighborOrder);
        ValueOutput.ValueOutputList savedLayers = out.childrenList("Layers");
        for (Layer layer : layers) {
            ValueOutput saved = savedLayers.addChild();
            saved.putInt("Radius", layer.radius);
            saved.putInt("Turn", layer.turn);
            saved.putBoolean("Revisit", layer.revisit);
            saved.putBoolean("Rescan", layer.rescan);
            ValueOutput.ValueOutputList sectors = saved.childrenList("Sectors");
            for (Sector sector : layer.sectors) {
                ValueOutput s = sectors.addChild();
                s.putInt("Y", sector.y);
                s.putInt("Z", sector.z);
                s.putInt("X", sector.x);
                s.putInt("MaxX", sector.maxX);
                s.putBoolean("Done", sector.done);
                ValueOutput.TypedOutputList<BlockPos> pending = s.list("Pending", BlockPos.CODEC);
                for (BlockPos pos : sector.pending) pending.add(pos);
            }
        }
    }

    /** Restores saved progress only if the persisted center matches the expected one; otherwise keeps freshly derived layers. */
    public void load(ValueInput in, Vec3 expectedCenter, double expectedRange, int expectedLayerCount, double legacyCrater) {
        // Before anything is read, the shells are rebuilt to end at the smaller of the expected
        // range and legacyCrater, and this layout stays if the save is rejected. Example: range
        // 10, legacyCrater 7.5 and three layers give first = 7 - 3 + 1 = 5, so radii 5, 6 and 7.
        configure(expectedCenter, expectedRange, expectedLayerCount);
        reset();
        int first = Math.max(1, (int) Math.floor(Math.min(expectedRange, legacyCrater)) - layerCount + 1);
        layers.clear();
        for (int i = 0; i < layerCount; i++) layers.add(new Layer(first + i));
        Vec3 savedCenter = new Vec3(in.getDoubleOr("X", Double.NaN), in.getDoubleOr("Y", Double.NaN), in.getDoubleOr("Z", Double.NaN));
        if (!savedCenter.equals(expectedCenter)) return;
        // decode into a private list and accept it only once every persisted layer is valid
        ArrayList<Layer> restored = new ArrayList<>();
        // Any bad value returns here and keeps the rebuilt shells: more than five shells, a radius
        // outside 1 to ceil(range) + 5, radii that are not consecutive, more than eight sectors,
        // or a cursor outside its shell's bounds.
        for (ValueInput saved : in.childrenListOrEmpty("Layers")) {
            if (restored.size() >= 5) return;
            int radius = saved.getIntOr("Radius", 0);
            if (radius < 1 || radius > Math.ceil(expectedRange) + 5.0 || (!restored.isEmpty() && radius != restored.getLast().radius + 1)) return;
            Layer layer = new Layer(radius);
            layer.turn = saved.getIntOr("Turn", 0);
            layer.revisit = saved.getBooleanOr("Revisit", false);
            layer.rescan = saved.getBooleanOr("Rescan", false);
            int index = 0;
            for (ValueInput s : saved.childrenListOrEmpty("Sectors")) {
                if (index >= 8) return;
                Sector sector = layer.sectors[index++];
                sector.y = s.getIntOr("Y", 0);
                sector.z = s.getIntOr("Z", 0);
                sector.x = s.getIntOr("X", 0);
                sector.maxX = s.getIntOr("MaxX", -1);
                sector.done = s.getBooleanOr("Done", false);
                if (sector.y < 0 || sector.y > radius + 1 || sector.z < 0 || sector.z > radius || sector.x < 0
                        || sector.x > radius + 1 || sector.maxX < -1 || sector.maxX > radius) return;
                for (BlockPos pos : s.listOrEmpty("Pending", BlockPos.CODEC)) {
                    // A queue over 1024 entries, the same cap enqueue keeps, also rejects the
                    // save; duplicate positions are dropped through queued.
                    if (sector.pending.size() >= 1024) return;
                    if (sector.queued.add(pos)) sector.pending.addLast(pos);
                }
            }
            // A shell needs exactly eight sectors, and at least two shells must be restored, or
            // the save is ignored.
            if (index != 8) return;
            restored.add(layer);
        }
        if (restored.size() < 2) return;
        layers.clear();
        layers.addAll(restored);
        // Range and layer count stay as passed in; only the shells, phase and neighbor rotation
        // come from the save.
        phase = in.getIntOr("Phase", 0);
        neighborOrder = in.getLongOr("NeighborOrder", 0);
    }

    /**
     * Outer edge of the sampled region: the outermost shell's radius, capped by range.
     */
    public double frontRadius() { return Math.min(range, layers.getLast().radius); }

    /**
     * Returns null whenever a call yields no position, so null does not mean sampling has ended. A
     * finished inner shell is restarted if rescan is set, makes the whole sweep start again at
     * radius 1 if it reaches the range, and is otherwise dropped while a new outer shell is
     * appended.
     */
    public BlockPos next() {
        Layer inner = layers.getFirst();
        if (inner.complete()) {
            if (inner.rescan) {
                inner.restart();
            } else if (inner.radius >= Math.ceil(range)) {
                reset();
            } else {
                layers.removeFirst();
                while (layers.size() < layerCount) layers.add(new Layer(layers.getLast().radius + 1));
            }
        }

        // inner layers receive more opportunities; no radius/octant is permanently starved
        int total = layers.size() * (layers.size() + 3) / 2;
        int slot = Math.floorMod(phase++, total);
        Layer layer = layers.getFirst();
        for (int i = 0; i < layers.size(); i++) {
            int weight = layers.size() + 1 - i;
            if (slot < weight) { layer = layers.get(i); break; }
            slot -= weight;
        }
        // If the weighted pick lies beyond the range or is finished, the innermost usable shell is
        // taken instead; null means every shell is past the range or complete.
        if (layer.radius > Math.ceil(range) || layer.complete()) {
            layer = null;
            for (Layer candidate : layers) if (candidate.radius <= Math.ceil(range) && !candidate.complete()) {
                layer = candidate;
                break;
            }
            if (layer == null) return null;
        }

        // Sectors are visited in order 0 to 7, and revisit flips at the start of each round, so
        // every other round serves deferred queues before scanning; a done sector only serves its
        // queue.
        int octant = layer.turn++ & 7;
        Sector s = layer.sectors[octant];
        if (octant == 0) layer.revisit = !layer.revisit;
        if (layer.revisit || s.done) {
            if (s.pending.isEmpty()) {
                if (s.done) return null;
            } else {
                BlockPos p = s.pending.removeFirst();
                s.queued.remove(p);
                return p;
            }
        }
        if (s.x <= s.maxX) return position(octant, s.x++, s.y, s.z);
        // A maxX of -1 marks the first row, which must be computed rather than skipped; otherwise
        // the row steps along z and then wraps to the next y.
        if (s.maxX >= 0 && ++s.z > layer.radius) {
            s.z = 0;
            s.y++;
        }
        if (s.y > layer.radius) {
            s.done = true;
            return null;
        }

        // dy, dz and dx are distances from the center to block centers, so the row is the chord
        // through this y and z of the sphere of radius min(range, radius).
        double dy = offset(octant, 1, s.y);
        double dz = offset(octant, 2, s.z);
        double outside = Math.min(range, layer.radius);
        double inside = layer.radius - 1;
        double cross = dy * dy + dz * dz;
        double dx = offset(octant, 0, 0);
        double span = outside * outside - cross;
        // A row that misses the sphere gets maxX 0 and x 1, so the next call finds it used up and
        // moves to the next row.
        if (span < 0) { s.maxX = 0; s.x = 1; return null; }
        // maxX is the largest magnitude m with dx + m inside the chord, and the 1e-9 keeps exact
        // boundary blocks despite rounding. Example: center (0.5, 64.5, 0.5), radius 3 and row y =
        // z = 0 give dx = 0, maxX = 3 and start floor(sqrt(4)) + 1 = 3, so only the block three
        // away is returned.
        s.maxX = (int) Math.floor(Math.sqrt(span) - dx + 1.0e-9);
        // start the row just outside the previous shell's sphere
        s.x = layer.radius == 1 || cross > inside * inside
                ? 0
                : Math.max(0, (int) Math.floor(Math.sqrt(Math.max(0.0, inside * inside - cross)) - dx + 1.0e-9) + 1);
        // A negative maxX gets the same used-up marker; a start beyond maxX means the row lies
        // wholly inside the previous shell and yields nothing.
        if (s.maxX < 0) { s.maxX = 0; s.x = 1; return null; }
        if (s.x > s.maxX) return null;
        return position(octant, s.x++, s.y, s.z);
    }

    /**
     * Distance along one axis from the center to the center of the block at this magnitude; it
     * grows by exactly one per magnitude step.
     */
    private double offset(int octant, int axis, int magnitude) {
        double c = axis == 0 ? center.x : axis == 1 ? center.y : center.z;
        return Math.abs(coordinate(c, octant, axis, magnitude) + 0.5 - c);
    }

    private BlockPos position(int octant, int x, int y, int z) {
        return new BlockPos(coordinate(center.x, octant, 0, x), coordinate(center.y, octant, 1, y), coordinate(center.z, octant, 2, z));
    }

    /**
     * split is the lowest block whose center is at or past the center, so magnitude 0 is the
     * nearest block on each side. Example: center 10.2 gives split 10, so magnitude 0 maps to 10
     * on the positive side and 9 on the negative side.
     */
    private static int coordinate(double center, int octant, int axis, int magnitude) {
        int split = (int) Math.ceil(center - 0.5);
        return (octant & (1 << axis)) == 0 ? split - 1 - magnitude : split + magnitude;
    }

    /** Moves every sector whose scan just passed this position to the end of its 16-block section along the row. */
    public void skipAirSection(BlockPos pos) {
        Vec3 delta = Vec3.atCenterOf(pos).subtract(center);
        int octant = (delta.x >= 0 ? 1 : 0) | (delta.y >= 0 ? 2 : 0) | (delta.z >= 0 ? 4 : 0);
        int split = (int) Math.ceil(center.x - 0.5);
        int magnitude = (octant & 1) == 0 ? split - 1 - pos.getX() : pos.getX() - split;
        // A sector matches only when its cursor sits one past pos on the same row; x then jumps to
        // the first block of the next 16-block section in scan direction, clamped to maxX + 1 and
        // never moving back.
        for (Layer layer : layers) {
            Sector sector = layer.sectors[octant];
            if (sector.x != magnitude + 1 || coordinate(center.y, octant, 1, sector.y) != pos.getY()
                    || coordinate(center.z, octant, 2, sector.z) != pos.getZ()) continue;
            // Example: split 0 and pos x 5 give boundary 16 and next 16; pos x -3 gives boundary
            // -17, so next is also 16.
            int boundary = (octant & 1) == 0 ? (pos.getX() & ~15) - 1 : (pos.getX() & ~15) + 16;
            int next = (octant & 1) == 0 ? split - 1 - boundary : boundary - split;
            sector.x = Math.max(sector.x, Math.min(sector.maxX + 1, next));
        }
    }

    public void defer(BlockPos pos) { enqueue(pos); }

    /**
     * Positions beyond frontRadius are ignored. Others go to the innermost shell whose radius
     * reaches their distance, and to the octant given by the signs of their offset, which match
     * the sides coordinate uses.
     */
    private void enqueue(BlockPos pos) {
        Vec3 delta = Vec3.atCenterOf(pos).subtract(center);
        double distance = delta.length();
        if (distance > frontRadius() + 1.0e-9) return;
        Layer layer = layers.getLast();
        for (Layer candidate : layers) if (distance <= candidate.radius + 1.0e-9) { layer = candidate; break; }
        int octant = (delta.x >= 0 ? 1 : 0) | (delta.y >= 0 ? 2 : 0) | (delta.z >= 0 ? 4 : 0);
        Sector s = layer.sectors[octant];
        if (s.queued.contains(pos)) return;
        if (s.pending.size() >= 1024) {
            // queue full: drop the oldest entry and have the layer rescanned later
            s.queued.remove(s.pending.removeFirst());
            layer.rescan = true;
        }
        // immutable() gives a position that cannot change, so a mutable BlockPos reused by the
        // caller cannot alter queued entries.
        BlockPos stable = pos.immutable();
        s.pending.addLast(stable);
        s.queued.add(stable);
    }

    /**
     * Queues the six face neighbors of a removed block, in an order that rotates between calls;
     * each is subject to the same range, duplicate and capacity rules as defer.
     */
    public void removed(BlockPos pos) {
        for (Direction dir : clusterDirections()) enqueue(pos.relative(dir));
    }

    /** Returns all directions, rotated one step further on each call. */
    public Direction[] clusterDirections() {
        Direction[] directions = Direction.values();
        Direction[] result = new Direction[directions.length];
        // The counter is saved, so the rotation carries on across save and load; floorMod keeps
        // the shift in 0 to 5 even after the long wraps negative.
        int shift = Math.floorMod(neighborOrder++, directions.length);
        for (int i = 0; i < result.length; i++) result[i] = directions[(i + shift) % result.length];
        return result;
    }
}
