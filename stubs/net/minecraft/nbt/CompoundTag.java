// Stand-in for Minecraft's CompoundTag: plain host state for the mod, not the game's code.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** Map-backed compound: values are CompoundTag, ListTag, String, Number or Boolean. */
public final class CompoundTag implements Tag {
    public static final Codec<CompoundTag> CODEC = new Codec<>() {
        // Decoding succeeds only when the input is a map; the whole input is consumed, so the
        // remainder is always ops.empty().
        @Override
        public <T> DataResult<Pair<CompoundTag, T>> decode(DynamicOps<T> ops, T input) {
            return read(ops, input) instanceof CompoundTag tag ? DataResult.success(Pair.of(tag, ops.empty()))
                    : DataResult.error(() -> "Not a compound: " + input);
        }

        @Override
        public <T> DataResult<T> encode(CompoundTag input, DynamicOps<T> ops, T prefix) { return DataResult.success(write(ops, input)); }
    };

    private final Map<String, Object> values = new LinkedHashMap<>();

    private static <T> Object read(DynamicOps<T> ops, T input) {
        DataResult<java.util.stream.Stream<Pair<T, T>>> map = ops.getMapValues(input);
        if (map.isSuccess()) {
            CompoundTag tag = new CompoundTag();
            map.getOrThrow().forEach(p -> {
                Object v = p.getSecond() == null ? null : read(ops, p.getSecond());
                if (v != null) tag.values.put(ops.getStringValue(p.getFirst()).getOrThrow(), v);
            });
            return tag;
        }
        DataResult<java.util.stream.Stream<T>> list = ops.getStream(input);
        if (list.isSuccess()) {
            ListTag tag = new ListTag();
            list.getOrThrow().forEach(v -> tag.add(read(ops, v)));
            return tag;
        }
        DataResult<String> s = ops.getStringValue(input);
        if (s.isSuccess()) return s.getOrThrow();
        DataResult<Number> n = ops.getNumberValue(input);
        if (n.isSuccess()) return n.getOrThrow();
        return ops.getBooleanValue(input).result().orElse(null);
    }

    private static <T> T write(DynamicOps<T> ops, Object value) {
        if (value instanceof CompoundTag c) {
            Map<T, T> out = new LinkedHashMap<>();
            c.values.forEach((k, v) -> out.put(ops.createString(k), write(ops, v)));
            return ops.createMap(out);
        }
        if (value instanceof ListTag l) return ops.createList(l.stream().map(v -> write(ops, v)));
        if (value instanceof String s) return ops.createString(s);
        if (value instanceof Boolean b) return ops.createBoolean(b);
        if (value instanceof Number n) return ops.createNumeric(n);
        return ops.empty();
    }

    /**
     * Primitive values are held as raw Java objects, so a key last set by putString, putInt or
     * putBoolean gives null here as the previous value, unlike the game, where put returns
     * whatever tag the key held.
     */
    public Tag put(String key, Tag value) {
        Object old = values.put(key, value);
        return old instanceof Tag t ? t : null;
    }

    /**
     * Only values stored through put come back; a key set by putString, putInt or putBoolean gives
     * null in this stub, unlike the game, where get returns the StringTag, IntTag or ByteTag
     * stored for that key.
     */
    public Tag get(String key) { return values.get(key) instanceof Tag t ? t : null; }

    public void putString(String key, String value) { values.put(key, value); }

    public void putInt(String key, int value) { values.put(key, value); }

    public void putBoolean(String key, boolean value) { values.put(key, value); }

    public Optional<String> getString(String key) { return values.get(key) instanceof String s ? Optional.of(s) : Optional.empty(); }

    public Optional<Integer> getInt(String key) { return number(key).map(Number::intValue); }

    public Optional<Boolean> getBoolean(String key) {
        Object v = values.get(key);
        return v instanceof Boolean b ? Optional.of(b) : v instanceof Number n ? Optional.of(n.byteValue() != 0) : Optional.empty();
    }

    public String getStringOr(String key, String fallback) { return getString(key).orElse(fallback); }

    public int getIntOr(String key, int fallback) { return getInt(key).orElse(fallback); }

    public boolean getBooleanOr(String key, boolean fallback) { return getBoolean(key).orElse(fallback); }

    private Optional<Number> number(String key) { return values.get(key) instanceof Number n ? Optional.of(n) : Optional.empty(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.copy() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag c && values.equals(c.values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    @Override
    public String toString() { return values.toString(); }
}
