// Stand-in for Minecraft's TagValueOutput: plain host state for the mod, not the game's code.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.HolderLookup;

/** Host save target: plain Java values in a map (children are maps, lists are lists), read back by TagValueInput. */
public class TagValueOutput implements ValueOutput {
    private final Map<String, Object> values;
    private final HolderLookup.Provider lookup;

    private TagValueOutput(Map<String, Object> values, HolderLookup.Provider lookup) {
        this.values = values;
        this.lookup = lookup;
    }

    public static TagValueOutput createWithContext(Object problemReporter, HolderLookup.Provider lookup) {
        // The problem reporter is ignored here, so nothing receives encoding problems as it does
        // in Minecraft.
        return new TagValueOutput(new LinkedHashMap<>(), lookup);
    }

    public Map<String, Object> values() {
        return values;
    }

    /**
     * The object is stored as passed, without encoding through the codec. Minecraft encodes it to
     * a tag and stores nothing when encoding fails.
     */
    @Override public <T> void store(String key, Codec<T> codec, T value) { values.put(key, value); }
    @Override public void putBoolean(String key, boolean value) { values.put(key, value); }
    @Override public void putByte(String key, byte value) { values.put(key, value); }
    @Override public void putShort(String key, short value) { values.put(key, value); }
    @Override public void putInt(String key, int value) { values.put(key, value); }
    @Override public void putLong(String key, long value) { values.put(key, value); }
    @Override public void putFloat(String key, float value) { values.put(key, value); }
    @Override public void putDouble(String key, double value) { values.put(key, value); }
    @Override public void putString(String key, String value) { values.put(key, value); }

    @Override
    public ValueOutput child(String key) {
        Map<String, Object> map = new LinkedHashMap<>();
        values.put(key, map);
        return new TagValueOutput(map, lookup);
    }

    @Override
    public ValueOutputList childrenList(String key) {
        List<Map<String, Object>> list = new ArrayList<>();
        values.put(key, list);
        return () -> {
            Map<String, Object> map = new LinkedHashMap<>();
            list.add(map);
            return new TagValueOutput(map, lookup);
        };
    }

    @Override
    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<T> list = new ArrayList<>();
        values.put(key, list);
        return list::add;
    }
}
