/*
 * Sends an animal into shade when the ambient solar heat from SolarEnvironmentScheduler is above
 * 5. canUse limits itself by a heat-dependent interval, rolls a heat-dependent chance and claims a
 * search slot from the scheduler. It then samples nearby columns for a covered, standable spot and
 * builds a path to the nearest one. start follows that path at a heat-scaled speed for at most 200
 * ticks, and canContinueToUse rechecks heat every 20 ticks, ending once heat drops to 5 or the
 * path finishes.
 */
package dev.trig.expandium.world.solar;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.pathfinder.Path;

public final class SeekSolarShadeGoal extends Goal {
    private final Animal animal;
    /**
     * Game-time tick before which canUse does no work; expires and nextHeatCheck are game-time
     * ticks too, and heat caches the last value read.
     */
    private long nextSearch;
    private long expires;
    private long nextHeatCheck;
    private Path path;
    private double heat;

    public SeekSolarShadeGoal(Animal animal) {
        this.animal = animal;
        setFlags(EnumSet.of(Flag.MOVE));
    }

    /**
     * Ticks between searches shrink as heat rises: heat 5 gives 120, heat 15 gives 120 / 2 = 60,
     * heat 45 gives 40, and the result never goes below 10.
     */
    public static int searchInterval(double heat) {
        return (int) Math.max(10.0, 120.0 / (1.0 + Math.sqrt(Math.max(0.0, heat - 5.0) / 10.0)));
    }

    /**
     * Chance per search to seek shade: zero at heat 5 or below, heat 15 gives 0.15 + 0.25 * ln 2 ≈
     * 0.32, and it is capped at 0.95.
     */
    public static double willingness(double heat) {
        return heat <= 5.0 ? 0.0 : Math.min(0.95, 0.15 + 0.25 * Math.log1p((heat - 5.0) / 10.0));
    }

    private boolean sitting() {
        return animal instanceof TamableAnimal tame && tame.isOrderedToSit();
    }

    @Override
    public boolean canUse() {
        if (!(animal.level() instanceof ServerLevel level) || !animal.isAlive() || animal.isPassenger() || sitting()) return false;
        long now = level.getGameTime();
        if (now < nextSearch) return false;
        heat = SolarEnvironmentScheduler.ambientHeat(level);
        // The next search is scheduled before the checks below, so failed checks and failed rolls
        // still wait the full interval plus up to 19 ticks of jitter, which spreads animals over
        // different ticks.
        nextSearch = now + searchInterval(heat) + animal.getRandom().nextInt(20);
        if (heat <= 5.0 || !level.dimensionType().hasSkyLight() || !level.canSeeSky(animal.blockPosition().above()) || animal.getRandom().nextDouble() >= willingness(heat))
            return false;
        if (!SolarEnvironmentScheduler.claimShadeSearch(level)) {
            // When the scheduler grants no search slot, retry sooner, 5 to 19 ticks later.
            nextSearch = now + 5L + animal.getRandom().nextInt(15);
            return false;
        }

        BlockPos origin = animal.blockPosition();
        BlockPos best = null;
        double bestDistance = Double.MAX_VALUE;
        // Sampling radius grows with heat: heat 5 gives 6 blocks, heat 21 gives 6 + 4 = 10, and it
        // is capped at 24.
        int radius = (int) Math.min(24.0, 6.0 + Math.sqrt(Math.max(0.0, heat - 5.0)));
        for (int i = 0; i < 14; i++) {
            int x = origin.getX() + animal.getRandom().nextInt(radius * 2 + 1) - radius;
            int z = origin.getZ() + animal.getRandom().nextInt(radius * 2 + 1) - radius;
            // Columns in chunks that are not loaded are skipped rather than loaded.
            LevelChunk chunk = level.getChunkSource().getChunkNow(x >> 4, z >> 4);
            if (chunk == null) continue;
            BlockPos candidate = new BlockPos(x, origin.getY(), z);
            // If the animal's own height is not shelter, try the block above the topmost non-leaf
            // block, which lets spots under tree canopies count.
            if (!shelter(level, candidate)) candidate = new BlockPos(x, chunk.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x & 15, z & 15) + 1, z);
            if (shelter(level, candidate)) {
                double distance = candidate.distSqr(origin);
                if (distance < bestDistance) {
                    best = candidate;
                    bestDistance = distance;
                }
            }
        }
        if (best == null) return false;
        path = animal.getNavigation().createPath(best, 0);
        // The goal starts only with a path that reaches the chosen spot.
        return path != null && path.canReach();
    }

    /**
     * A spot is shelter when it lies inside the world's height range with room for a block above,
     * has no sky view from that block, both cells have empty collision shapes, the spot holds no
     * fluid, and the block below has a sturdy top face.
     */
    private static boolean shelter(ServerLevel level, BlockPos pos) {
        return pos.getY() > level.getMinY()
                && pos.getY() + 1 < level.getMaxY()
                && !level.canSeeSky(pos.above())
                && level.getBlockState(pos).getCollisionShape(level, pos).isEmpty()
                && level.getBlockState(pos.above()).getCollisionShape(level, pos.above()).isEmpty()
                && level.getBlockState(pos).getFluidState().isEmpty()
                && level.getBlockState(pos.below()).isFaceSturdy(level, pos.below(), Direction.UP);
    }

    @Override
    public void start() {
        if (animal.level() instanceof ServerLevel level) {
            expires = level.getGameTime() + 200L;
            // Zero makes canContinueToUse refresh heat on its first call.
            nextHeatCheck = 0L;
        }
        // Speed modifier: heat 5 gives 1.0, heat 15 gives 1.0 + 0.04 * ln 11 ≈ 1.10, capped at
        // 1.35.
        animal.getNavigation().moveTo(path, Math.min(1.35, 1.0 + Math.log1p(Math.max(0.0, heat - 5.0)) * 0.04));
    }

    @Override
    public boolean canContinueToUse() {
        if (!(animal.level() instanceof ServerLevel level) || animal.isPassenger() || sitting() || level.getGameTime() >= expires || animal.getNavigation().isDone())
            return false;
        if (level.getGameTime() >= nextHeatCheck) {
            heat = SolarEnvironmentScheduler.ambientHeat(level);
            nextHeatCheck = level.getGameTime() + 20L;
        }
        return heat > 5.0;
    }

    @Override
    public void stop() {
        animal.getNavigation().stop();
        path = null;
    }
}
