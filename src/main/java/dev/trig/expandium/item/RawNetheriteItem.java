/*
 * Defines a plain item whose only added property is fire resistance.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class RawNetheriteItem extends Item {
    public RawNetheriteItem(Properties properties) {
        super(properties.fireResistant());
    }
}
