/*
 * Item subclass whose one override makes the use animation the eating pose, regardless of the
 * stack given.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;

public class RawTungstenItem extends Item {
    public RawTungstenItem(Properties properties) {
        super(properties);
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.EAT;
    }
}
