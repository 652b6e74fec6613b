package dev.trig.expandium.world.blackhole;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Registry of the holes that ticked recently in each level, on both sides.
 *
 * <p>A hole counts as live while it keeps ticking: removed holes and holes not seen for more than
 * a tick (unloaded or disabled) drop out. Fluids and villagers ask it about nearby holes.</p>
 */
public final class BlackHoleInfluence {
    /**
     * Weak keys let unloaded levels and dropped holes be collected. Each hole maps to the game
     * time it last ticked.
     */
    private static final Map<Level, Map<BlackHoleEntity, Long>> live = new WeakHashMap<>();

    /**
     * Synchronized because both sides call in, each from its own thread.
     */
    public static synchronized void track(BlackHoleEntity hole) {
        holes(hole.level()).put(hole, hole.level().getGameTime());
    }

    private static Map<BlackHoleEntity, Long> holes(Level level) {
        Map<BlackHoleEntity, Long> holes = live.computeIfAbsent(level, key -> new WeakHashMap<>());
        // Pruned on every lookup. A hole last seen at tick 100 still counts at 101 and is dropped
        // at 102.
        holes.entrySet().removeIf(entry -> entry.getKey().isRemoved() || level.getGameTime() - entry.getValue() > 1);
        return holes;
    }

    /** True if a live hole keeps fluids from flowing back into this position. */
    public static synchronized boolean drains(ServerLevel level, BlockPos pos) {
        for (BlackHoleEntity hole : holes(level).keySet()) if (hole.preventsFluidRefill(pos)) return true;
        return false;
    }

    /** Nearest unpaused live hole whose entity pull or terrain erosion reaches this position, or null. */
    public static synchronized BlackHoleEntity threat(ServerLevel level, Vec3 pos) {
        BlackHoleEntity nearest = null;
        double best = Double.MAX_VALUE;
        for (BlackHoleEntity hole : holes(level).keySet()) {
            // Reach is the larger of pull range and terrain radius. Squared distances avoid a
            // square root.
            double reach = Math.max(hole.range(), hole.terrainRadius()), distance = hole.distanceToSqr(pos);
            // Paused holes never count; on a tie the first hole found is kept.
            if (!hole.paused() && distance <= reach * reach && distance < best) {
                best = distance;
                nearest = hole;
            }
        }
        return nearest;
    }
}
