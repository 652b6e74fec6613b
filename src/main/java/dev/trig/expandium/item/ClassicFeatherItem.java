/*
 * A plain item with no behaviour beyond the base Item.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class ClassicFeatherItem extends Item {
	public ClassicFeatherItem(Properties properties) {
		super(properties);
	}

}
