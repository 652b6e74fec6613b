/*
 * Plain item whose only change is uncommon rarity, set on the passed properties.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EndiumUpgradeSmithingTemplateItem extends Item {
	public EndiumUpgradeSmithingTemplateItem(Properties properties) {
		super(properties.rarity(Rarity.UNCOMMON));
	}
}
