// Stand-in for Minecraft's RandomStrollGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class RandomStrollGoal extends Goal {
    /**
     * Both arguments are dropped; the game's goal keeps them.
     */
    public RandomStrollGoal(Mob mob, double speedModifier) {
    }
}
