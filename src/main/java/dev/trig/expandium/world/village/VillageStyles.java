/*
 * Parses a bundled JSON catalogue of village styles on the first call to get and keeps it as an
 * immutable map from style name to Style, which holds a wood string and three lists of buildings.
 * Loading happens under the class lock, so concurrent first calls parse it only once, and later
 * calls just look up the name. A missing resource or a read error throws IllegalStateException and
 * leaves the cache unset, so the next call tries again. An unknown name throws
 * IllegalArgumentException.
 */
package dev.trig.expandium.world.village;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

/** Village architecture catalogue loaded once from a bundled JSON resource. */
public final class VillageStyles {
    /**
     * Stays null until a load succeeds, and then holds the immutable catalogue.
     */
    private static Map<String, Style> styles;

    /**
     * A front direction and an entrance position read from a building entry, plus its name and
     * role strings.
     */
    public record Building(String name, Direction front, BlockPos entrance, String role) {}
    public record Style(String wood, List<Building> homes, List<Building> services,
                        List<Building> amenities) {}

    public static synchronized Style get(String name) {
        if (styles == null) {
            try (InputStream stream = VillageStyles.class.getResourceAsStream("/data/expandium/village_styles.json")) {
                if (stream == null) throw new IllegalStateException("Missing village style catalog");
                JsonObject root = JsonParser.parseReader(
                        new InputStreamReader(stream, StandardCharsets.UTF_8)).getAsJsonObject();
                Map<String, Style> values = new HashMap<>();
                for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                    JsonObject data = entry.getValue().getAsJsonObject();
                    values.put(entry.getKey(), new Style(
                            data.get("wood").getAsString(),
                            buildings(data.getAsJsonArray("homes")),
                            buildings(data.getAsJsonArray("services")),
                            buildings(data.getAsJsonArray("amenities"))));
                }
                // Assigned only after every entry has parsed, so a malformed entry throws out of
                // the loop and leaves the cache null.
                styles = Map.copyOf(values);
            } catch (IOException ex) {
                throw new IllegalStateException("Cannot load village templates", ex);
            }
        }
        Style style = styles.get(name);
        if (style == null) throw new IllegalArgumentException("Unknown village style " + name);
        return style;
    }

    /**
     * Turns a JSON array of building objects into an immutable list, and returns an empty list
     * when the key is absent. Each object must have name, front and role strings and an entrance
     * array of at least three ints, read as x, y, z.
     */
    private static List<Building> buildings(JsonArray array) {
        if (array == null) return List.of();
        List<Building> result = new ArrayList<>();
        for (JsonElement item : array) {
            JsonObject data = item.getAsJsonObject();
            result.add(new Building(data.get("name").getAsString(),
                    Direction.byName(data.get("front").getAsString()),
                    new BlockPos(data.getAsJsonArray("entrance").get(0).getAsInt(),
                            data.getAsJsonArray("entrance").get(1).getAsInt(),
                            data.getAsJsonArray("entrance").get(2).getAsInt()),
                    data.get("role").getAsString()));
        }
        return List.copyOf(result);
    }
}
