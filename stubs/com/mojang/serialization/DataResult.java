// Small working replacement for DataFixerUpper's DataResult.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Keeps no Lifecycle, unlike DataFixerUpper's; a result holds only a value, an error message
 * supplier and a partial flag.
 */
public final class DataResult<R> {
    private final R value;
    private final Supplier<String> error;
    private final boolean hasPartial;

    private DataResult(R value, Supplier<String> error, boolean hasPartial) {
        this.value = value;
        this.error = error;
        this.hasPartial = hasPartial;
    }

    public static <R> DataResult<R> success(R value) { return new DataResult<>(value, null, false); }

    public static <R> DataResult<R> error(Supplier<String> message) { return new DataResult<>(null, message, false); }

    public static <R> DataResult<R> error(Supplier<String> message, R partial) { return new DataResult<>(partial, message, true); }

    public boolean isSuccess() { return error == null; }

    public boolean isError() { return error != null; }

    public Optional<R> result() { return error == null ? Optional.ofNullable(value) : Optional.empty(); }

    public Optional<Error<R>> error() {
        return error == null ? Optional.empty() : Optional.of(new Error<>(error));
    }

    public Optional<R> resultOrPartial(Consumer<String> onError) {
        if (error != null) onError.accept(error.get());
        return error == null || hasPartial ? Optional.ofNullable(value) : Optional.empty();
    }

    public R getOrThrow() { return getOrThrow(IllegalStateException::new); }

    public <E extends Throwable> R getOrThrow(Function<String, E> exception) throws E {
        if (error != null) throw exception.apply(error.get());
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> f) {
        if (error != null) return hasPartial ? new DataResult<>(f.apply(value), error, true) : new DataResult<>(null, error, false);
        return success(f.apply(value));
    }

    public <T> DataResult<T> flatMap(Function<? super R, ? extends DataResult<T>> f) {
        if (error != null && !hasPartial) return new DataResult<>(null, error, false);
        DataResult<T> next = f.apply(value);
        if (error == null) return next;
        Supplier<String> err = next.error == null ? error : () -> error.get() + "; " + next.error.get();
        return new DataResult<>(next.value, err, next.value != null);
    }

    public DataResult<R> mapError(java.util.function.UnaryOperator<String> f) {
        return error == null ? this : new DataResult<>(value, () -> f.apply(error.get()), hasPartial);
    }

    public DataResult<R> ifSuccess(Consumer<? super R> action) {
        if (error == null) action.accept(value);
        return this;
    }

    @Override
    public String toString() { return error == null ? "DataResult.Success[" + value + "]" : "DataResult.Error['" + error.get() + "']"; }

    /**
     * Unlike DataFixerUpper's, Error here is not itself a DataResult and carries only the message,
     * with no partial value.
     */
    public record Error<R>(Supplier<String> messageSupplier) {
        public String message() { return messageSupplier.get(); }
    }
}
