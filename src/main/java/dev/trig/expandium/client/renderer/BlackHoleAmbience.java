/*
 * Plays a looping wind sound for at most one black hole at a time. A client end-tick handler keeps
 * a single static instance. It drops that instance when the client has no level or player, when
 * the sound has stopped, or when its hole is removed or in another level. Otherwise, if no sound
 * is playing, it starts one for the nearest unpaused hole within audibleRange. Each sound's own
 * tick follows the hole's position and eases the volume toward a distance-based target, stopping
 * itself once silent.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.world.blackhole.BlackHoleEntity;
import dev.trig.expandium.world.blackhole.BlackHoleSounds;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.sounds.AbstractTickableSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;

/** Low singularity wind for the nearest active hole, hard-stopped the instant that entity is absent. */
public final class BlackHoleAmbience extends AbstractTickableSoundInstance {
	/**
	 * This is the one playing instance, or null when none is playing. Only the tick handler and
	 * finishAll change it.
	 */
	private static BlackHoleAmbience current;

	private final BlackHoleEntity hole;

	private BlackHoleAmbience(BlackHoleEntity hole) {
		super(BlackHoleSounds.WIND, SoundSource.AMBIENT, RandomSource.create());
		this.hole = hole;
		looping = true;
		delay = 0;
		relative = false;
		// With no attenuation, loudness comes only from targetVolume. Volume starts at 0 and fades
		// in, which canStartSilent allows.
		attenuation = Attenuation.NONE;
		volume = 0F;
		pitch = 0.98F;
	}

	public static void load() {
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.level == null || client.player == null) {
				finishAll();
				return;
			}
			// Entity removal is the source of truth: a stale sound must never outlive its entity.
			if (current != null && (current.isStopped() || current.hole.level() != client.level || current.hole.isRemoved()))
				finishAll();
			if (current != null)
				return;
			BlackHoleEntity nearest = null;
			double best = Double.MAX_VALUE;
			for (Entity entity : client.level.entitiesForRendering()) {
				if (!(entity instanceof BlackHoleEntity hole) || hole.paused())
					continue;
				double d = hole.distanceToSqr(client.player);
				// Squared distances are compared so no square root is needed.
				if (d < audibleRange(hole) * audibleRange(hole) && d < best) {
					best = d;
					nearest = hole;
				}
			}
			if (nearest != null) {
				current = new BlackHoleAmbience(nearest);
				client.getSoundManager().play(current);
			}
		});
	}

	public static double audibleRange(BlackHoleEntity hole) {
		double horizon = Math.max(1D, hole.size());
		double crater = Math.max(horizon, hole.craterRadius());
		// For example, size 10 and crater 20 give max(34, min(224, max(180, 95))) = 180, doubled
		// to 360. The range is 360 to 448 unless the horizon exceeds 200.
		return 2D * Math.max(horizon + 24D, Math.min(224D, Math.max(180D, crater + 75D)));
	}

	/** Larger holes hum slightly lower. */
	public static float windPitch(BlackHoleEntity hole) {
		// The pitch falls from 0.98 to 0.935, reaching the floor once log1p(size) hits 4, at a
		// size of about 53.6.
		double size = Math.min(1D, Math.log1p(hole.size()) / 4D);
		return (float) (0.98D - 0.045D * size);
	}

	/** Smoothly fades from full volume at the horizon to silence at the audible range. */
	public static float targetVolume(BlackHoleEntity hole, double playerDistance) {
		if (hole.paused())
			return 0F;
		double horizon = Math.max(1D, hole.size());
		double end = audibleRange(hole);
		double t = Math.max(0D, Math.min(1D, (playerDistance - horizon) / Math.max(1D, end - horizon)));
		// This is smoothstep on t, which runs from the horizon to the audible range. At the
		// midpoint t = 0.5, fade is 0.5 and the volume is 0.85 × 0.5^1.2 ≈ 0.37.
		double fade = 1D - t * t * (3D - 2D * t);
		return (float) (0.85D * Math.pow(fade, 1.2D));
	}

	public static float nextVolume(float current, float target) {
		// Fading out is faster than fading in. For example, moving from 0 toward 0.5 takes the
		// volume to 0.075 in one tick.
		float lerp = target < current ? 0.22F : 0.15F;
		return current + (target - current) * lerp;
	}

	private static void finishAll() {
		if (current != null)
			current.stop();
		current = null;
	}

	@Override
	public boolean canStartSilent() {
		return true;
	}

	@Override
	public void tick() {
		Minecraft client = Minecraft.getInstance();
		// These are the same checks as the handler, so the sound stops itself without waiting for
		// the handler.
		if (client.level != hole.level() || client.player == null || hole.isRemoved()) {
			stop();
			return;
		}
		x = hole.getX(); y = hole.getY(); z = hole.getZ();
		float target = targetVolume(hole, client.player.getEyePosition().distanceTo(hole.position()));
		volume = nextVolume(volume, target);
		pitch = windPitch(hole);
		// Once stopped, the handler sees isStopped on its next tick, clears current, and may pick
		// another hole.
		if (target == 0F && volume < 0.003F)
			stop();
	}
}
