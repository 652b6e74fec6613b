package dev.trig.expandium.world.alpha;

import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class ClassicGrassTick {
    public static boolean eventResult = true;

    // Grass under a block that keeps the light out dies back to dirt
    public static void execute(LevelAccessor world, double x, double y, double z) {
        BlockPos pos = BlockPos.containing(x, y, z);
        if (world.getMaxLocalRawBrightness(pos.above()) < 4 && world.getBlockState(pos.above()).getLightDampening() > 2) {
            world.setBlock(pos, ExpandiumModBlocks.CLASSIC_DIRT_BLOCK.defaultBlockState(), 3);
        }
    }
}
