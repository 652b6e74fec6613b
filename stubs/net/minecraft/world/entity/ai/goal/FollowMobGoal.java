// Stand-in for Minecraft's FollowMobGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class FollowMobGoal extends Goal {
    /**
     * All arguments are dropped; the game's goal keeps them.
     */
    public FollowMobGoal(Mob mob, double speedModifier, float stopDistance, float areaSize) {
    }
}
