/*
 * Holds Expandium's on/off settings as three things: a fixed option list, a local map loaded from
 * a properties file when the class first initialises, and an optional overlay sent by a server.
 * read seeds every option key with its initial value, then lets file lines override only keys it
 * already knows. save writes the file and then replaces the local map. serverOverlay and
 * clearOverlay install and remove the server's map. enabled looks in the overlay first and falls
 * back to the local map.
 */
package dev.trig.expandium.config;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

/** Expandium settings, saved to config/expandium.properties; while connected, the server's values apply. */
public final class ExpandiumConfig {
	/**
	 * Describes one setting for display. For a toggle the range is 0 to 1 in steps of 1, and
	 * initial is the value used when the file gives none.
	 */
	public record Option(String section, String key, String label, String detail, boolean numeric, double min, double max,
			double step, double initial) {
	}

	/**
	 * Section names in display order; every option's section is one of these.
	 */
	public static final List<String> SECTIONS = List.of("Recipes", "Biomes", "Materials", "Structures", "Oddities", "Visuals");
	/**
	 * Every entry is built by toggle, so every option starts on (1.0).
	 */
	public static final List<Option> OPTIONS = List.of(
			toggle("Recipes", "recipes.enabled", "Expandium recipes", "Load the recipes Expandium adds."),
			toggle("Recipes", "recipes.chainmail", "Chainmail", "Craft chainmail armour."),
			toggle("Recipes", "recipes.nukes", "Nukes", "Craft nukes and detonators."),
			toggle("Recipes", "recipes.pebbles", "Cobblestone from rocks", "Craft cobblestone from pebbles."),
			toggle("Recipes", "recipes.spawner", "Spawner", "Craft a spawner."),
			toggle("Recipes", "recipes.stonecutting", "Stonecutting", "Stonecutter recipes for Expandium blocks."),
			toggle("Recipes", "recipes.eight_stairs", "Eight stairs", "Stair recipes make 8 stairs instead of 4."),
			toggle("Biomes", "biomes.enabled", "Expandium biomes", "Regional biomes in the overworld."),
			toggle("Biomes", "biomes.volcanic_highlands", "Volcanoes", "Volcanic highlands, coasts and barrens."),
			toggle("Biomes", "biomes.twigs", "Twigs", "Twigs on the ground."),
			toggle("Biomes", "biomes.pebbles", "Pebbles", "Pebbles on the ground."),
			toggle("Biomes", "biomes.large_bushes", "Large bushes", "Large bushes in the overworld."),
			toggle("Materials", "materials.stone.black_sand", "Black sand", "Black sand blocks and black sand surfaces."),
			toggle("Structures", "structures.small_villages", "Small villages", "Planned villages of up to 4 houses."),
			toggle("Structures", "structures.large_villages", "Large villages", "Planned villages of 20 houses or more."),
			toggle("Structures", "structures.biome_villages", "Biome villages", "Planned villages in their biome style."),
			toggle("Oddities", "oddities.gravity", "Gravity", "/anchordirection and the gravity items."),
			toggle("Oddities", "oddities.black_holes", "Black holes", "/blackhole and black holes."),
			toggle("Oddities", "oddities.sun", "Solar event", "/herecomesthesun and the proximityToSun rule."),
			toggle("Oddities", "oddities.rising_lava", "Rising lava", "/lavarising."),
			toggle("Visuals", "visuals.inventory_tint", "Inventory tint", "Leaves, grass and water buckets take the biome colour."),
			toggle("Visuals", "visuals.solar_ambience", "Solar ambience", "Heat particles and climate sounds."),
			toggle("Visuals", "visuals.volcano_ambience", "Volcano ambience", "Volcano smoke and sounds."));
	private static final Path FILE = FabricLoader.getInstance().getConfigDir().resolve("expandium.properties");
	/**
	 * Static fields initialise in textual order, and read iterates OPTIONS, so OPTIONS must stay
	 * declared above this field.
	 */
	private static volatile Map<String, Double> local = read();
	/**
	 * Null while no server values apply. It is volatile so readers on other threads see a new
	 * overlay or its removal.
	 */
	private static volatile Map<String, Double> overlay;

	private static Option toggle(String section, String key, String label, String detail) {
		// A toggle is non-numeric, ranges from 0.0 to 1.0 in steps of 1.0, and starts at 1.0 (on).
		return new Option(section, key, label, detail, false, 0.0, 1.0, 1.0, 1.0);
	}

	private static Map<String, Double> read() {
		// LinkedHashMap keeps the keys in OPTIONS order.
		Map<String, Double> values = new LinkedHashMap<>();
		for (Option option : OPTIONS)
			values.put(option.key(), option.initial());
		try {
			for (String line : Files.readAllLines(FILE)) {
				// A line such as "recipes.nukes = 0" splits at its first '='. Key and value are
				// trimmed, so spaces around either are ignored.
				int split = line.indexOf('=');
				// split > 0 skips lines with no '=' or starting with '='. Keys that are not in
				// OPTIONS are dropped.
				if (split > 0 && values.containsKey(line.substring(0, split).trim()))
					values.put(line.substring(0, split).trim(), Double.parseDouble(line.substring(split + 1).trim()));
			}
		} catch (IOException | NumberFormatException e) {
			// A missing file or a bad number ends the read early. Defaults plus any lines parsed
			// before the failure are kept.
			return values;
		}
		return values;
	}

	/** Whether the setting is on (1.0 on, 0.0 off): the server's value while connected, else the local one. */
	public static boolean enabled(String key) {
		// Reading the volatile field once makes the choice and the lookup use the same map.
		Map<String, Double> values = overlay != null ? overlay : local;
		// A key absent from the map counts as on. A stored 0.0 gives false and 1.0 gives true.
		return values.getOrDefault(key, 1.0) >= 0.5;
	}

	public static Map<String, Double> local() {
		return Collections.unmodifiableMap(local);
	}

	public static void save(Map<String, Double> values) throws IOException {
		// Each entry is written as key=value using Double's text, for example "recipes.nukes=0.0",
		// which read parses back. The file is written first, so a failed write throws before the
		// local map changes.
		Files.write(FILE, values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toList());
		// Copied, so later changes to the caller's map do not alter the settings.
		local = new LinkedHashMap<>(values);
	}

	public static void serverOverlay(Map<String, Double> values) {
		// Copied, so the caller can reuse its map without changing what enabled reports.
		overlay = new LinkedHashMap<>(values);
	}

	public static void clearOverlay() {
		overlay = null;
	}
}
