// Small working replacement for DataFixerUpper's MapLike.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

/**
 * Only get(String) exists here; DataFixerUpper's MapLike also has get(T) and entries().
 */
public interface MapLike<T> {
    T get(String key);

    static <T> MapLike<T> of(DynamicOps<T> ops, Stream<Pair<T, T>> entries) {
        Map<String, Pair<T, T>> map = new LinkedHashMap<>();
        entries.forEach(p -> ops.getStringValue(p.getFirst()).ifSuccess(k -> map.put(k, p)));
        return key -> {
            Pair<T, T> p = map.get(key);
            return p == null ? null : p.getSecond();
        };
    }
}
