/*
 * Plain tin ingot item whose only change from the base item is the animation it reports while in
 * use.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;

public class TinIngotItem extends Item {
    public TinIngotItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns the eating animation for every stack, without reading the stack.
     */
    public ItemUseAnimation getUseAnimation(ItemStack itemstack) {
        return ItemUseAnimation.EAT;
    }
}
