package dev.trig.expandium.config;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

/** Recipe load policy: category toggles plus material and stair-count checks. */
public final class RecipePolicy {
	/** Whether a recipe may load: the category toggle is on and every expandium: material it takes or makes is available. */
	public static boolean keep(Identifier id, JsonObject json) {
		if (id.getNamespace().equals("expandium")) {
			if (!ExpandiumConfig.enabled("recipes.enabled"))
				return false;
			if (id.getPath().contains("chainmail") && !ExpandiumConfig.enabled("recipes.chainmail"))
				return false;
			if ((id.getPath().contains("nuke") || nukeResult(json)) && !ExpandiumConfig.enabled("recipes.nukes"))
				return false;
			if (id.getPath().equals("cobblestone_from_rocks") && !ExpandiumConfig.enabled("recipes.pebbles"))
				return false;
			if (id.getPath().contains("spawner") && !ExpandiumConfig.enabled("recipes.spawner"))
				return false;
			if (json.has("type") && json.get("type").getAsString().equals("minecraft:stonecutting")
					&& !ExpandiumConfig.enabled("recipes.stonecutting"))
				return false;
		}
		return materials(json);
	}

	/** Whether the recipe's result is an expandium nuke or detonator. */
	private static boolean nukeResult(JsonObject json) {
		final var element = json.get("result");
		if (element == null)
			return false;
		final var id = element.isJsonObject() && element.getAsJsonObject().has("id")
				? element.getAsJsonObject().get("id").getAsString()
				: element.isJsonPrimitive() ? element.getAsString() : "";
		return id.startsWith("expandium:") && (id.contains("nuke") || id.contains("detonator"));
	}

	/** Scans every string in the recipe for expandium: identifiers; any disabled material voids it. */
	private static boolean materials(final JsonElement e) {
		if (e.isJsonObject()) {
			for (var entry : e.getAsJsonObject().entrySet())
				if (!materials(entry.getValue()))
					return false;
		} else if (e.isJsonArray()) {
			for (var value : e.getAsJsonArray())
				if (!materials(value))
					return false;
		} else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
			final var value = e.getAsString();
			if (value.startsWith("expandium:")) {
				final var id = Identifier.tryParse(value);
				if (id != null && !FeaturePolicy.material(id))
					return false;
			}
		}
		return true;
	}

	/**
	 * Unless eight-stair recipes are enabled, sets the count of a shaped 8-stair recipe with six filled
	 * pattern cells back to 4; returns whether the recipe was changed.
	 */
	public static boolean restoreStairs(JsonObject json) {
		if (ExpandiumConfig.enabled("recipes.eight_stairs"))
			return false;
		if (!(json.has("type") && json.get("type").getAsString().equals("minecraft:crafting_shaped")
				&& json.has("result") && json.get("result").isJsonObject() && json.has("pattern")))
			return false;
		final var result = json.getAsJsonObject("result");
		final var pattern = json.getAsJsonArray("pattern");
		if (!result.has("id") || !result.get("id").getAsString().endsWith("_stairs")
				|| !result.has("count") || result.get("count").getAsInt() != 8
				|| pattern.size() != 3)
			return false;
		var used = 0;
		for (var row : pattern)
			for (var c : row.getAsString().toCharArray())
				if (c != ' ')
					used++;
		if (used != 6)
			return false;
		result.addProperty("count", 4);
		return true;
	}
}
