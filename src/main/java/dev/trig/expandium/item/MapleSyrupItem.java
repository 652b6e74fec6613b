/*
 * A drinkable food worth 6 hunger with a 0.6 saturation modifier; it uses the default drink
 * animation and sound and leaves a bowl once consumed.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.Consumables;

public class MapleSyrupItem extends Item {
	public MapleSyrupItem(Item.Properties properties) {
		super(properties.food(new FoodProperties.Builder().nutrition(6).saturationModifier(0.6F).build(), Consumables.defaultDrink().build())
				.usingConvertsTo(Items.BOWL));
	}
}
