/*
 * Counts calls on consecutive game ticks and fires MeteorLauncher once a random target of 50 to
 * 125 calls is reached; the counters are static, so every caller shares one countdown.
 */
package dev.trig.expandium.world.meteor;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelAccessor;

public class MeteorBoundTickCondition {
	private static int tickCount = 0;
	private static int targetTicks = -1;
	private static long lastCalledTick = -1;

	public static void execute(LevelAccessor world, double x, double y, double z) {
		long currentTime = world.getLevelData().getGameTime();

		// A gap of more than one game tick since the last call restarts the countdown with a fresh
		// target.
		if (lastCalledTick != -1 && currentTime - lastCalledTick > 1) {
			tickCount = 0;
			targetTicks = -1;
		}
		lastCalledTick = currentTime;
		if (targetTicks == -1) {
			targetTicks = Mth.nextInt(RandomSource.create(), 50, 125);
		}
		tickCount++;
		if (tickCount >= targetTicks) {
			tickCount = 0;
			targetTicks = Mth.nextInt(RandomSource.create(), 50, 125);
			MeteorLauncher.execute(world, x, y, z);
		}
	}
}
