/*
 * Plain item that FlamethrowerItem sets as each fireball's item.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class FlameItem extends Item {
	public FlameItem(Item.Properties properties) {
		super(properties);
	}
}
