/*
 * A shield with stock shield behaviour, changed only to hold 504 uses of durability.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;

public class IronShieldItem extends ShieldItem {
	public IronShieldItem(Item.Properties properties) {
		super(properties.durability(504));
	}
}
