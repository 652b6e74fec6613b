/*
 * A drink that gives 4 nutrition and 4.8 saturation and leaves a coconut shell behind.
 * COCONUT_SHELL is read when the constructor runs, so that item must exist first.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.component.Consumables;

public class CoconutMilkItem extends Item {
	public CoconutMilkItem(Item.Properties properties) {
		super(properties.food(new FoodProperties.Builder().nutrition(4).saturationModifier(0.6F).build(), Consumables.defaultDrink().build())
				.usingConvertsTo(ExpandiumModItems.COCONUT_SHELL));
	}
}
