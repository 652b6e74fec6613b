// Stand-in for Minecraft's MoveToBlockGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public abstract class MoveToBlockGoal extends Goal {
    /**
     * All arguments are dropped; the game's goal keeps them.
     */
    public MoveToBlockGoal(Mob mob, double speedModifier, int searchRange) {
    }
}
