// Stand-in for Minecraft's OpenDoorGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;

public class OpenDoorGoal extends DoorInteractGoal {
    public OpenDoorGoal(Mob mob, boolean closeDoor) {
        // closeDoor is dropped; the game's goal keeps it.
        super(mob);
    }
}
