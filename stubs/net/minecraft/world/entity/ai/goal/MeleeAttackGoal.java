// Stand-in for Minecraft's MeleeAttackGoal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

/** Plain: attacks a living target when in reach; no walking. */
public class MeleeAttackGoal extends Goal {
    protected final Mob mob;
    private int ticksUntilNextAttack;

    /**
     * speedModifier and followingTargetEvenIfNotSeen are ignored here, while Minecraft uses them
     * to path the mob toward its target, which this stub never does.
     */
    public MeleeAttackGoal(Mob mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        this.mob = mob;
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive();
    }

    @Override
    public void tick() {
        ticksUntilNextAttack = Math.max(ticksUntilNextAttack - 1, 0);
        LivingEntity target = mob.getTarget();
        if (target != null && canPerformAttack(target) && mob.level() instanceof ServerLevel level) {
            ticksUntilNextAttack = 20;
            mob.swing(InteractionHand.MAIN_HAND);
            mob.doHurtTarget(level, target);
        }
    }

    protected boolean canPerformAttack(LivingEntity target) {
        return isTimeToAttack() && mob.distanceToSqr(target) < mob.getBbWidth() * 2.0F * mob.getBbWidth() * 2.0F + target.getBbWidth()
                && mob.getSensing().hasLineOfSight(target);
    }

    protected boolean isTimeToAttack() {
        return ticksUntilNextAttack <= 0;
    }
}
