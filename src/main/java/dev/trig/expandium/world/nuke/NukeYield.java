/*
 * Lists the available yields and works out the radii and wave length from a cube-root scale of
 * kilotons against 500.
 */
package dev.trig.expandium.world.nuke;

public enum NukeYield {
	KT_15(15),
	KT_100(100),
	KT_500(500),
	MT_1(1_000),
	MT_50(50_000);

	public static final double WAVE_BLOCKS_PER_TICK = 12.0;
	public static final double SOUND_BLOCKS_PER_TICK = 17.15;

	public final int kilotons;

	NukeYield(int kilotons) {
		this.kilotons = kilotons;
	}

	/**
	 * Within 64 blocks there is no delay. At 235.5 blocks the delay is (235.5 − 64) / 17.15 = 10
	 * ticks.
	 */
	public static double soundDelayTicks(double distance) {
		return distance <= 64.0 ? 0.0 : (distance - 64.0) / SOUND_BLOCKS_PER_TICK;
	}

	/**
	 * At 500 kt the scale is 1, giving a blast radius of 140. At 50 Mt the scale is capped, giving
	 * a blast radius of 360 and 30 wave ticks.
	 */
	public double scale() {
		return Math.min(2.5714285714285716, Math.cbrt(kilotons / 500.0));
	}

	public int blastRadius() {
		return (int) Math.round(140.0 * scale());
	}

	public int craterRadius() {
		return (int) Math.round(60.0 * scale());
	}

	public int scorchRadius() {
		return (int) Math.round(96.0 * scale());
	}

	public int falloutRadius() {
		return (int) Math.round(72.0 * Math.sqrt(scale()));
	}

	public int waveTicks() {
		return (int) Math.ceil(blastRadius() / WAVE_BLOCKS_PER_TICK);
	}

	/**
	 * Unmatched values fall back to KT_500.
	 */
	public static NukeYield fromKilotons(int value) {
		for (NukeYield yield : values()) {
			if (yield.kilotons == value) return yield;
		}
		return KT_500;
	}
}
