// Stand-in for Minecraft's DoorInteractGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public abstract class DoorInteractGoal extends Goal {
    /**
     * The mob is dropped; the game's goal keeps it.
     */
    public DoorInteractGoal(Mob mob) {
    }
}
