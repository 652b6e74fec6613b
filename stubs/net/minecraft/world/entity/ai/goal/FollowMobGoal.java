// Stand-in for Minecraft's FollowMobGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FollowMobGoal extends Goal {
    protected final Mob mob;
    protected final double speedModifier;
    protected final float stopDistance;
    protected final float areaSize;

    public FollowMobGoal(Mob mob, double speedModifier, float stopDistance, float areaSize) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.stopDistance = stopDistance;
        this.areaSize = areaSize;
    }

    @Override
    public boolean canUse() {
        return false;
    }
}
