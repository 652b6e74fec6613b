/*
 * Builds a set of lava-flow line segments for each volcano site and answers point queries about
 * the nearest segment. The constructor works only for active sites. It launches 2 to 4 flows from
 * just outside the crater and traces each one downhill in 6-block steps, and each main flow may
 * split once. Segments are filed under every 16-block cell that their padded bounds touch, so
 * sample only checks the list for the query's own cell. Instances are cached per Site in a map,
 * guarded by that map's lock, that keeps the 128 most recently used. Flow layout comes from a
 * Random seeded from the site key.
 */
package dev.trig.expandium.world.volcano;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/** Deterministic lava-flow skeletons seeded per site and traced over the terrain. */
public final class VolcanoFlows {
    /**
     * Created in access order, so the first key in iteration is the least recently used, and that
     * is the one removed once the size passes 128.
     */
    private static final Map<VolcanoTerrain.Site, VolcanoFlows> CACHE =
            new LinkedHashMap<>(128, 0.75F, true);

    /**
     * distance and width describe the closest segment. bed means inside its width, and bank means
     * within 3 blocks beyond it. cut falls from the full depth at the centre line to 0 at the
     * edge, with a flat middle; at half the width it is depth × (1 − 1/16) = 0.9375 × depth.
     */
    public record Sample(double distance, double width, boolean cooled, double depth) {
        public boolean bed() { return distance < width; }
        public boolean bank() { return distance < width + 3.0D; }
        public double cut() {
            return bed() ? depth * (1.0D - Math.pow(distance / width, 4.0D)) : 0.0D;
        }
    }

    private record Segment(double x, double z, double ex, double ez, double width,
                           boolean cooled, double depth) {}

    /**
     * Cell key to the segments whose padded bounds overlap that cell. It is filled only during
     * construction.
     */
    private final Map<Long, List<Segment>> cells = new HashMap<>();

    public static VolcanoFlows of(VolcanoTerrain.Site site) {
        synchronized (CACHE) {
            VolcanoFlows flows = CACHE.get(site);
            if (flows != null) return flows;
            flows = new VolcanoFlows(site);
            CACHE.put(site, flows);
            if (CACHE.size() > 128) CACHE.remove(CACHE.keySet().iterator().next());
            return flows;
        }
    }

    private VolcanoFlows(VolcanoTerrain.Site site) {
        // Inactive sites keep no segments, so every sample of them reports infinite distance.
        if (!site.active()) return;
        Random random = new Random(site.key() ^ 0x464C4F57L);
        // nextInt(3) gives 0 to 2, so there are 2 to 4 flows.
        int flows = 2 + random.nextInt(3);
        for (int i = 0; i < flows; ++i) {
            // Flows are spread evenly around the site's angle, each turned by up to ±0.75 radians.
            double angle = site.angle() + i * Math.PI * 2.0D / flows
                    + (random.nextDouble() - 0.5D) * 1.5D;
            // Starts 1.28 to 1.48 crater radii from the crater centre, and each flow runs until it
            // is 0.48 to 0.94 site radii from the site centre.
            double start = site.craterRadius() * (1.28D + random.nextDouble() * 0.2D);
            trace(site, site.craterX() + Math.cos(angle) * start,
                    site.craterZ() + Math.sin(angle) * start, angle,
                    site.radius() * (0.48D + random.nextDouble() * 0.46D),
                    2.2D + random.nextDouble() * 3.1D, random, true, 0.0D);
        }
    }

    private void trace(VolcanoTerrain.Site site, double x, double z, double heading,
                       double end, double baseWidth, Random random, boolean allowBranch, double branchBias) {
        // Caps the walk; a radius of 100 allows 35 steps.
        int maxSteps = (int)(site.radius() / 5.0D) + 15;
        for (int step = 0; step < maxSteps && site.distance(x, z) < end; ++step) {
            double outward = Math.atan2(z - site.z(), x - site.x());
            double nextX = x, nextZ = z, nextHeading = heading, current = site.landHeight(x, z);
            double nextScore = Double.POSITIVE_INFINITY;
            // Tries 13 headings within ±0.78 radians of straight outward. The score adds land
            // height, a cost for turning away from the current heading, and a heavier cost for
            // straying from the desired bearing. The lowest score wins, so the flow prefers low
            // ground but turns gradually.
            for (int score = -6; score <= 6; ++score) {
                double angle = outward + score * 0.13D;
                double candidateX = x + Math.cos(angle) * 6.0D;
                double candidateZ = z + Math.sin(angle) * 6.0D;
                double turn = Math.atan2(Math.sin(angle - heading), Math.cos(angle - heading));
                // The branch bias fades with distance along the flow; by step 28 only e^-1 ≈ 0.37
                // of it remains. It is zero on main flows.
                double stepMomentum = Math.exp(-step / 28.0D);
                double desired = outward + branchBias * stepMomentum
                        + Math.sin(step * 0.14D + site.angle()) * 0.28D;
                double lateralTurn = Math.atan2(Math.sin(angle - desired), Math.cos(angle - desired));
                double value = site.landHeight(candidateX, candidateZ) + turn * turn * 0.7D
                        + lateralTurn * lateralTurn * 4.0D;
                if (value < nextScore) {
                    nextScore = value;
                    nextX = candidateX;
                    nextZ = candidateZ;
                    nextHeading = angle;
                }
            }
            // Stops when even the best candidate rises more than 0.05 above the current point.
            if (site.landHeight(nextX, nextZ) > current + 0.05D) break;
            double drop = Math.max(0.0D, (current - site.landHeight(nextX, nextZ)) / 6.0D);
            // Gentle slopes widen the flow, as lava pools: a drop of 0 gives ×2.4, a drop of 0.19
            // gives ×1.7, and 0.38 or more gives ×1.
            double ponding = drop < 0.38D ? 1.0D + (1.0D - drop / 0.38D) * 1.4D : 1.0D;
            double width = baseWidth * ponding * (0.85D + 0.2D * Math.sin(step * 0.35D + site.angle()));
            // Segments after step 6 and beyond 78% of the end distance are marked cooled.
            boolean cooled = step > 6 && site.distance(x, z) > end * 0.78D;
            // Depth runs from 1.8 on flat ground to 2.8 when the drop is 1 or more per block.
            add(new Segment(x, z, nextX, nextZ, width, cooled, 1.8D + Math.min(1.0D, drop)));
            // Only main flows branch, once, at step 12. The branch is shorter and narrower and has
            // its own side bias. It shares this Random, so its draws come before the next main
            // flow's, and the order of these calls shapes every later flow.
            if (allowBranch && step == 12)
                trace(site, x, z, nextHeading + (random.nextBoolean() ? 1 : -1) * 0.45D,
                        end * (0.7D + random.nextDouble() * 0.2D), baseWidth * 0.65D, random, false,
                        (random.nextBoolean() ? 1 : -1) * 0.85D);
            x = nextX;
            z = nextZ;
            heading = nextHeading;
        }
    }

    /**
     * Packs x into the high 32 bits and z into the low 32 bits; the mask stops a negative z from
     * spreading its sign into x's half.
     */
    private static long cell(int x, int z) { return ((long)x << 32) ^ (z & 0xFFFFFFFFL); }

    private void add(Segment segment) {
        // The padding equals the bank reach, so any point within bank range of a segment finds
        // that segment in its own cell's list.
        double padding = segment.width + 3.0D;
        int minX = (int)Math.floor((Math.min(segment.x, segment.ex) - padding) / 16.0D);
        int maxX = (int)Math.floor((Math.max(segment.x, segment.ex) + padding) / 16.0D);
        int minZ = (int)Math.floor((Math.min(segment.z, segment.ez) - padding) / 16.0D);
        int maxZ = (int)Math.floor((Math.max(segment.z, segment.ez) + padding) / 16.0D);
        for (int cx = minX; cx <= maxX; ++cx)
            for (int cz = minZ; cz <= maxZ; ++cz)
                cells.computeIfAbsent(cell(cx, cz), ignored -> new ArrayList<>()).add(segment);
    }

    /**
     * Only segments filed under the query's 16-block cell are checked; with none there, the result
     * has infinite distance, which fails both bed and bank.
     */
    public Sample sample(double x, double z) {
        List<Segment> nearby = cells.get(cell((int)Math.floor(x / 16.0D), (int)Math.floor(z / 16.0D)));
        Sample nearest = new Sample(Double.POSITIVE_INFINITY, 0.0D, false, 0.0D);
        double nearestRatio = Double.POSITIVE_INFINITY;
        if (nearby == null) return nearest;
        for (Segment segment : nearby) {
            double dx = segment.ex - segment.x, dz = segment.ez - segment.z;
            // Projects the point onto the segment, clamps to its ends, and measures the distance
            // to that closest point.
            double ratio = Math.max(0.0D, Math.min(1.0D, ((x - segment.x) * dx + (z - segment.z) * dz)
                    / (dx * dx + dz * dz)));
            double distance = Math.hypot(x - segment.x - ratio * dx, z - segment.z - ratio * dz);
            // Picks the winner by distance relative to width + 3, not raw distance; for example 4
            // blocks from a segment of width 3 scores 4/6 ≈ 0.67, so a wide flow can beat a nearer
            // narrow one.
            double relative = distance / (segment.width + 3.0D);
            if (relative < nearestRatio) {
                nearestRatio = relative;
                nearest = new Sample(distance, segment.width, segment.cooled, segment.depth);
            }
        }
        return nearest;
    }
}
