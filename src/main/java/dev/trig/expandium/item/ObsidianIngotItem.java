/*
 * Plain item with no behaviour beyond the base Item; properties pass through unchanged.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class ObsidianIngotItem extends Item {
    public ObsidianIngotItem(Item.Properties properties) {
        super(properties);
    }
}
