// Stand-in for Minecraft's NearestAttackableTargetGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Plain: no searching for targets on the host. */
public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        // Drops targetType and mustReach, unlike the game.
        super(mob, mustSee);
    }
}
