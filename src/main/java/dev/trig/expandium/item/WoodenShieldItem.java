/*
 * A shield with stock shield behaviour, changed only to hold 168 uses of durability.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;

public class WoodenShieldItem extends ShieldItem {
	public WoodenShieldItem(Item.Properties properties) {
		super(properties.durability(168));
	}
}
