/*
 * Plain ingredient item with default behaviour from the given properties.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class CoalNuggetItem extends Item {
	public CoalNuggetItem(Properties properties) {
		super(properties);
	}
}
