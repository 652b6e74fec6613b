/*
 * Answers whether a material, biome, command or item may be used under the current config. Each
 * method lets through anything its gate does not match, and allows a match only when its
 * ExpandiumConfig key is enabled.
 */
package dev.trig.expandium.config;

import net.minecraft.resources.Identifier;

/** Feature toggles for materials, biomes, commands and item use; whatever no setting gates is allowed. */
public final class FeaturePolicy {
	/**
	 * Only the exact id expandium:black_sand is gated. minecraft:black_sand or
	 * expandium:black_sand_slab pass unchecked.
	 */
	public static boolean material(Identifier id) {
		return !id.getNamespace().equals("expandium") || !id.getPath().equals("black_sand")
				|| ExpandiumConfig.enabled("materials.stone.black_sand");
	}

	public static boolean biome(String name) {
		return !name.startsWith("volcanic_") || ExpandiumConfig.enabled("biomes.volcanic_highlands");
	}

	public static boolean command(String name) {
		return switch (name) {
			case "anchordirection" -> ExpandiumConfig.enabled("oddities.gravity");
			case "blackhole" -> ExpandiumConfig.enabled("oddities.black_holes");
			case "herecomesthesun" -> ExpandiumConfig.enabled("oddities.sun");
			case "lavarising" -> ExpandiumConfig.enabled("oddities.rising_lava");
			default -> true;
		};
	}

	public static boolean itemUsable(Identifier id) {
		return !id.getNamespace().equals("expandium") || !id.getPath().startsWith("gravity_")
				|| ExpandiumConfig.enabled("oddities.gravity");
	}
}
