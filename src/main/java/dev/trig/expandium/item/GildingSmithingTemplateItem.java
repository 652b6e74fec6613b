/*
 * Plain item whose only change is uncommon rarity, which sets its name color.
 */
package dev.trig.expandium.item;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;

public class GildingSmithingTemplateItem extends Item {
	public GildingSmithingTemplateItem(Item.Properties properties) {
		super(properties.rarity(Rarity.UNCOMMON));
	}
}
