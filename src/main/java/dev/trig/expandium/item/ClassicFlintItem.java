/*
 * A plain item with no behaviour beyond the base Item.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class ClassicFlintItem extends Item {
	public ClassicFlintItem(Properties properties) {
		super(properties);
	}

}
