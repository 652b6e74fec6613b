/*
 * A food item whose eating behavior is set once in the constructor.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.Consumables;

public class EchoDustItem extends Item {
	public EchoDustItem(Item.Properties properties) {
		// Saturation is nutrition × modifier × 2, here −1 × −0.1 × 2 = 0.2. Eating takes 1.75
		// seconds.
		super(properties.food(new FoodProperties.Builder().nutrition(-1).saturationModifier(-0.1f).build(),
				Consumables.defaultFood().consumeSeconds(1.75f).build()));
	}
}
