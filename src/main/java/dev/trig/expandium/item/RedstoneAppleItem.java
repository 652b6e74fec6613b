/*
 * A food worth 4 hunger with a 1.2 saturation modifier that can be eaten even at full hunger;
 * eating it grants Speed at amplifier 1 (level II) for 600 ticks, which is 30 seconds at 20 ticks
 * per second.
 */
package dev.trig.expandium.item;

import java.util.List;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.item.consume_effects.ApplyStatusEffectsConsumeEffect;

public class RedstoneAppleItem extends Item {
	public RedstoneAppleItem(Item.Properties properties) {
		super(properties.food(new FoodProperties.Builder().nutrition(4).saturationModifier(1.2F).alwaysEdible().build(),
				Consumables.defaultFood().onConsume(new ApplyStatusEffectsConsumeEffect(List.of(new MobEffectInstance(MobEffects.SPEED, 600, 1)))).build()));
	}
}
