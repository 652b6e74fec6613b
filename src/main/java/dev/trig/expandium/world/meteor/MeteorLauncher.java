/*
 * Spawns a meteorite projectile near a point, but only on a server level; other level types do
 * nothing.
 */
package dev.trig.expandium.world.meteor;

import dev.trig.expandium.init.ExpandiumModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.LevelAccessor;

public class MeteorLauncher {
	public static boolean eventResult = true;

	public static void execute(LevelAccessor world, double x, double y, double z) {
		if (world instanceof ServerLevel level) {
			// Each horizontal offset is drawn separately from -100 to 100 inclusive, and the spawn
			// is 50 blocks above y. For example, x = 10 lands anywhere from -90 to 110.
			Entity entityToSpawn = ExpandiumModEntities.METEORITE_PROJECTILE.spawn(level,
					BlockPos.containing(x + Mth.nextInt(RandomSource.create(), -100, 100), y + 50,
							z + Mth.nextInt(RandomSource.create(), -100, 100)),
					EntitySpawnReason.MOB_SUMMONED);
			if (entityToSpawn != null) {
				// Zeroes the spawned entity's velocity so it starts from rest.
				entityToSpawn.setDeltaMovement(0, 0, 0);
			}
		}
	}
}
