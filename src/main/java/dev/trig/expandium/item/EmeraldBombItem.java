/*
 * A BombItem that throws EMERALD_BOMB_PROJECTILE, which load() builds with power 5.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModEntities;

import net.minecraft.world.item.Item;

public class EmeraldBombItem extends BombItem {
	public EmeraldBombItem(Item.Properties properties) {
		super(properties, ExpandiumModEntities.EMERALD_BOMB_PROJECTILE);
	}
}
