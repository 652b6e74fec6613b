// Stand-in for Minecraft's ChunkResult: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

public interface ChunkResult<T> {
    static <T> ChunkResult<T> of(T value) {
        return () -> value;
    }

    T hostValue();

    default boolean isSuccess() {
        return hostValue() != null;
    }

    default T orElse(T fallback) {
        return hostValue() != null ? hostValue() : fallback;
    }
}
