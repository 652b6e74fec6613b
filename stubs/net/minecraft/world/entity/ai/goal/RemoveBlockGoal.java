// Stand-in for Minecraft's RemoveBlockGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.Block;

public class RemoveBlockGoal extends MoveToBlockGoal {
    public RemoveBlockGoal(Block blockToRemove, Mob mob, double speedModifier, int verticalSearchRange) {
        super(mob, speedModifier, 24);
    }
}
