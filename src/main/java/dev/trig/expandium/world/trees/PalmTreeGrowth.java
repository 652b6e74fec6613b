/*
 * On the server side only, picks one of four palm tree variants with equal odds and hands it the
 * given position; client calls do nothing.
 */
package dev.trig.expandium.world.trees;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;

public class PalmTreeGrowth {
	public static boolean eventResult = true;
	public static void execute(LevelAccessor world, double x, double y, double z) {
		double random = 0;
		if (!world.isClientSide()) {
			// Both bounds are inclusive, so each branch below gets a one-in-four chance.
			random = Mth.nextInt(RandomSource.create(), 1, 4);
			if (random == 1) {
				PalmTreeVariant1.execute(world, x, y, z);
			} else if (random == 2) {
				PalmTreeVariant2.execute(world, x, y, z);
			} else if (random == 3) {
				PalmTreeVariant3.execute(world, x, y, z);
			} else if (random == 4) {
				PalmTreeVariant4.execute(world, x, y, z);
			}
		}
	}
}
