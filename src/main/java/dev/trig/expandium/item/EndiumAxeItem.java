/*
 * An axe that harvests the same blocks as netherite tools and is not fire resistant.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EndiumAxeItem extends AxeItem {
	public EndiumAxeItem(Item.Properties properties) {
		// 44 + 1 = 45 damage and 4 − 3 = 1 swing per second.
		super(TOOL_MATERIAL, 44f, -3f, properties);
	}

	/**
	 * 4416 uses, mining speed 16, no damage bonus and enchantability 70.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 4416, 16f, 0f, 70,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:endium_axe_repair_items")));
}
