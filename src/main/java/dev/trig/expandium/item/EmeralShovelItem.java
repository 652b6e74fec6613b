/*
 * A shovel on a diamond-tier material, not fire resistant.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class EmeralShovelItem extends ShovelItem {
	public EmeralShovelItem(Item.Properties properties) {
		// 4.5 + 1 = 5.5 damage and 4 − 3 = 1 attack per second.
		super(TOOL_MATERIAL, 4.5f, -3f, properties);
	}

	/**
	 * 1792 uses, mining speed 8, enchantability 15, repaired through the shovel's own tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1792, 8f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:emerald_shovel_repair_items")));
}
