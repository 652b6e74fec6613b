package dev.trig.expandium.world.alpha;

import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class ClassicDirtTick {
    public static boolean eventResult = true;

    // Uncovered, lit dirt turns to grass when grass lies within one block across, one below or three above
    public static void execute(LevelAccessor world, double x, double y, double z) {
        BlockPos pos = BlockPos.containing(x, y, z);
        if (world.getMaxLocalRawBrightness(pos.above()) < 4 || world.getBlockState(pos.above()).getLightDampening() > 2)
            return;
        for (BlockPos near : BlockPos.betweenClosed(pos.offset(-1, -1, -1), pos.offset(1, 3, 1))) {
            if (world.getBlockState(near).is(ExpandiumModBlocks.CLASSIC_GRASS_BLOCK)) {
                world.setBlock(pos, ExpandiumModBlocks.CLASSIC_GRASS_BLOCK.defaultBlockState(), 3);
                return;
            }
        }
    }
}
