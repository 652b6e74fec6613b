/*
 * Defines an edible item whose food component restores 2 hunger and, at modifier 1.1, 2 × 1.1 × 2
 * = 4.4 saturation.
 */
package dev.trig.expandium.item;

import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;

public class RawChevalineItem extends Item {
    public RawChevalineItem(Properties properties) {
        super(properties.food(new FoodProperties.Builder()
                .nutrition (2)
                .saturationModifier(1.1f)
                .build()));
    }
}
