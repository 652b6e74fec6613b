/*
 * A plain item with no behaviour beyond the base Item.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class ClassicGoldIngotItem extends Item {
	public ClassicGoldIngotItem(Properties properties) {
		super(properties);
	}
}
