/*
 * Hoe with 59 durability, mining speed 2 and enchantability 15. It repairs with items from its
 * expandium tag, and the wooden tag limits which blocks drop when mined.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ClassicWoodenHoeItem extends HoeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_WOODEN_TOOL, 59, 2f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_wooden_hoe_repair_items")));
	public ClassicWoodenHoeItem(Item.Properties properties) {
		// A 0 damage bonus and -3 speed give 1 attack damage and 1 attack per second.
		super(TOOL_MATERIAL, 0f, -3f, properties);
	}
}
