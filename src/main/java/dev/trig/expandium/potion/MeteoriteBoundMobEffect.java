/*
 * A harmful effect that, on every tick while it is active, runs MeteorBoundTickCondition at the
 * affected entity's position in its server level.
 */
package dev.trig.expandium.potion;

import dev.trig.expandium.world.meteor.MeteorBoundTickCondition;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class MeteoriteBoundMobEffect extends MobEffect {
	public MeteoriteBoundMobEffect() {
		super(MobEffectCategory.HARMFUL, 6697728);
	}

	@Override
	public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
		// Returning true regardless of duration or amplifier makes applyEffectTick run on every
		// tick.
		return true;
	}

	@Override
	public boolean applyEffectTick(ServerLevel level, LivingEntity entity, int amplifier) {
		MeteorBoundTickCondition.execute(level, entity.getX(), entity.getY(), entity.getZ());
		// The base method's result is returned, which keeps the effect in place rather than
		// removing it.
		return super.applyEffectTick(level, entity, amplifier);
	}
}
