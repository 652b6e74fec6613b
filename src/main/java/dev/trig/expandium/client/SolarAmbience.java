/*
 * Client-side ambience for the solar event, driven once per tick with the smoothed heat from the
 * client state. Positive heat starts looping crackle, roar and wind sounds at rising thresholds
 * and samples random surface columns near the player for smoke, flames, heat haze and boiling
 * water. Negative heat runs the cold path, with wind, snowflakes and the occasional glass crack.
 * Every volume is scaled by an exposure value that fades with depth below the sky, and reset stops
 * the looping sounds.
 */
package dev.trig.expandium.client;

import dev.trig.expandium.client.particle.SolarHeatAirParticle;
import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.network.SolarEffects;
import dev.trig.expandium.world.solar.SolarWater;

import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SolarAmbience {
	/**
	 * At most one live instance of each loop is kept; a new one is started only when the field is
	 * null or the old sound has stopped.
	 */
	private static SolarHeatSound crackle;
	private static SolarHeatSound roar;
	private static SolarHeatSound wind;

	public static void reset() {
		if (crackle != null)
			crackle.finish();
		if (roar != null)
			roar.finish();
		if (wind != null)
			wind.finish();
		wind = null;
		roar = null;
		crackle = null;
	}

	public static void load() {
		ParticleProviderRegistry.getInstance().register(SolarEffects.HEAT_AIR,
				sprites -> (type, level, x, y, z, vx, vy, vz, random) -> new SolarHeatAirParticle(level, sprites, x, y,
						z));
	}

	/**
	 * Blocks that count as burning ground and so emit smoke and flames; other surfaces do so only
	 * at extreme heat.
	 */
	public static boolean hotSurface(BlockState state) {
		Block b = state.getBlock();
		return b == ExpandiumModBlocks.WARMSTONE || b == ExpandiumModBlocks.HOTSTONE
				|| b == ExpandiumModBlocks.SCORCHSTONE || b == ExpandiumModBlocks.BURNSTONE
				|| b == ExpandiumModBlocks.INFERNOSTONE || b == ExpandiumModBlocks.LAVASTONE
				|| b == ExpandiumModBlocks.OUTERSTONE || b == ExpandiumModBlocks.CORESTONE
				|| b == ExpandiumModBlocks.SCORCHED_LOG || b == ExpandiumModBlocks.SCORCHED_PLANKS
				|| b == ExpandiumModBlocks.SCORCHED_LEAVES || b == ExpandiumModBlocks.HOT_ASH
				|| b == ExpandiumModBlocks.SCORCHING_ASH || b == Blocks.FIRE || b == Blocks.LAVA;
	}

	/**
	 * Depth at which ambience goes silent, growing slowly with heat: heat 0 gives 3 blocks, and
	 * heat 225 gives 3 + 5·log10(10) = 8 blocks.
	 */
	public static double soundDepth(double heat) {
		return 3.0 + 5.0 * Math.log10(1.0 + Math.abs(heat) / 25.0);
	}

	/**
	 * Smoothstep fade from full volume at 20% of the silence depth down to zero at that depth. For
	 * heat 225 the range is 1.6 to 8, so a depth of 4.8 gives t = 0.5 and a volume of 0.5.
	 */
	public static float depthVolume(double depth, double heat) {
		double end = soundDepth(heat), start = end * 0.2;
		double t = Math.max(0.0, Math.min(1.0, (depth - start) / (end - start)));
		return (float) (1.0 - t * t * (3.0 - 2.0 * t));
	}

	/**
	 * Returns 1 when the player's eyes see the sky, 0 when there is no level, player or loaded
	 * chunk, and otherwise a fade based on the eye's depth below the column's top solid block.
	 */
	public static float soundExposure(Minecraft c) {
		if (c.level == null || c.player == null)
			return 0.0F;
		BlockPos pos = c.player.blockPosition();
		LevelChunk chunk = c.level.getChunkSource().getChunk(pos.getX() >> 4, pos.getZ() >> 4, ChunkStatus.FULL,
				false);
		if (chunk == null)
			return 0.0F;
		if (c.level.canSeeSky(BlockPos.containing(c.player.getX(), c.player.getEyeY(), c.player.getZ())))
			return 1.0F;
		// The heightmap takes coordinates local to the chunk, so the low four bits of x and z are
		// used.
		int top = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, pos.getX() & 15, pos.getZ() & 15);
		return depthVolume(top + 1 - c.player.getEyeY(), SolarClient.currentHeat());
	}

	/**
	 * Takes cold as a positive amount, which is the negated heat.
	 */
	private static void coldTick(Minecraft c, double cold) {
		float exposure = soundExposure(c);
		ClientLevel level = c.level;
		RandomSource rng = level.getRandom();
		if (cold >= 35.0 && exposure > 0.0F && (wind == null || wind.isStopped())) {
			wind = SolarHeatSound.wind(level);
			c.getSoundManager().play(wind);
		}
		if (cold < 5.0 || exposure <= 0.0F)
			return;
		// The number of snowflakes grows with the square root of the cold. For example, cold 100
		// gives 1 + 10/5 = 3 flakes, and the cap of 10 is reached at cold 2025.
		int count = (int) Math.min(10.0, 1.0 + Math.sqrt(cold) / 5.0);
		for (int i = 0; i < count; i++) {
			double x = c.player.getX() + rng.nextDouble() * 24.0 - 12.0;
			double z = c.player.getZ() + rng.nextDouble() * 24.0 - 12.0;
			double y = c.player.getEyeY() + rng.nextDouble() * 8.0 - 2.0;
			BlockPos p = BlockPos.containing(x, y, z);
			// Flakes spawn only in loaded chunks at open-sky spots, so none appear under roofs.
			if (level.hasChunkAt(p) && level.canSeeSky(p))
				level.addParticle(ParticleTypes.SNOWFLAKE, x, y, z, -0.025, -0.018, 0.01);
		}
		// Checked every 120 ticks with a 1 in 4 chance, so on average one crack sound every 480
		// ticks.
		if (cold >= 60.0 && level.getGameTime() % 120 == 0 && rng.nextInt(4) == 0)
			level.playLocalSound(c.player.getX(), c.player.getY(), c.player.getZ(), SoundEvents.GLASS_BREAK,
					SoundSource.AMBIENT, 0.035F * exposure, 0.55F, false);
	}

	/**
	 * A disabled config stops all loops through reset. Heat below 6 but not negative does nothing.
	 */
	public static void tick(Minecraft c, double heat) {
		if (!ExpandiumConfig.enabled("visuals.solar_ambience")) {
			reset();
			return;
		}
		if (c.level == null || c.player == null)
			return;
		if (heat < 0.0D) {
			coldTick(c, -heat);
			return;
		}
		if (heat < 6.0D)
			return;
		float exposure = soundExposure(c);
		ClientLevel level = c.level;
		RandomSource rng = level.getRandom();
		long tick = level.getGameTime();
		if (exposure > 0.0F && heat >= 25.0D && (crackle == null || crackle.isStopped())) {
			crackle = new SolarHeatSound(level, false);
			c.getSoundManager().play(crackle);
		}
		if (exposure > 0.0F && heat >= 150.0D && (roar == null || roar.isStopped())) {
			roar = new SolarHeatSound(level, true);
			c.getSoundManager().play(roar);
		}
		if (exposure > 0.0F && heat >= 75.0D && (wind == null || wind.isStopped())) {
			wind = SolarHeatSound.wind(level);
			c.getSoundManager().play(wind);
		}
		// More columns are sampled per tick as heat climbs: 4, then 8 from 1000, then 12 from
		// 100000.
		int samples = heat >= 100000.0D ? 12 : heat >= 1000.0D ? 8 : 4;
		boolean sounded = false;
		for (int i = 0; i < samples; i++) {
			// A random column within 24 blocks on each axis (nextInt(49) - 24 gives -24..24),
			// skipped if its chunk is not fully loaded.
			int x = c.player.getBlockX() + rng.nextInt(49) - 24;
			int z = c.player.getBlockZ() + rng.nextInt(49) - 24;
			LevelChunk chunk = level.getChunkSource().getChunk(x >> 4, z >> 4, ChunkStatus.FULL, false);
			if (chunk == null)
				continue;
			int y = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING, x & 15, z & 15);
			BlockPos p = new BlockPos(x, y, z);
			BlockState state = chunk.getBlockState(p);
			if (state.isAir())
				continue;
			double px = x + rng.nextDouble(), py = y + 1.05, pz = z + rng.nextDouble();
			boolean water = SolarWater.evaporates(state);
			if (water) {
				// Boiling chance is heat/150 capped at 0.85; for example, heat 75 gives a 50%
				// chance per sampled water column.
				if (rng.nextDouble() < Math.min(0.85, heat / 150.0)) {
					level.addParticle(ParticleTypes.BUBBLE, px, y + 0.6, pz, 0.0, 0.035, 0.0);
					if (rng.nextInt(3) == 0)
						level.addParticle(ParticleTypes.CLOUD, px, py, pz, 0.0, 0.035, 0.0);
				}
				// The sounded flag limits each tick to one positional sound, whichever column
				// reaches it first.
				if (exposure > 0.0F && !sounded && tick % 60L == 0L) {
					level.playLocalSound(px, py, pz, SoundEvents.FIRE_EXTINGUISH, SoundSource.AMBIENT,
							0.045F * exposure, 0.65F, false);
					sounded = true;
				}
				continue;
			}
			// At heat 100000 or more, any non-air, non-water surface smokes, not just hot blocks.
			if (!hotSurface(state) && heat < 100000.0D)
				continue;
			if (rng.nextInt(3) == 0)
				level.addParticle(ParticleTypes.LARGE_SMOKE, px, py, pz, 0.0, 0.045, 0.0);
			if (heat > 40.0D && rng.nextInt(4) == 0)
				level.addParticle(ParticleTypes.SMALL_FLAME, px, py + 0.1, pz, (rng.nextDouble() - 0.5) * 0.025, 0.035,
						(rng.nextDouble() - 0.5) * 0.025);
			if (heat > 50.0D && rng.nextInt(2) == 0)
				level.addParticle(SolarEffects.HEAT_AIR, px, py + 0.25, pz, 0.0, 0.02, 0.0);
			if (exposure > 0.0F && !sounded && tick % 45L == 0L) {
				level.playLocalSound(px, py, pz, heat > 500.0D ? SoundEvents.LAVA_AMBIENT : SoundEvents.FIRE_AMBIENT,
						SoundSource.AMBIENT, (heat > 500.0D ? 0.30F : 0.22F) * exposure, 0.75F + rng.nextFloat() * 0.2F,
						false);
				sounded = true;
			} else if (exposure > 0.0F && !sounded && heat > 100.0D && tick % 100L == 0L) {
				level.playLocalSound(px, py, pz, SoundEvents.LAVA_POP, SoundSource.AMBIENT, 0.18F * exposure, 0.7F,
						false);
				sounded = true;
			}
		}
	}
}
