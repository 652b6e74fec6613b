/*
 * Plain tungsten ingot item whose only change from the base item is the animation it reports while
 * in use.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;

public class TungstenIngotItem extends Item {
    public TungstenIngotItem(Properties properties) {
        super(properties);
    }

    /**
     * Returns the eating animation for every stack, without reading the stack.
     */
    public ItemUseAnimation getUseAnimation(ItemStack itemstack) {
        return ItemUseAnimation.EAT;
    }
}
