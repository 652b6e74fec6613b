/*
 * Defines a shovel whose stats come from one static, stone-tier tool material with its own repair
 * tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class TinShovelItem extends ShovelItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 202, 4.5f, 0f, 9,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:tin_shovel_repair_items")));

	public TinShovelItem(Item.Properties properties) {
		// Attack speed -3 is added to the base of 4, giving 1.0 attacks per second.
		super(TOOL_MATERIAL, 3f, -3f, properties);
	}
}
