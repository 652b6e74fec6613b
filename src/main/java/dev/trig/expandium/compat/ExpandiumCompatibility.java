package dev.trig.expandium.compat;

import net.minecraft.world.level.block.Block;

/** Hooks for the wcgd thermal stone blocks; with no compatible mod present Expandium's own blocks are used. */
public final class ExpandiumCompatibility {
	public static void initialize() {
	}

	/** The block's stage on the thermal stone ladder (0 stone ... 8 corestone), or -1. */
	public static int wcgdThermalStage(Block block) {
		return -1;
	}

	public static boolean isWcgdCobbled(Block block) {
		return false;
	}

	/** The compatible mod's block for a thermal stage, or the fallback. */
	public static Block thermalBlock(int stage, boolean cobbled, Block fallback) {
		return fallback;
	}
}
