/*
 * Hoe with 32 durability, mining speed 12 and enchantability 22. It repairs with items from its
 * expandium tag, and the gold tag limits which blocks drop when mined.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ClassicGoldenHoeItem extends HoeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_GOLD_TOOL, 32, 12f, 0f, 22,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_golden_hoe_repair_items")));
	public ClassicGoldenHoeItem(Item.Properties properties) {
		// A 0 damage bonus and -3 speed give 1 attack damage and 4 - 3 = 1 attack per second.
		super(TOOL_MATERIAL, 0f, -3f, properties);
	}
}
