/*
 * Makes the item edible for 3 nutrition and 3 × 0.3 × 2 = 1.8 saturation.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class ClassicRawPorkchopItem extends Item {
	public ClassicRawPorkchopItem(Item.Properties properties) {
		super(properties.food(new FoodProperties.Builder().nutrition(3).saturationModifier(0.3F).build()));
	}
}
