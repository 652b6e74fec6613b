/*
 * A plain item with no behavior beyond the properties it is given.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class DiamondNuggetItem extends Item {
	public DiamondNuggetItem(Item.Properties properties) {
		super(properties);
	}
}
