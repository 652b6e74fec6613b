/*
 * Defines a food item that restores 5 hunger and 5 × 1.3 × 2 = 13 saturation, and leaves a bone in
 * the slot once eaten.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class RawWardenRibsItem extends Item {
    public RawWardenRibsItem(Properties properties) {
        super(properties.food(new FoodProperties.Builder()
                .nutrition(5)
                .saturationModifier(1.3f)
                .build()
        ).usingConvertsTo(Items.BONE));
    }
}
