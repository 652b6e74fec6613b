/*
 * Plain ingredient item with default behaviour from the given properties.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class ClassicIronIngotItem extends Item {
	public ClassicIronIngotItem(Item.Properties properties) {
		super(properties);
	}
}
