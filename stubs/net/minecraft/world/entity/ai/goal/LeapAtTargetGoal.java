// Stand-in for Minecraft's LeapAtTargetGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class LeapAtTargetGoal extends Goal {
    /**
     * Both arguments are dropped; the game's goal keeps them.
     */
    public LeapAtTargetGoal(Mob mob, float yd) {
    }
}
