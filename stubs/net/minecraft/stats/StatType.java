// Stand-in for Minecraft's StatType: plain host state for the mod, not the game's code.
package net.minecraft.stats;

import java.util.IdentityHashMap;
import java.util.Map;

public class StatType<T> {
    private final Map<T, Stat<T>> map = new IdentityHashMap<>();

    public Stat<T> get(T value) { return map.computeIfAbsent(value, v -> new Stat<>()); }
}
