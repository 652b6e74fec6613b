/*
 * Defines a plain item that passes its properties through unchanged.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class RawSilverItem extends Item {
    public RawSilverItem(Properties properties) {
        super(properties);
    }
}
