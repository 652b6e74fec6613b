/*
 * An item marked uncommon, which shows its name in yellow and has no other behavior.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class EchoUpgradeSmithingTemplateItem extends Item {
	public EchoUpgradeSmithingTemplateItem(Item.Properties properties) {
		super(properties.rarity(Rarity.UNCOMMON));
	}
}
