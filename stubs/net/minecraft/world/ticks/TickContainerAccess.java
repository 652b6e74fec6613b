// Stand-in for Minecraft's TickContainerAccess: plain host state for the mod, not the game's code.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public interface TickContainerAccess<T> {
    void schedule(ScheduledTick<T> tick);

    boolean hasScheduledTick(BlockPos pos, T type);

    int count();
}
