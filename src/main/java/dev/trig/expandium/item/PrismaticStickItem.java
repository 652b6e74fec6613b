/*
 * Item whose only change from the base Item is showing the eating animation while in use.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;

public class PrismaticStickItem extends Item {
    public PrismaticStickItem(Properties pProperties) {
        super(pProperties);
    }

    /**
     * Returns EAT for every stack; no other use behaviour is overridden here.
     */
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.EAT;
    }
}
