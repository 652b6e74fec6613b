/*
 * Plain item with no behaviour beyond the base Item; properties pass through unchanged.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class NetheriteNuggetItem extends Item {
    public NetheriteNuggetItem(Properties pProperties) {
        super(pProperties);
    }
}
