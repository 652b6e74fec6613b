/*
 * Hoe with 131 durability, mining speed 4 and enchantability 5. It repairs with items from its
 * expandium tag, and the stone tag limits which blocks drop when mined.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ClassicStoneHoeItem extends HoeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 131, 4f, 0f, 5,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_stone_hoe_repair_items")));
	public ClassicStoneHoeItem(Item.Properties properties) {
		// A 0 damage bonus and -3 speed give 1 attack damage and 1 attack per second.
		super(TOOL_MATERIAL, 0f, -3f, properties);
	}
}
