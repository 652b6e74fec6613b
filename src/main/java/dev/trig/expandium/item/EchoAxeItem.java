/*
 * A fire-resistant axe whose material harvests the same blocks as netherite tools.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EchoAxeItem extends AxeItem {
	public EchoAxeItem(Item.Properties properties) {
		// Attack modifiers add to the player's base values: 15 + 1 = 16 damage, and 4 − 3.1 = 0.9
		// swings per second.
		super(TOOL_MATERIAL, 15f, -3.1f, properties.fireResistant());
	}

	/**
	 * 2989 uses, mining speed 12, no damage bonus and enchantability 48. It is built at class
	 * load, before any constructor reads it.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 2989, 12f, 0f, 48,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:echo_axe_repair_items")));
}
