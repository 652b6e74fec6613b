/*
 * A plain item with no behavior beyond the supplied properties.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class EmeraldNuggetItem extends Item {
	public EmeraldNuggetItem(Item.Properties properties) {
		super(properties);
	}
}
