// Stand-in for Minecraft's ChunkResult: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

public interface ChunkResult<T> {
    static <T> ChunkResult<T> of(T value) {
        return fallback -> value != null ? value : fallback;
    }

    T orElse(T fallback);
}
