/*
 * Plain ingredient item with default behaviour from the given properties.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class ClassicLeatherItem extends Item {
	public ClassicLeatherItem(Item.Properties properties) {
		super(properties);
	}
}
