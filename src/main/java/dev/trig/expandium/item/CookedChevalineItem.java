/*
 * Food item restoring 6 hunger with a saturation modifier of 9.4.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class CookedChevalineItem extends Item {
	public CookedChevalineItem(Item.Properties properties) {
		// The builder scales the saturation modifier by nutrition to get the saturation granted.
		super(properties.food(new FoodProperties.Builder().nutrition(6).saturationModifier(9.4F).build()));
	}
}
