// Stand-in for Minecraft's MemoryModuleType: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.memory;

import net.minecraft.world.level.pathfinder.Path;

public class MemoryModuleType<U> {
    public static final MemoryModuleType<WalkTarget> WALK_TARGET = new MemoryModuleType<>();
    public static final MemoryModuleType<Path> PATH = new MemoryModuleType<>();
}
