/*
 * Makes the item edible for 5 nutrition and 5 × 0.6 × 2 = 6.0 saturation.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ClassicBreadItem extends Item {
	public ClassicBreadItem(Item.Properties properties) {
		super(properties.food(new FoodProperties.Builder().nutrition(5).saturationModifier(0.6F).build()));
	}
}
