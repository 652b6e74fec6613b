// Stand-in for Minecraft's TickContainerAccess: plain host state for the mod, not the game's code.
package net.minecraft.world.ticks;

public interface TickContainerAccess<T> {
    void schedule(ScheduledTick<T> tick);
}
