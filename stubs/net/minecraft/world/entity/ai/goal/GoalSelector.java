// Stand-in for Minecraft's GoalSelector: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** Keeps the goals; each tick starts usable goals and ticks or stops running ones (no flag arbitration). */
public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public void tick() {
        List<WrappedGoal> goals = new ArrayList<>(availableGoals);
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal goal : goals) {
            if (goal.isRunning()) {
                if (goal.canContinueToUse()) {
                    goal.tick();
                } else {
                    goal.stop();
                }
            } else if (goal.canUse()) {
                goal.start();
            }
        }
    }
}
