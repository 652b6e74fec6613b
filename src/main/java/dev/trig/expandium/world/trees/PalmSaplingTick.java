/*
 * On the server only, grows a palm tree at the given position when PalmGrowthChance.execute() is
 * true and the local raw brightness there is above 9.
 */
package dev.trig.expandium.world.trees;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.LevelAccessor;

public class PalmSaplingTick {
	public static boolean eventResult = true;
	public static void execute(LevelAccessor world, double x, double y, double z) {
		double light = 0;
		if (!world.isClientSide()) {
			light = 9;
			if (PalmGrowthChance.execute() && light < world.getMaxLocalRawBrightness(BlockPos.containing(x, y, z))) {
				PalmTreeGrowth.execute(world, x, y, z);
			}
		}
	}
}
