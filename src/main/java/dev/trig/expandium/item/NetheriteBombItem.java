/*
 * Passes the netherite bomb projectile entity type to the BombItem base, together with the
 * unchanged item properties.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModEntities;

import net.minecraft.world.item.Item;

public class NetheriteBombItem extends BombItem {
	public NetheriteBombItem(Item.Properties properties) {
		super(properties, ExpandiumModEntities.NETHERITE_BOMB_PROJECTILE);
	}
}
