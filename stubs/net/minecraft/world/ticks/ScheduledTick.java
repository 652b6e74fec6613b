// Stand-in for Minecraft's ScheduledTick: plain host state for the mod, not the game's code.
package net.minecraft.world.ticks;

import net.minecraft.core.BlockPos;

public record ScheduledTick<T>(T type, BlockPos pos, long triggerTick, long subTickOrder) {
}
