// Stand-in for Minecraft's WrappedGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

/**
 * Unlike Minecraft's, start and stop here call the goal without checking the running flag.
 */
public class WrappedGoal extends Goal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    @Override
    public boolean canUse() {
        return goal.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        return goal.canContinueToUse();
    }

    @Override
    public void start() {
        isRunning = true;
        goal.start();
    }

    @Override
    public void stop() {
        isRunning = false;
        goal.stop();
    }

    @Override
    public void tick() {
        goal.tick();
    }

    public boolean isRunning() {
        return isRunning;
    }

    public int getPriority() {
        return priority;
    }
}
