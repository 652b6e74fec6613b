/*
 * Makes the item edible for 4 nutrition and 4 × 0.3 × 2 = 2.4 saturation.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ChocolateItem extends Item {
	public ChocolateItem(Item.Properties properties) {
		super(properties.food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.3F).build()));
	}
}
