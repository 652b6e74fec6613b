/*
 * Starts a strike: plays a siren at the target, then after a queued delay keeps the surrounding
 * chunks loaded and spawns a NUKE_PROJECTILE 220 blocks above it, carrying the chosen yield and
 * falling nose-down.
 */
package dev.trig.expandium.world.nuke;

import dev.trig.expandium.ExpandiumMod;
import dev.trig.expandium.init.ExpandiumModEntities;
import dev.trig.expandium.init.ExpandiumModSounds;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.TicketType;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelAccessor;

public class NukeLauncher {
	public static boolean eventResult = true;

	public static void execute(LevelAccessor world, double x, double y, double z) {
		execute(world, x, y, z, NukeYield.KT_500);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, NukeYield yield) {
		if (!(world instanceof ServerLevel level)) return;

		BlockPos target = BlockPos.containing(x, y, z);

		level.playSound(null, target, ExpandiumModSounds.NUKE_SIREN, SoundSource.BLOCKS, 1.0f, 1.0f);

		// 120 is the delay passed to queueServerWork, which separates the siren from the spawn.
		ExpandiumMod.queueServerWork(120, () -> {
			// A radius-3 chunk ticket around the target keeps the impact area loaded while the
			// projectile falls.
			level.getChunkSource().addTicketWithRadius(
					TicketType.PORTAL, ChunkPos.containing(target), 3);
			final var nuke = ExpandiumModEntities.NUKE_PROJECTILE.spawn(
					level, BlockPos.containing(x, y + 220, z), EntitySpawnReason.MOB_SUMMONED);
			if (nuke != null) {
				nuke.setYield(yield);
				nuke.setDeltaMovement(0, 0, 0);
				nuke.setGlowingTag(false);
				// Setting xRotO and yRotO together with the current rotation stops clients from
				// interpolating from a default orientation.
				nuke.setXRot(-90);
				nuke.xRotO = -90;
				nuke.setYRot(0);
				nuke.yRotO = 0;
			}
		});
	}
}
