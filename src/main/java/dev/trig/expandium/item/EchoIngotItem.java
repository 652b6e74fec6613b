/*
 * A plain item with no behavior beyond the supplied properties.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class EchoIngotItem extends Item {
	public EchoIngotItem(Item.Properties properties) {
		super(properties);
	}
}
