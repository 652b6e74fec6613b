/*
 * Client-side solar state. It receives heat and base values from the server for the current
 * dimension, eases toward them each tick, and feeds the ambience and rendering helpers. The state
 * is tied to the level object it was received for; a disconnect, a join or any level change resets
 * it to zero. The getters return neutral values until fresh data arrives for the current level,
 * and the remaining methods map heat to sun size, star visibility and sky tint.
 */
package dev.trig.expandium.client;

import dev.trig.expandium.network.SolarEffects;
import dev.trig.expandium.world.solar.SolarEvent;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

public final class SolarClient {
	/**
	 * Identity of the level the current values belong to, compared by reference.
	 */
	private static Object world;
	private static Identifier dimension;
	private static double target, baseTarget, heat, base;

	public static void load() {
		SolarAmbience.load();
		SolarEvent.setClientBaseSupplier(SolarClient::currentBase);
		ClientPlayConnectionEvents.DISCONNECT.register((h, c) -> reset());
		ClientPlayConnectionEvents.JOIN.register((h, s, c) -> reset());
		// Handled on the client thread. Packets for another dimension are ignored, and a packet
		// for a new level object first clears the old state.
		ClientPlayNetworking.registerGlobalReceiver(SolarEffects.State.TYPE, (s, c) -> c.client().execute(() -> {
			if (c.client().level == null || !c.client().level.dimension().identifier().equals(s.dimension()))
				return;
			if (world != c.client().level) {
				reset();
				world = c.client().level;
			}
			dimension = s.dimension();
			target = s.heat();
			baseTarget = s.base();
		}));
		ClientTickEvents.END_CLIENT_TICK.register(c -> {
			// When the level changes, the state is cleared and this tick is skipped, so old values
			// never leak into a new world.
			if (c.level == null || world != c.level) {
				reset();
				world = c.level;
				return;
			}
			// Exponential smoothing at 15% per tick: starting from 0 toward 100, heat reads 15,
			// then 27.75, then about 38.6.
			heat += (target - heat) * 0.15;
			base += (baseTarget - base) * 0.15;
			// Smoothing continues while paused; only the ambience is frozen.
			if (!c.isPaused())
				SolarAmbience.tick(c, currentHeat());
			if (heat > 30.0 && c.player != null && c.level.canSeeSky(c.player.blockPosition())
					&& c.level.getRandom().nextInt(10) == 0) {
				RandomSource rng = c.level.getRandom();
				c.level.addParticle(ParticleTypes.ASH, c.player.getX() + rng.nextDouble() * 16.0 - 8.0,
						c.player.getY() + rng.nextDouble() * 6.0, c.player.getZ() + rng.nextDouble() * 16.0 - 8.0, 0.0,
						0.010, 0.0);
			}
		});
	}

	private static void reset() {
		SolarAmbience.reset();
		world = null;
		dimension = null;
		base = 0.0;
		heat = 0.0;
		baseTarget = 0.0;
		target = 0.0;
	}

	/**
	 * Returns 0 unless the stored state belongs to the level currently shown.
	 */
	public static double currentHeat() {
		var l = Minecraft.getInstance().level;
		return l == null || world != l || dimension == null ? 0.0 : heat;
	}

	public static double currentBase() {
		var l = Minecraft.getInstance().level;
		return l == null || world != l || dimension == null ? 0.0 : base;
	}

	public static float coldIntensity() {
		var l = Minecraft.getInstance().level;
		return l == null || !l.dimensionType().hasSkyLight() ? 0.0F : (float) SolarEvent.coldStrength(currentBase());
	}

	public static float solarLight() {
		return coldIntensity() == 0.0F ? 1.0F : (float) SolarEvent.solarLight(currentBase());
	}

	public static float daytimeStars() {
		return daytimeStarsForHeat(currentBase());
	}

	/**
	 * Smoothstep between cold 160 and 600. For example, base -380 gives t = 0.5 and half-visible
	 * stars.
	 */
	public static float daytimeStarsForHeat(double base) {
		double cold = Math.max(0.0, -base);
		double t = Math.max(0.0, Math.min(1.0, (cold - 160.0) / 440.0));
		return (float) (t * t * (3.0 - 2.0 * t));
	}

	public static float intensity() {
		var l = Minecraft.getInstance().level;
		return l == null || world != l || dimension == null ? 0.0F : (float) SolarEvent.visualStrength(base);
	}

	public static float sunScale() {
		var l = Minecraft.getInstance().level;
		return l == null || world != l || dimension == null ? 1.0F : sunScaleForHeat(base);
	}

	public static float sunScaleForHeat(double heat) {
		// Cold shrinks the sun: base -120 gives 2^-0.55, about 0.68, with a floor of 0.015.
		if (heat < 0.0)
			return (float) Math.max(0.015, Math.pow(1.0 + -heat / 120.0, -0.55));
		double h = Math.max(0.0, heat);
		// Growth is capped at +11, and a slow log term adds size again past heat 5000.
		double gentleGrowth = 0.0015 * h * (1.0 - Math.exp(-h / 10.0));
		double lateGrowth = SolarEvent.visualStrength(h);
		return (float) (1.0 + Math.min(11.0, gentleGrowth + 4.7 * lateGrowth * lateGrowth)
				+ 2.0 * Math.log1p(Math.max(0.0, h - 5000.0) / 5000.0));
	}

	/**
	 * Phase 0 gives a blend of 0.5 and therefore 0.5; clock 6000 gives phase 0.25, sin 1 and full
	 * daylight.
	 */
	public static float daylight(long clock, float partial) {
		double phase = (Math.floorMod(clock, 24000) + partial) / 24000.0;
		double blend = 0.5 + 0.5 * Math.sin(phase * Math.PI * 2.0);
		return (float) (blend * blend * (3.0 - 2.0 * blend));
	}

	public static int tint(int color, float daylight) {
		float cold = coldIntensity();
		if (cold > 0.0F) {
			float light = solarLight(), a = cold * 0.55F;
			// Alpha is kept. Each channel moves up to 55% toward the frost color, then is dimmed
			// by solar light down to a 6% floor.
			int out = color & 0xFF000000, i = 0;
			int[] frost = {32, 50, 82};
			for (int shift : new int[]{16, 8, 0}) {
				float value = ((color >> shift) & 255) * (1.0F - a) + frost[i++] * a;
				out |= Math.min(255, Math.round(value * (0.06F + 0.94F * light))) << shift;
			}
			return out;
		}
		float strength = intensity(), a = strength * (0.55F + 0.40F * daylight);
		int day = 0xEF3905, night = 0x651603;
		int out = color & 0xFF000000, index = 0;
		float[] channels = new float[3];
		for (int shift : new int[]{16, 8, 0}) {
			// The tint color itself moves between the night and day colors with daylight before
			// being mixed in.
			float base = ((night >> shift) & 255) * (1.0F - daylight) + ((day >> shift) & 255) * daylight;
			channels[index++] = ((color >> shift) & 255) * (1.0F - a) + base * a;
		}
		// Removes part of the smallest channel and rescales so the largest stays put, which raises
		// saturation. With channels (200, 100, 50) and strength 1, remove is 32.5 and scale is
		// about 1.194, giving (200, 81, 21).
		float min = Math.min(channels[0], Math.min(channels[1], channels[2])), max = Math.max(channels[0],
				Math.max(channels[1], channels[2])), remove = min * strength * 0.65F, scale = max > remove
						? max / (max - remove)
						: 1.0F;
		index = 0;
		for (int shift : new int[]{16, 8, 0})
			out |= Math.min(255, Math.max(0, Math.round((channels[index++] - remove) * scale))) << shift;
		return out;
	}
}
