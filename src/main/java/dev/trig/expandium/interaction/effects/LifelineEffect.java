/*
 * Lets an entity with the Lifeline effect survive one death: the effect is removed and health is
 * set to 1.
 */
package dev.trig.expandium.interaction.effects;

import dev.trig.expandium.init.ExpandiumModMobEffects;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.world.entity.LivingEntity;

public class LifelineEffect {
	public static boolean eventResult = true;

	public LifelineEffect() {
		ServerLivingEntityEvents.ALLOW_DEATH.register((entity, damageSource, damageAmount) -> execute(entity));
	}

	/**
	 * Returning false to ALLOW_DEATH cancels the death, while true leaves the outcome to other
	 * listeners and vanilla.
	 */
	public static boolean execute(LivingEntity entity) {
		if (!entity.hasEffect(ExpandiumModMobEffects.LIFELINE))
			return true;
		entity.removeEffect(ExpandiumModMobEffects.LIFELINE);
		entity.setHealth(1.0F);
		return false;
	}
}
