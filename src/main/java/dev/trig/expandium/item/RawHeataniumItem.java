/*
 * Defines a fire-resistant item that shows the eating animation while in use, though no food
 * component is set here.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;

public class RawHeataniumItem extends Item {
    public RawHeataniumItem(Properties properties) {
        super(properties.fireResistant());
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.EAT;
    }
}
