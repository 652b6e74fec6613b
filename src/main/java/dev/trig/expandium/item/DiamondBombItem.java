/*
 * A BombItem that throws DIAMOND_BOMB_PROJECTILE, which load() builds with power 4.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModEntities;

import net.minecraft.world.item.Item;

public class DiamondBombItem extends BombItem {
	public DiamondBombItem(Item.Properties properties) {
		super(properties, ExpandiumModEntities.DIAMOND_BOMB_PROJECTILE);
	}
}
