/*
 * A fire-resistant shovel on its own netherite-tier material.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class EchoShovelItem extends ShovelItem {
	public EchoShovelItem(Item.Properties properties) {
		// 15.5 + 1 = 16.5 damage and 4 − 3 = 1 attack per second.
		super(TOOL_MATERIAL, 15.5f, -3f, properties.fireResistant());
	}

	/**
	 * 2077 uses, mining speed 12, no damage bonus and enchantability 42, repaired through the
	 * shovel's own item tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2077, 12f, 0f, 42,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:echo_shovel_repair_items")));
}
