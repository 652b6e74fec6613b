// Stand-in for Minecraft's TagValueOutput: plain host state for the mod, not the game's code.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.core.HolderLookup;

/**
 * Host save target: values are kept as plain Java objects in a map (children are maps, lists are lists);
 * values stored with a codec are kept as they are. {@link #toInput()} reads the same data back.
 */
public class TagValueOutput implements ValueOutput {
    final Map<String, Object> values;
    private final HolderLookup.Provider lookup;

    public TagValueOutput(HolderLookup.Provider lookup) {
        this(new LinkedHashMap<>(), lookup);
    }

    TagValueOutput(Map<String, Object> values, HolderLookup.Provider lookup) {
        this.values = values;
        this.lookup = lookup;
    }

    public static TagValueOutput createWithContext(Object problemReporter, HolderLookup.Provider lookup) {
        return new TagValueOutput(lookup);
    }

    public static TagValueOutput createWithoutContext(Object problemReporter) {
        return new TagValueOutput(null);
    }

    public ValueInput toInput() {
        return new TagValueInput(values, lookup);
    }

    public Map<String, Object> values() {
        return values;
    }

    @Override
    public <T> void store(String key, Codec<T> codec, T value) {
        values.put(key, value);
    }

    @Override
    public <T> void storeNullable(String key, Codec<T> codec, T value) {
        if (value != null) values.put(key, value);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        values.put(key, value);
    }

    @Override
    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    @Override
    public void putShort(String key, short value) {
        values.put(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        values.put(key, value);
    }

    @Override
    public void putLong(String key, long value) {
        values.put(key, value);
    }

    @Override
    public void putFloat(String key, float value) {
        values.put(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        values.put(key, value);
    }

    @Override
    public void putString(String key, String value) {
        values.put(key, value);
    }

    @Override
    public void putIntArray(String key, int[] value) {
        values.put(key, value.clone());
    }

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
        return new ValueOutputList() {
            @Override
            public ValueOutput addChild() {
                Map<String, Object> map = new LinkedHashMap<>();
                list.add(map);
                return new TagValueOutput(map, lookup);
            }

            @Override
            public void discardLast() {
                if (!list.isEmpty()) list.remove(list.size() - 1);
            }

            @Override
            public boolean isEmpty() {
                return list.isEmpty();
            }
        };
    }

    @Override
    public <T> TypedOutputList<T> list(String key, Codec<T> codec) {
        List<T> list = new ArrayList<>();
        values.put(key, list);
        return new TypedOutputList<>() {
            @Override
            public void add(T value) {
                list.add(value);
            }

            @Override
            public boolean isEmpty() {
                return list.isEmpty();
            }
        };
    }

    @Override
    public void discard(String key) {
        values.remove(key);
    }

    @Override
    public boolean isEmpty() {
        return values.isEmpty();
    }
}
