// Stand-in for Minecraft's LevelTicks: plain host state for the mod, not the game's code.
package net.minecraft.world.ticks;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.function.BiConsumer;
import net.minecraft.core.BlockPos;

/** The scheduled block or fluid ticks of one level, run in trigger-time order. */
public class LevelTicks<T> implements TickContainerAccess<T> {
    private final PriorityQueue<ScheduledTick<T>> queue = new PriorityQueue<>(
            Comparator.<ScheduledTick<T>>comparingLong(ScheduledTick::triggerTick).thenComparingLong(ScheduledTick::subTickOrder));

    @Override
    public void schedule(ScheduledTick<T> tick) {
        if (!hasScheduledTick(tick.pos(), tick.type())) queue.add(tick);
    }

    public boolean hasScheduledTick(BlockPos pos, T type) {
        for (ScheduledTick<T> t : queue) if (t.type() == type && t.pos().equals(pos)) return true;
        return false;
    }

    /** Runs (and removes) every tick due at or before gameTime, at most maxTicks of them. */
    public void tick(long gameTime, int maxTicks, BiConsumer<BlockPos, T> runner) {
        List<ScheduledTick<T>> due = new ArrayList<>();
        while (!queue.isEmpty() && queue.peek().triggerTick() <= gameTime && due.size() < maxTicks) due.add(queue.poll());
        for (ScheduledTick<T> t : due) runner.accept(t.pos(), t.type());
    }
}
