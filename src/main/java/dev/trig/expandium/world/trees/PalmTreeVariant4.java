/*
 * Grows an eight-log palm leaning one block west every third log, with four-block fronds.
 */
package dev.trig.expandium.world.trees;

import net.minecraft.world.level.LevelAccessor;

public class PalmTreeVariant4 {
	public static boolean eventResult = true;

	public static void execute(LevelAccessor world, double x, double y, double z) {
		PalmTreeVariant1.grow(world, x, y, z, 8, -1, 0, 4);
	}
}
