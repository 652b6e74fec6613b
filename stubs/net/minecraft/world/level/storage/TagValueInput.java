// Stand-in for Minecraft's TagValueInput: plain host state for the mod, not the game's code.
package net.minecraft.world.level.storage;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.HolderLookup;

/** Host load source: reads the plain map written by {@link TagValueOutput}. */
@SuppressWarnings("unchecked")
public class TagValueInput implements ValueInput {
    private final Map<String, Object> values;
    private final HolderLookup.Provider lookup;

    public TagValueInput(Map<String, Object> values, HolderLookup.Provider lookup) {
        this.values = values;
        this.lookup = lookup;
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        // The codec is ignored and the stored object is cast and returned as is. A value of the
        // wrong type fails only where it is used. Minecraft decodes through the codec and gives
        // empty when decoding fails.
        return Optional.ofNullable((T) values.get(key));
    }

    @Override
    public ValueInput childOrEmpty(String key) {
        return new TagValueInput(values.get(key) instanceof Map<?, ?> map ? (Map<String, Object>) map : Map.of(), lookup);
    }

    @Override
    public ValueInputList childrenListOrEmpty(String key) {
        List<ValueInput> inputs = this.<Map<String, Object>>items(key).stream().map(m -> (ValueInput) new TagValueInput(m, lookup)).toList();
        return inputs::iterator;
    }

    @Override
    public <T> TypedInputList<T> listOrEmpty(String key, Codec<T> codec) {
        return this.<T>items(key)::iterator;
    }

    private <T> List<T> items(String key) {
        return values.get(key) instanceof List<?> list ? (List<T>) list : List.of();
    }

    private Number number(String key) {
        return values.get(key) instanceof Number n ? n : null;
    }

    @Override public boolean getBooleanOr(String key, boolean fallback) { return values.get(key) instanceof Boolean b ? b : fallback; }
    @Override public byte getByteOr(String key, byte fallback) { Number n = number(key); return n == null ? fallback : n.byteValue(); }
    @Override public int getShortOr(String key, short fallback) { Number n = number(key); return n == null ? fallback : n.shortValue(); }
    @Override public int getIntOr(String key, int fallback) { Number n = number(key); return n == null ? fallback : n.intValue(); }
    @Override public long getLongOr(String key, long fallback) { Number n = number(key); return n == null ? fallback : n.longValue(); }
    @Override public float getFloatOr(String key, float fallback) { Number n = number(key); return n == null ? fallback : n.floatValue(); }
    @Override public double getDoubleOr(String key, double fallback) { Number n = number(key); return n == null ? fallback : n.doubleValue(); }
    @Override public String getStringOr(String key, String fallback) { return values.get(key) instanceof String s ? s : fallback; }
}
