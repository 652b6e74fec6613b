/*
 * Passes the iron bomb projectile entity type to the BombItem base, together with the unchanged
 * item properties.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModEntities;

import net.minecraft.world.item.Item;

public class IronBombItem extends BombItem {
	public IronBombItem(Item.Properties properties) {
		super(properties, ExpandiumModEntities.IRON_BOMB_PROJECTILE);
	}
}
