/*
 * Plain item with no behaviour beyond the base Item; properties pass through unchanged.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class NerfBulletItem extends Item {
    public NerfBulletItem(Properties pProperties) {
        super(pProperties);
    }
}
