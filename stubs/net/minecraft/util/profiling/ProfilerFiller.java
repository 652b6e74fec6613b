// Stand-in for Minecraft's ProfilerFiller: plain host state for the mod, not the game's code.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
}
