/*
 * Food item restoring 10 hunger, saturation modifier 15.2, that leaves a bone after eating.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class CookedWardenRibsItem extends Item {
	public CookedWardenRibsItem(Item.Properties properties) {
		// usingConvertsTo hands the eater a bone once the item is consumed.
		super(properties.food(new FoodProperties.Builder().nutrition(10).saturationModifier(15.2F).build()).usingConvertsTo(Items.BONE));
	}
}
