/*
 * Helps a villager escape a black hole: it shuts nearby doors, stops moving if the villager is
 * already under cover, and otherwise samples twelve nearby standing spots and walks to the best
 * reachable one. enclosed decides what counts as cover, both for the villager's own spot and when
 * scoring candidates.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/** Conservative local navigation for residents fleeing an approaching hole. */
public final class BlackHoleShelter {
    /**
     * A spot is enclosed when the sky is not visible above it and at least 3 of the 4 horizontal
     * directions hit a closed door or a full collision block within 4 cells. An unloaded chunk
     * along a ray counts as a wall, but an unloaded spot is never enclosed.
     */
    public static boolean enclosed(ServerLevel world, BlockPos pos) {
        if (!world.hasChunkAt(pos) || world.canSeeSky(pos.above())) return false;
        int walls = 0;
        for (Direction d : Direction.Plane.HORIZONTAL) {
            for (int n = 1; n <= 4; n++) {
                BlockPos p = pos.relative(d, n);
                if (!world.hasChunkAt(p)) { walls++; break; }
                BlockState state = world.getBlockState(p);
                if (state.getBlock() instanceof DoorBlock door && !door.isOpen(state) || state.isCollisionShapeFullBlock(world, p)) { walls++; break; }
            }
        }
        return walls >= 3;
    }

    public static void seek(ServerLevel world, Villager villager, BlackHoleEntity hole) {
        BlockPos origin = villager.blockPosition();
        // Close open doors nearby unless the hole's pull at the door would force them open.
        for (BlockPos p : BlockPos.betweenClosed(origin.offset(-2, -1, -2), origin.offset(2, 1, 2))) {
            if (!world.hasChunkAt(p)) continue;
            BlockState state = world.getBlockState(p);
            // Only lower halves are handled, so each door is toggled once; the 5x3x5 box is
            // centred on the villager.
            if (state.getBlock() instanceof DoorBlock door && state.getValue(DoorBlock.HALF) == DoubleBlockHalf.LOWER
                && door.isOpen(state) && !BlackHoleDisturbance.shouldOpen(BlackHoleDisturbance.force(hole, Vec3.atCenterOf(p)), door.type().canOpenByHand()))
                door.setOpen(villager, world, state, p, false);
        }
        if (enclosed(world, origin)) { villager.getNavigation().stop(); return; }
        // Flat direction away from the hole; when the villager is almost straight above or below
        // it, +X is used instead.
        Vec3 away = villager.position().subtract(hole.position()).multiply(1, 0, 1).normalize();
        if (away.lengthSqr() < 1.0E-3) away = new Vec3(1, 0, 0);
        record Candidate(BlockPos pos, double score) {}
        List<Candidate> candidates = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            double angle = i * Math.PI * 2.0 / 12.0;
            // Samples are taken at 30 degree steps, with even indexes at radius 5 and odd ones at
            // radius 9.
            int radius = i % 2 == 0 ? 5 : 9;
            int x = origin.getX() + (int) Math.round(Math.cos(angle) * radius);
            int z = origin.getZ() + (int) Math.round(Math.sin(angle) * radius);
            // Only the lowest standable cell per direction is considered.
            for (int dy = -2; dy <= 2; dy++) {
                BlockPos p = new BlockPos(x, origin.getY() + dy, z);
                // A cell is standable when it has a full block below, no collision in it or in the
                // cell above, and stays inside the height limits.
                if (!world.hasChunkAt(p) || p.getY() <= world.getMinY() || p.getY() + 1 >= world.getMaxY()
                    || !world.getBlockState(p.below()).isCollisionShapeFullBlock(world, p.below())
                    || !world.getBlockState(p).getCollisionShape(world, p).isEmpty()
                    || !world.getBlockState(p.above()).getCollisionShape(world, p.above()).isEmpty()) continue;
                double outward = Vec3.atCenterOf(p).subtract(villager.position()).dot(away);
                // A cell toward the hole is kept only if it is enclosed; otherwise the scan moves
                // up to the next dy.
                if (outward < 0 && !enclosed(world, p)) continue;
                // On open ground straight away from the hole, radius 5 scores about 5 - 25*0.015 =
                // 4.6 and radius 9 about 9 - 81*0.015 = 7.8. Any enclosed cell adds 100 and so
                // outranks every open one.
                double score = (enclosed(world, p) ? 100 : 0) + outward - p.distSqr(origin) * 0.015;
                candidates.add(new Candidate(p, score));
                break;
            }
        }
        candidates.sort(Comparator.comparingDouble(Candidate::score).reversed());
        // Only the three best scores are pathed. The first path that reaches its target is
        // followed at speed 1.15; if none does, the villager stops.
        for (int i = 0; i < Math.min(3, candidates.size()); i++) {
            Path path = villager.getNavigation().createPath(candidates.get(i).pos(), 0);
            if (path != null && path.canReach()) { villager.getNavigation().moveTo(path, 1.15); return; }
        }
        villager.getNavigation().stop();
    }
}
