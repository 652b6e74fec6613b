/*
 * Builds a sword item by folding a fixed netherite-tier tool material, plus its own damage and
 * attack-speed values, into the properties it is given.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EndiumSwordItem extends Item {
	/**
	 * Arguments in order: netherite-tier harvest limits, 5081 durability, mining speed 16, no
	 * bonus damage, enchantability 70, and the repair item tag.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 5081, 16f, 0f, 70,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:endium_sword_repair_items")));

	public EndiumSwordItem(Properties properties) {
		// A -2.4 speed offset on the player's base of 4 gives 1.6 attacks per second.
		super(properties.sword(TOOL_MATERIAL, 29, -2.4f));
	}
}
