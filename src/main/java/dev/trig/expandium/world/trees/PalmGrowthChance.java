/*
 * Returns true or false at random, favouring false.
 */
package dev.trig.expandium.world.trees;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public class PalmGrowthChance {
	public static boolean eventResult = true;
	public static boolean execute() {
		double random = 0;
		random = Mth.nextInt(RandomSource.create(), 1, 100);
		// Mth.nextInt includes both bounds, so only 1 to 44 pass: 44 of 100 values.
		if (random < 45) {
			return true;
		}
		return false;
		
	}
}
