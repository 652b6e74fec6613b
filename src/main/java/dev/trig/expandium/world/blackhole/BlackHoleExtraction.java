package dev.trig.expandium.world.blackhole;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.state.BlockState;

/** Surface test for blocks outside the crater: only blocks with an open face come loose. */
public final class BlackHoleExtraction {
    /** True if a loaded neighbour is air, fluid or not a full collision block. */
    public static boolean exposed(ServerLevel world, BlackHoleEntity hole, BlockPos pos) {
        for (Direction d : Direction.values()) {
            BlockPos p = pos.relative(d);
            if (!world.hasChunkAt(p)) continue;
            BlockState neighbor = world.getBlockState(p);
            if (neighbor.isAir() || !neighbor.getFluidState().isEmpty() || !neighbor.isCollisionShapeFullBlock(world, p)) return true;
        }
        return false;
    }
}
