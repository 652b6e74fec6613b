/*
 * Defines a plain item that passes its properties through unchanged.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class SapphireItem extends Item {
    public SapphireItem(Properties properties) {
        super(properties);
    }
}
