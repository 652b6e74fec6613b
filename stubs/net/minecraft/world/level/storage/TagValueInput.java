// Stand-in for Minecraft's TagValueInput: plain host state for the mod, not the game's code.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;

/** Host load source: reads the plain map written by {@link TagValueOutput}. */
public class TagValueInput implements ValueInput {
    private final Map<String, Object> values;
    private final HolderLookup.Provider lookup;

    public TagValueInput(Map<String, Object> values, HolderLookup.Provider lookup) {
        this.values = values;
        this.lookup = lookup;
    }

    public static ValueInput empty(HolderLookup.Provider lookup) {
        return new TagValueInput(Map.of(), lookup);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        return Optional.ofNullable((T) values.get(key));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Optional<ValueInput> child(String key) {
        return values.get(key) instanceof Map<?, ?> map ? Optional.of(new TagValueInput((Map<String, Object>) map, lookup)) : Optional.empty();
    }

    @Override
    public ValueInput childOrEmpty(String key) {
        return child(key).orElseGet(() -> empty(lookup));
    }

    @SuppressWarnings("unchecked")
    @Override
    public Optional<ValueInputList> childrenList(String key) {
        if (!(values.get(key) instanceof List<?> list)) return Optional.empty();
        List<ValueInput> inputs = list.stream().map(m -> (ValueInput) new TagValueInput((Map<String, Object>) m, lookup)).toList();
        return Optional.of(new ValueInputList() {
            @Override
            public boolean isEmpty() {
                return inputs.isEmpty();
            }

            @Override
            public Stream<ValueInput> stream() {
                return inputs.stream();
            }

            @Override
            public Iterator<ValueInput> iterator() {
                return inputs.iterator();
            }
        });
    }

    @Override
    public ValueInputList childrenListOrEmpty(String key) {
        return childrenList(key).orElseGet(() -> new TagValueInput(Map.of("", List.of()), lookup).childrenList("").orElseThrow());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> Optional<TypedInputList<T>> list(String key, Codec<T> codec) {
        if (!(values.get(key) instanceof List<?> list)) return Optional.empty();
        List<T> items = (List<T>) list;
        return Optional.of(new TypedInputList<>() {
            @Override
            public boolean isEmpty() {
                return items.isEmpty();
            }

            @Override
            public Stream<T> stream() {
                return items.stream();
            }

            @Override
            public Iterator<T> iterator() {
                return items.iterator();
            }
        });
    }

    @Override
    public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
        return list(key, codec).orElseGet(() -> new TagValueInput(Map.of("", List.of()), lookup).list("", codec).orElseThrow());
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : null;
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return values.get(key) instanceof Boolean b ? b : fallback;
    }

    @Override
    public byte getByteOr(String key, byte fallback) {
        Number n = number(key);
        return n == null ? fallback : n.byteValue();
    }

    @Override
    public int getShortOr(String key, short fallback) {
        Number n = number(key);
        return n == null ? fallback : n.shortValue();
    }

    @Override
    public Optional<Integer> getInt(String key) {
        return Optional.ofNullable(number(key)).map(Number::intValue);
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return getInt(key).orElse(fallback);
    }

    @Override
    public Optional<Long> getLong(String key) {
        return Optional.ofNullable(number(key)).map(Number::longValue);
    }

    @Override
    public long getLongOr(String key, long fallback) {
        return getLong(key).orElse(fallback);
    }

    @Override
    public float getFloatOr(String key, float fallback) {
        Number n = number(key);
        return n == null ? fallback : n.floatValue();
    }

    @Override
    public double getDoubleOr(String key, double fallback) {
        Number n = number(key);
        return n == null ? fallback : n.doubleValue();
    }

    @Override
    public Optional<String> getString(String key) {
        return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty();
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return getString(key).orElse(fallback);
    }

    @Override
    public Optional<int[]> getIntArray(String key) {
        return values.get(key) instanceof int[] a ? Optional.of(a.clone()) : Optional.empty();
    }

    @Override
    public HolderLookup.Provider lookup() {
        return lookup;
    }
}
