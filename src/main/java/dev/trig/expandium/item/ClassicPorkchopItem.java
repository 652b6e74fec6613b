/*
 * Makes the item edible for 8 nutrition and 8 × 0.8 × 2 = 12.8 saturation.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ClassicPorkchopItem extends Item {
	public ClassicPorkchopItem(Item.Properties properties) {
		super(properties.food(new FoodProperties.Builder().nutrition(8).saturationModifier(0.8F).build()));
	}
}
