/*
 * Tin nugget item with no behavior beyond the base item class.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class TinNuggetItem extends Item {
	public TinNuggetItem(Item.Properties properties) {
		super(properties);
	}
}
