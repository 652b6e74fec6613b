package dev.trig.expandium.world.blackhole;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.Vec3;

/**
 * Doors, trapdoors and fence gates pulled open by a hole.
 *
 * <p>The pull at a door is the hole's directional stress. Doors that open by hand give way at the
 * stress that tears blocks loose; iron ones only at the stress that tears a block as hard as iron.</p>
 */
public final class BlackHoleDisturbance {
    private static final int STEPS = 128;

    /**
     * Walks the hole's door sampler a bounded number of positions per call. Block stress falls off at
     * least with the cube of distance, so the opening stress, a quarter of the terrain threshold, ends
     * within the cube root of four times the terrain radius.
     */
    public static void doors(ServerLevel world, BlackHoleEntity hole, BlackHoleTerrainSampler sampler) {
        sampler.configure(hole.position(), hole.terrainRadius() * Math.cbrt(4.0));
        for (int i = 0; i < STEPS; i++) {
            BlockPos pos = sampler.next();
            if (pos != null && pos.getY() >= world.getMinY() && pos.getY() < world.getMaxY() && world.hasChunkAt(pos))
                openAt(world, hole, pos);
        }
    }

    public static void openAt(ServerLevel world, BlackHoleEntity hole, BlockPos pos) {
        BlockState state = world.getBlockState(pos);
        boolean byHand;
        if (state.getBlock() instanceof DoorBlock door) byHand = door.type().canOpenByHand();
        else if (state.getBlock() instanceof TrapDoorBlock trapDoor) byHand = trapDoor.getType().canOpenByHand();
        else if (state.getBlock() instanceof FenceGateBlock) byHand = true;
        else return;
        if (state.getValue(BlockStateProperties.OPEN) || !shouldOpen(force(hole, Vec3.atCenterOf(pos)), byHand)) return;
        if (state.getBlock() instanceof DoorBlock door) door.setOpen(hole, world, state, pos, true);
        else world.setBlock(pos, state.setValue(BlockStateProperties.OPEN, true), 10);
    }

    public static double force(BlackHoleEntity hole, Vec3 point) {
        return hole.directionalStress(point);
    }

    public static boolean shouldOpen(double force, boolean canOpenByHand) {
        return force > (canOpenByHand ? 0.006 : 0.045);
    }
}
