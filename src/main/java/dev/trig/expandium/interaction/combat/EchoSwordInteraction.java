/*
 * Gives Darkness to a living entity that is damaged on the server when the direct source of the
 * damage holds the echo sword in its main hand.
 */
package dev.trig.expandium.interaction.combat;

import dev.trig.expandium.init.ExpandiumModItems;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class EchoSwordInteraction {
	public static boolean eventResult = true;

	public EchoSwordInteraction() {
		// Each instance adds another listener, so construct this class only once. Because the
		// direct entity is checked, a non-living direct source such as a projectile reads as an
		// empty stack and triggers nothing.
		ServerLivingEntityEvents.AFTER_DAMAGE.register((entity, source, baseDamageTaken, damageTaken, blocked) -> execute(entity, source.getDirectEntity()));
	}

	public static void execute(Entity entity, Entity sourceentity) {
		if (entity == null || sourceentity == null)
			return;
		if ((sourceentity instanceof LivingEntity _livEnt ? _livEnt.getMainHandItem() : ItemStack.EMPTY).getItem() == ExpandiumModItems.ECHO_SWORD) {
			// 100 ticks is 5 seconds at 20 ticks per second, and amplifier 0 is level I.
			if (entity instanceof LivingEntity _entity && !_entity.level().isClientSide())
				_entity.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 100, 0));
		}
	}
}
