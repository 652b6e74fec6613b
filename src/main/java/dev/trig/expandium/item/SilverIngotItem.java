/*
 * Defines a plain item that passes its properties through unchanged.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class SilverIngotItem extends Item {
    public SilverIngotItem(Properties properties) {
        super(properties);
    }
}
