/*
 * Tests the switch rules that decide whether materials, biomes, commands, items and recipes stay
 * active, and then checks the same switches inside a running Session. Each test turns keys off by
 * pushing a map of values through ExpandiumConfig.serverOverlay. The shared overlay is cleared
 * after every test. The recipe cases hand RecipePolicy small recipe JSON objects and check whether
 * they are kept, or, for stairs, edited in place.
 */
package dev.trig.expandium.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import dev.trig.expandium.Session;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules the Feature* mixins call, and those mixins as applied; settings are switched through the in-memory overlay, never the file. */
class PolicyTest {
	/**
	 * The overlay is static state, so clearing it after each test stops one test's switched-off
	 * keys from leaking into the next.
	 */
	@AfterEach
	void clear() {
		ExpandiumConfig.clearOverlay();
	}

	/**
	 * Builds a new map setting each given key to 0.0, which reads as off.
	 */
	private static void off(String... keys) {
		Map<String, Double> values = new HashMap<>();
		for (String key : keys)
			values.put(key, 0.0);
		ExpandiumConfig.serverOverlay(values);
	}

	private static Identifier id(String text) {
		return Identifier.parse(text);
	}

	private static JsonObject json(String text) {
		return JsonParser.parseString(text).getAsJsonObject();
	}

	@Test
	void enabledReadsOverlayWithThresholdAndDefault() {
		// A value of 0.4 reads as off and 0.5 as on, so the on/off cut lies between those two
		// values.
		ExpandiumConfig.serverOverlay(Map.of("oddities.sun", 0.4, "oddities.gravity", 0.5));
		assertFalse(ExpandiumConfig.enabled("oddities.sun"));
		assertTrue(ExpandiumConfig.enabled("oddities.gravity"));
		assertTrue(ExpandiumConfig.enabled("oddities.black_holes")); // missing from the server's values: on
	}

	@Test
	void featurePolicyGatesOnlyItsFeatures() {
		// With no overlay set, both the material and the command start out enabled.
		assertTrue(FeaturePolicy.material(id("expandium:black_sand")) && FeaturePolicy.command("blackhole"));
		off("materials.stone.black_sand", "biomes.volcanic_highlands", "oddities.gravity", "oddities.black_holes", "oddities.sun", "oddities.rising_lava");
		assertFalse(FeaturePolicy.material(id("expandium:black_sand")));
		// Only the exact id is gated: a longer expandium id and the same path under the minecraft
		// namespace stay allowed.
		assertTrue(FeaturePolicy.material(id("expandium:black_sandstone")) && FeaturePolicy.material(id("minecraft:black_sand")));
		// The volcanic_coast biome goes off with the biomes.volcanic_highlands key, while an
		// unrelated biome stays on.
		assertFalse(FeaturePolicy.biome("volcanic_coast"));
		assertTrue(FeaturePolicy.biome("baobab_savannah"));
		// The command name is passed as the assertion message, so a failure names the command that
		// was still allowed.
		for (String command : new String[] {"anchordirection", "blackhole", "herecomesthesun", "lavarising"})
			assertFalse(FeaturePolicy.command(command), command);
		assertTrue(FeaturePolicy.command("heal"));
		// The switched-off gravity item is blocked, but another expandium item and a minecraft id
		// with the same path are not.
		assertFalse(FeaturePolicy.itemUsable(id("expandium:gravity_up")));
		assertTrue(FeaturePolicy.itemUsable(id("expandium:bomb")) && FeaturePolicy.itemUsable(id("minecraft:gravity_up")));
	}

	@Test
	void switchedOffCommandIsRefused() {
		try (Session s = new Session()) {
			off("oddities.black_holes");
			// Both commands go through one run, so the refused command does not stop /heal, which
			// follows it.
			String out = s.run("/blackhole info", "/heal");
			// The refusal is the game's own parse error, so the switched-off command behaves as if
			// it were not registered.
			assertTrue(out.contains("[error Dev] Unknown or incomplete command, see below for error\n[error Dev] blackhole info<--[HERE]") && out.contains("Healed 1"), out);
			// Clearing the overlay brings the command back inside the same session, and the new
			// error shows it now runs.
			ExpandiumConfig.clearOverlay();
			out = s.run("/blackhole info");
			assertTrue(out.contains("[error Dev] No loaded black hole"), out);
		}
	}

	@Test
	void switchedOffItemDoesNothing() {
		try (Session s = new Session()) {
			off("oddities.gravity");
			// The output holds only the echoed inputs, so using the item printed nothing.
			assertEquals("> hold expandium:gravity_up\n> use\n", s.run("hold expandium:gravity_up", "use"));
			ExpandiumConfig.clearOverlay();
			// The item is still held, and once the overlay is cleared, use sets gravity to yaw
			// -0.00, pitch -90.00.
			assertTrue(s.run("use").contains("[actionbar Dev] message.expandium.gravity.changed -0.00 -90.00"));
		}
	}

	@Test
	void switchedOffMaterialLeavesTheCreativeTab() {
		try (Session s = new Session()) {
			off("materials.stone.black_sand");
			// The trailing newline keeps longer ids that start with expandium:black_sand from
			// counting as a match.
			assertFalse(s.run("tab minecraft:natural_blocks").contains("expandium:black_sand\n"));
			ExpandiumConfig.clearOverlay();
			assertTrue(s.run("tab minecraft:natural_blocks").contains("expandium:black_sand\n"));
		}
	}

	@Test
	void recipePolicyCategories() {
		// Two fixtures: a shaped recipe with an expandium result, and a stonecutting recipe.
		JsonObject plain = json("{\"type\":\"minecraft:crafting_shaped\",\"result\":{\"id\":\"expandium:bomb\"}}");
		JsonObject cutting = json("{\"type\":\"minecraft:stonecutting\",\"result\":{\"id\":\"expandium:limestone_slab\"}}");
		assertTrue(RecipePolicy.keep(id("expandium:chainmail_helmet"), plain) && RecipePolicy.keep(id("expandium:cut"), cutting));
		off("recipes.chainmail", "recipes.nukes", "recipes.pebbles", "recipes.spawner", "recipes.stonecutting");
		assertFalse(RecipePolicy.keep(id("expandium:chainmail_helmet"), plain));
		assertFalse(RecipePolicy.keep(id("expandium:big_nuke"), plain));
		// The recipe id gives no hint here: the nuke result decides, whether the result is an
		// object with an id or a bare string.
		assertFalse(RecipePolicy.keep(id("expandium:launcher"), json("{\"result\":{\"id\":\"expandium:nuke_detonator\"}}")));
		assertFalse(RecipePolicy.keep(id("expandium:launcher"), json("{\"result\":\"expandium:small_nuke\"}")));
		// The exact id is dropped under recipes.pebbles, while the id ending in _2 is kept.
		assertFalse(RecipePolicy.keep(id("expandium:cobblestone_from_rocks"), plain));
		assertTrue(RecipePolicy.keep(id("expandium:cobblestone_from_rocks_2"), plain));
		assertFalse(RecipePolicy.keep(id("expandium:spawner"), plain));
		// Stonecutting recipes are dropped by recipes.stonecutting, going by the type field.
		assertFalse(RecipePolicy.keep(id("expandium:cut"), cutting));
		assertTrue(RecipePolicy.keep(id("minecraft:chainmail_helmet"), cutting)); // other namespaces keep their recipes
		assertTrue(RecipePolicy.keep(id("expandium:bomb"), plain));
		// The master switch drops expandium recipes that no category covers, but leaves minecraft
		// ids alone.
		off("recipes.enabled");
		assertFalse(RecipePolicy.keep(id("expandium:bomb"), plain));
		assertTrue(RecipePolicy.keep(id("minecraft:bomb"), plain));
	}

	@Test
	void recipePolicyDropsRecipesOfDisabledMaterials() {
		// Black sand appears only as one alternative inside a key array, and both the recipe id
		// and the result are vanilla.
		JsonObject nested = json("{\"key\":{\"#\":[{\"item\":\"minecraft:sand\"},{\"item\":\"expandium:black_sand\"}]},\"result\":{\"id\":\"minecraft:glass\"}}");
		assertTrue(RecipePolicy.keep(id("minecraft:glass"), nested));
		off("materials.stone.black_sand");
		assertFalse(RecipePolicy.keep(id("minecraft:glass"), nested));
	}

	@Test
	void restoreStairsHalvesOnlyEightStairRecipes() {
		// A shaped stair pattern whose result has a count of 8.
		String stairs = "{\"type\":\"minecraft:crafting_shaped\",\"pattern\":[\"#  \",\"## \",\"###\"],\"result\":{\"id\":\"expandium:pine_stairs\",\"count\":8}}";
		assertFalse(RecipePolicy.restoreStairs(json(stairs))); // eight stairs on by default
		off("recipes.eight_stairs");
		JsonObject recipe = json(stairs);
		// The method returns true when it changed the recipe, halving the count in place from 8 to
		// 4.
		assertTrue(RecipePolicy.restoreStairs(recipe));
		assertEquals(4, recipe.getAsJsonObject("result").get("count").getAsInt());
		assertFalse(RecipePolicy.restoreStairs(recipe)); // already 4
		// Changing the bottom row breaks the stair pattern, so the recipe is left alone.
		assertFalse(RecipePolicy.restoreStairs(json(stairs.replace("\"###\"", "\"## \""))));
		assertFalse(RecipePolicy.restoreStairs(json(stairs.replace("pine_stairs", "pine_slab"))));
		assertFalse(RecipePolicy.restoreStairs(json(stairs.replace("crafting_shaped", "crafting_shapeless"))));
	}
}
