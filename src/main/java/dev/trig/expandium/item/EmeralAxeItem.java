/*
 * An axe that harvests the same blocks as diamond tools and is not fire resistant.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EmeralAxeItem extends AxeItem {
	public EmeralAxeItem(Item.Properties properties) {
		// 17 + 1 = 18 damage and 4 − 3 = 1 swing per second.
		super(TOOL_MATERIAL, 17f, -3f, properties);
	}

	/**
	 * 1792 uses, mining speed 8, no damage bonus and enchantability 15.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1792, 8f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:emerald_axe_repair_items")));
}
