/*
 * Plain item marked uncommon rarity on the passed properties; it adds no other behaviour.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class HeataniumUpgradeSmithingTemplateItem extends Item {
	public HeataniumUpgradeSmithingTemplateItem(Properties properties) {
		super(properties.rarity(Rarity.UNCOMMON));
	}
}
