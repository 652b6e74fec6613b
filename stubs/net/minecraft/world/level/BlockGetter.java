// Stand-in for Minecraft's BlockGetter: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface BlockGetter extends LevelHeightAccessor {
    /**
     * A default that returns null, unlike Minecraft, where this method is abstract, so an
     * implementer here that does not override it reports no block entity at any position.
     */
    default BlockEntity getBlockEntity(BlockPos pos) {
        return null;
    }

    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    default int getLightEmission(BlockPos pos) {
        return getBlockState(pos).getLightEmission();
    }

    /** Ray march through the blocks from ctx.getFrom() to ctx.getTo(); the first block shape hit wins (callers ignore fluids). */
    default BlockHitResult clip(ClipContext ctx) {
        return traverseBlocks(ctx.getFrom(), ctx.getTo(), ctx, (c, pos) -> clipShape(c.getFrom(), c.getTo(), pos, c.getBlockShape(getBlockState(pos), this, pos)), c -> {
            Vec3 d = c.getFrom().subtract(c.getTo());
            return BlockHitResult.miss(c.getTo(), Direction.getApproximateNearest(d.x, d.y, d.z), BlockPos.containing(c.getTo()));
        });
    }

    /** The nearest hit of the segment on the shape's boxes placed at pos, or null. */
    private static BlockHitResult clipShape(Vec3 from, Vec3 to, BlockPos pos, VoxelShape shape) {
        if (shape.isEmpty()) return null;
        BlockHitResult best = null;
        double bestDist = Double.MAX_VALUE;
        for (AABB local : shape.toAabbs()) {
            AABB box = local.move(pos);
            Optional<Vec3> hit = box.clip(from, to);
            if (hit.isEmpty()) {
                if (box.contains(from)) return new BlockHitResult(from, Direction.getApproximateNearest(from.x - to.x, from.y - to.y, from.z - to.z), pos.immutable(), true);
                continue;
            }
            Vec3 at = hit.get();
            double dist = from.distanceToSqr(at);
            if (dist < bestDist) {
                bestDist = dist;
                best = new BlockHitResult(at, face(box, at), pos.immutable(), false);
            }
        }
        return best;
    }

    private static Direction face(AABB box, Vec3 at) {
        double e = 1.0E-6;
        if (Math.abs(at.x - box.minX) < e) return Direction.WEST;
        if (Math.abs(at.x - box.maxX) < e) return Direction.EAST;
        if (Math.abs(at.y - box.minY) < e) return Direction.DOWN;
        if (Math.abs(at.y - box.maxY) < e) return Direction.UP;
        if (Math.abs(at.z - box.minZ) < e) return Direction.NORTH;
        return Direction.SOUTH;
    }

    /** Visits the block cells crossed by the segment in order (grid DDA); a non-null visitor result ends the walk. */
    static <T, C> T traverseBlocks(Vec3 from, Vec3 to, C context, BiFunction<C, BlockPos, T> visitor, Function<C, T> onMiss) {
        if (from.equals(to)) return onMiss.apply(context);
        double x1 = Mth.lerp(-1.0E-7, to.x, from.x), y1 = Mth.lerp(-1.0E-7, to.y, from.y), z1 = Mth.lerp(-1.0E-7, to.z, from.z);
        double x0 = Mth.lerp(-1.0E-7, from.x, to.x), y0 = Mth.lerp(-1.0E-7, from.y, to.y), z0 = Mth.lerp(-1.0E-7, from.z, to.z);
        int bx = Mth.floor(x0), by = Mth.floor(y0), bz = Mth.floor(z0);
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos(bx, by, bz);
        T result = visitor.apply(context, pos);
        if (result != null) return result;
        double dx = x1 - x0, dy = y1 - y0, dz = z1 - z0;
        int sx = Mth.sign(dx), sy = Mth.sign(dy), sz = Mth.sign(dz);
        double tdx = sx == 0 ? Double.MAX_VALUE : sx / dx;
        double tdy = sy == 0 ? Double.MAX_VALUE : sy / dy;
        double tdz = sz == 0 ? Double.MAX_VALUE : sz / dz;
        double tx = tdx * (sx > 0 ? 1.0 - Mth.frac(x0) : Mth.frac(x0));
        double ty = tdy * (sy > 0 ? 1.0 - Mth.frac(y0) : Mth.frac(y0));
        double tz = tdz * (sz > 0 ? 1.0 - Mth.frac(z0) : Mth.frac(z0));
        while (tx <= 1.0 || ty <= 1.0 || tz <= 1.0) {
            if (tx < ty) {
                if (tx < tz) {
                    bx += sx;
                    tx += tdx;
                } else {
                    bz += sz;
                    tz += tdz;
                }
            } else if (ty < tz) {
                by += sy;
                ty += tdy;
            } else {
                bz += sz;
                tz += tdz;
            }
            result = visitor.apply(context, pos.set(bx, by, bz));
            if (result != null) return result;
        }
        return onMiss.apply(context);
    }
}
