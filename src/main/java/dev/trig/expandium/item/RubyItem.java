/*
 * Defines a plain item that passes its properties through unchanged.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class RubyItem extends Item {
    public RubyItem(Properties properties) {
        super(properties);
    }
}
