// Stand-in for Minecraft's TargetGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;

public abstract class TargetGoal extends Goal {
    protected final Mob mob;

    public TargetGoal(Mob mob, boolean mustSee) {
        // mustSee is dropped; the game keeps it.
        this.mob = mob;
    }
}
