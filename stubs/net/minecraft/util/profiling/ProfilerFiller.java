// Stand-in for Minecraft's ProfilerFiller: plain host state for the mod, not the game's code.
package net.minecraft.util.profiling;

/** No-op profiler. */
public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() { };

    default void push(String name) {
    }

    default void pop() {
    }
}
