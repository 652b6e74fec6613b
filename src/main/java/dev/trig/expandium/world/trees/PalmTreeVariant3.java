/*
 * Grows a five-log palm leaning one block south every third log, with two-block fronds.
 */
package dev.trig.expandium.world.trees;

import net.minecraft.world.level.LevelAccessor;

public class PalmTreeVariant3 {
	public static boolean eventResult = true;

	public static void execute(LevelAccessor world, double x, double y, double z) {
		PalmTreeVariant1.grow(world, x, y, z, 5, 0, 1, 2);
	}
}
