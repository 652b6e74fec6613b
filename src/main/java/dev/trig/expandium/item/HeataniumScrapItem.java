/*
 * A plain item with default behaviour, shaped only by the passed properties.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;

public class HeataniumScrapItem extends Item {
	public HeataniumScrapItem(Properties properties) {
		super(properties);
	}
}
