// Small working replacement for DataFixerUpper's RecordBuilder.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Stream;

public final class RecordBuilder<T> {
    private final DynamicOps<T> ops;
    private final List<Pair<T, T>> entries = new ArrayList<>();
    private Supplier<String> error;

    public RecordBuilder(DynamicOps<T> ops) { this.ops = ops; }

    public RecordBuilder<T> add(String key, T value) {
        entries.add(Pair.of(ops.createString(key), value));
        return this;
    }

    public RecordBuilder<T> add(String key, DataResult<T> value) {
        value.resultOrPartial(e -> withError(() -> e)).ifPresent(v -> add(key, v));
        return this;
    }

    public RecordBuilder<T> withError(Supplier<String> message) {
        Supplier<String> old = error;
        error = old == null ? message : () -> old.get() + "; " + message.get();
        return this;
    }

    /** Merges the entries into the prefix (a map or empty). */
    public DataResult<T> build(T prefix) {
        // A prefix that is not a map is dropped here without any error, unlike DataFixerUpper's
        // map builder, which fails the build.
        Stream<Pair<T, T>> base = prefix == null || prefix.equals(ops.empty()) ? Stream.empty()
                : ops.getMapValues(prefix).result().orElse(Stream.empty());
        T map = ops.createMap(Stream.concat(base, entries.stream()));
        return error == null ? DataResult.success(map) : DataResult.error(error, map);
    }
}
