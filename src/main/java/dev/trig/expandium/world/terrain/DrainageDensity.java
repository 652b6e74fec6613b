/*
 * Carves river channels into a density value by simulating drainage on a jittered grid of nodes,
 * spaced by spacing blocks, where each node samples the continents and erosion functions once.
 * compute fades from the input value toward the value from ridge as continentalness rises. ridge
 * checks the 3x3 nodes around the block, routes each one to its lowest lower neighbour and counts
 * upstream source nodes as flow. It then measures the distance to the curved segment that leads
 * toward that neighbour. Nodes and their routing, flow and curve caches live in one Network per
 * instance, and every access to it holds the Network's lock.
 */
package dev.trig.expandium.world.terrain;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.DensityFunction;

/** Graph drainage: each node drains to its lowest neighbour, flow accumulates downstream, and channels are carved along curved edges between nodes. */
public final class DrainageDensity implements DensityFunction {
    /**
     * Decoding fails when spacing is outside 100..800 or width is outside 0.75..2.
     */
    public static final MapCodec<DrainageDensity> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
        DensityFunction.CODEC.fieldOf("input").forGetter(DrainageDensity::input),
        DensityFunction.CODEC.fieldOf("continents").forGetter(DrainageDensity::continents),
        DensityFunction.CODEC.fieldOf("erosion").forGetter(DrainageDensity::erosion),
        Codec.LONG.fieldOf("seed").forGetter(DrainageDensity::seed),
        Codec.doubleRange(100, 800).fieldOf("spacing").forGetter(DrainageDensity::spacing),
        Codec.doubleRange(0.75, 2).fieldOf("width").forGetter(DrainageDensity::width)
    ).apply(i, DrainageDensity::new));
    private static final KeyDispatchDataCodec<DrainageDensity> DISPATCH = KeyDispatchDataCodec.of(CODEC);
    private final DensityFunction input, continents, erosion;
    private final long seed;
    private final double spacing, width;
    /**
     * Each instance has its own node cache, and mapChildren builds a new instance, so the copy
     * starts with an empty cache.
     */
    private final Network network = new Network();
    private int cachedHash;

    public DrainageDensity(DensityFunction input, DensityFunction continents, DensityFunction erosion, long seed, double spacing, double width) {
        this.input = input; this.continents = continents; this.erosion = erosion; this.seed = seed; this.spacing = spacing; this.width = width;
    }
    public DensityFunction input() { return input; }
    public DensityFunction continents() { return continents; }
    public DensityFunction erosion() { return erosion; }
    public long seed() { return seed; }
    public double spacing() { return spacing; }
    public double width() { return width; }
    @Override public boolean equals(Object o) { return this == o || o instanceof DrainageDensity d && seed == d.seed && spacing == d.spacing && width == d.width && input.equals(d.input) && continents.equals(d.continents) && erosion.equals(d.erosion); }
    /**
     * 0 marks a hash that has not been computed yet, so a real hash of 0 is stored and returned as
     * 1.
     */
    @Override public int hashCode() { int h = cachedHash; if (h == 0) { h = Objects.hash(input, continents, erosion, seed, spacing, width); cachedHash = h == 0 ? 1 : h; } return h == 0 ? 1 : h; }
    @Override public double compute(FunctionContext c) {
        double base = input.compute(c), cont = continents.compute(c);
        if (cont <= -0.28) return base; // no carving over deep ocean
        // The magnitude of base acts as the valley floor handed to ridge, which returns a value
        // between 0 and max(0.16, |base|).
        double river = network.ridge(c.blockX(), c.blockZ(), Math.abs(base));
        // land ramps smoothly from 0 at cont = -0.28 to 1 at -0.14. For cont = -0.21 it is 0.5, so
        // the result lies halfway between base and river.
        double land = smooth((cont + 0.28) / 0.14);
        return base + (river - base) * land;
    }
    @Override public void fillArray(double[] values, ContextProvider p) { p.fillAllDirectly(values, this); }
    @Override public DensityFunction mapChildren(Visitor v) { return new DrainageDensity(v.apply(input), v.apply(continents), v.apply(erosion), seed, spacing, width); }
    /**
     * Both bounds follow from compute mixing base with a ridge value in [0, max(0.16, |base|)].
     * The 1 in maxValue covers the 0.16 floor.
     */
    @Override public double minValue() { return Math.min(input.minValue(), 0); }
    @Override public double maxValue() { return Math.max(Math.max(Math.abs(input.minValue()), input.maxValue()), 1); }
    @Override public KeyDispatchDataCodec<? extends DensityFunction> codec() { return DISPATCH; }

    /**
     * Clamped smoothstep: 0 at or below 0, 1 at or above 1, 0.5 at 0.5, with zero slope at both
     * ends.
     */
    static double smooth(double v) { v = Math.clamp(v, 0, 1); return v * v * (3 - 2 * v); }
    /**
     * Packs grid x into the high 32 bits and z into the low 32 bits, so each cell pair gets a
     * distinct map key.
     */
    private static long key(int x, int z) { return ((long) x << 32) ^ (z & 0xffffffffL); }
    private static long mix(long v) { v = (v ^ (v >>> 30)) * 0xBF58476D1CE4E5B9L; v = (v ^ (v >>> 27)) * 0x94D049BB133111EBL; return v ^ (v >>> 31); }
    /**
     * Gives a uniform double in [0, 1) from the top 53 bits of the mixed seed, cell key and salt.
     * Different salts give independent values for the same cell.
     */
    private double unit(int x, int z, long salt) { return (mix(seed ^ key(x, z) ^ salt) >>> 11) * 0x1p-53; }
    public static double segmentDistance(double px, double pz, double ax, double az, double bx, double bz) {
        // t is the projection of p onto the segment, clamped to [0, 1]. The 1e-12 floor stops a
        // zero-length segment from dividing by zero, which gives t = 0 and the distance to a.
        double dx = bx - ax, dz = bz - az, t = Math.clamp(((px - ax) * dx + (pz - az) * dz) / Math.max(1e-12, dx * dx + dz * dz), 0, 1);
        return Math.hypot(px - ax - t * dx, pz - az - t * dz);
    }
    /**
     * Returns x, z, height, parent height (its own height when there is no parent) and depth-4
     * flow for grid cell (x, z). It adds the parent's x and z when there is a parent, so the array
     * has 5 or 7 entries. It takes the same lock as ridge.
     */
    public double[] edge(int x, int z) { synchronized (network) { Node n = network.node(x, z), p = network.parent(n); return p == null ? new double[] {n.x,n.z,n.height,n.height,network.flow(n,4)} : new double[] {n.x,n.z,n.height,p.height,network.flow(n,4),p.x,p.z}; } }

    private final class Network {
        final Map<Long, Node> nodes = new HashMap<>();
        Node node(int x, int z) { return nodes.computeIfAbsent(key(x, z), ignored -> new Node(x, z)); }
        Node parent(Node n) {
            if (n.routed) return n.parent;
            // The flag is set before scanning, so a node is routed only once, even when it ends up
            // with no parent.
            n.routed = true;
            // Nodes with continent below -0.24 are sinks and get no parent.
            if (n.continent < -0.24) return null;
            double best = n.height;
            // Keeps the lowest of the 8 neighbours that is lower than the node by more than 1e-8.
            // On ties, the first in scan order wins, and if none is lower the node is a sink.
            // Every parent is strictly lower, so following parents never loops.
            for (int dz = -1; dz <= 1; dz++) for (int dx = -1; dx <= 1; dx++) if (dx != 0 || dz != 0) {
                Node q = node(n.gx + dx, n.gz + dz); if (q.height < best - 1e-8) { best = q.height; n.parent = q; }
            }
            return n.parent;
        }
        int flow(Node n, int depth) {
            // Results are memoized per depth 0..4, and -1 marks a depth not yet computed.
            if (n.flow[depth] >= 0) return n.flow[depth];
            int total = n.source ? 1 : 0;
            // Counts the source nodes that drain into n within depth hops. n counts itself if it
            // is a source, then adds the flow, at one less depth, of each neighbour whose parent
            // is n. At depth 0 only n's own source flag counts.
            if (depth > 0) for (int dz = -1; dz <= 1; dz++) for (int dx = -1; dx <= 1; dx++) if (dx != 0 || dz != 0) { Node q = node(n.gx + dx, n.gz + dz); if (parent(q) == n) total += flow(q, depth - 1); }
            return n.flow[depth] = total;
        }
        // Cubic Bezier from a to b, bent by a per-node offset and aimed along the downstream direction at b.
        double[] line(Node a, Node b) {
            // The curve is cached on a, which has a single parent, so it depends only on a.
            if (a.line != null) return a.line;
            Node downstream = parent(b); double dx = b.x - a.x, dz = b.z - a.z, len = Math.hypot(dx, dz);
            // The end tangent points from a toward b's own parent, or along a to b when b is a
            // sink, so consecutive curves meet with a similar heading.
            double nx = downstream == null ? dx : downstream.x - a.x, nz = downstream == null ? dz : downstream.z - a.z, nlen = Math.max(1e-8, Math.hypot(nx, nz));
            // bend lies in [-0.12, 0.12), which shifts the first control point sideways by up to
            // 12% of the a-to-b vector.
            double bend = (unit(a.gx, a.gz, 89) - 0.5) * 0.24;
            double c1x = a.x + dx * 0.33 - dz * bend, c1z = a.z + dz * 0.33 + dx * bend;
            double c2x = b.x - nx / nlen * len * 0.33, c2z = b.z - nz / nlen * len * 0.33;
            // Holds nine samples at t = 0, 1/8, ..., 1 as x, z pairs, so the first is a and the
            // last is b.
            double[] pts = new double[18];
            for (int i = 0; i <= 8; i++) {
                double t = i / 8.0, inv = 1 - t;
                pts[i*2] = inv*inv*inv*a.x + 3*inv*inv*t*c1x + 3*inv*t*t*c2x + t*t*t*b.x;
                pts[i*2+1] = inv*inv*inv*a.z + 3*inv*inv*t*c1z + 3*inv*t*t*c2z + t*t*t*b.z;
            }
            a.line = pts; return pts;
        }
        synchronized double ridge(int x, int z, double noiseValley) {
            // Clearing happens only at entry, so nodes used during one call stay consistent.
            // Cleared nodes are rebuilt from the seed and functions on the next lookup.
            if (nodes.size() > 4096) nodes.clear(); // keep the node cache bounded
            // gx, gz is the cell holding the block. Jitter keeps each node inside its own cell, so
            // the 3x3 cells around it hold the nearby nodes.
            int gx = (int) Math.floor(x / spacing), gz = (int) Math.floor(z / spacing); double value = Math.max(0.16, noiseValley);
            for (int nz = -1; nz <= 1; nz++) for (int nx = -1; nx <= 1; nx++) {
                Node a = node(gx + nx, gz + nz); if (a.continent < -0.28) continue;
                // A node that receives no flow carves nothing.
                int f = flow(a, 4); if (f == 0) continue;
                Node b = parent(a); double distance;
                if (b == null) distance = Math.hypot(x - a.x, z - a.z);
                else { double[] pts=line(a,b); distance=Double.POSITIVE_INFINITY; for(int i=0;i<16;i+=2) distance=Math.min(distance,segmentDistance(x,z,pts[i],pts[i+1],pts[i+2],pts[i+3])); }
                // Worked: f = 4 and width 1 give channel 6.3, so the falloff radius is 24 + 37.8 =
                // 61.8 blocks. The value is 0 at distance 0, 0.35 at 30.9 and 0.70 beyond 61.8.
                double channel = (3 + Math.sqrt(f) * 1.65) * width;
                // Taking the minimum lets the nearest or widest channel decide the value.
                value = Math.min(value, 0.70 * smooth(distance / (24 + channel * 6)));
            }
            return value;
        }
    }
    private final class Node {
        /**
         * flow holds memoized counts for depths 0 to 4, and line is the cached curve to the
         * parent.
         */
        final int gx, gz; final double x, z, height, continent; final boolean source; Node parent; boolean routed; final int[] flow = {-1,-1,-1,-1,-1}; double[] line;
        /**
         * The node sits at its cell centre, jittered by up to 0.19 spacing on each axis. It
         * samples continents and erosion once at y 64, with x and z snapped down to multiples of
         * 4. height adds 0.12 of erosion to continentalness. About a quarter of nodes with
         * continent above -0.04 become flow sources.
         */
        Node(int gx, int gz) { this.gx=gx; this.gz=gz; x=(gx+.5+(unit(gx,gz,981)-.5)*.38)*spacing; z=(gz+.5+(unit(gx,gz,727)-.5)*.38)*spacing; SinglePointContext c=new SinglePointContext(Math.floorDiv((int) Math.floor(x),4)*4,64,Math.floorDiv((int) Math.floor(z),4)*4); continent=continents.compute(c); height=continent+erosion.compute(c)*.12; source=continent>-.04&&unit(gx,gz,431)<.24; }
    }
}
