/*
 * A shovel sharing the bismuth tool stats: 1777 durability, speed 8 and diamond-tier drop limits.
 * It repairs from a shovel-specific tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class BismuthShovelItem extends ShovelItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1777,
			8.0F, 0, 21,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:bismuth_shovel_repair_items")));

	public BismuthShovelItem(Properties properties) {
		// Damage is 4.5 plus a bonus of 0. The speed of −3 gives 4 − 3 = 1 attack per second.
		super(TOOL_MATERIAL, 4.5f, -3, properties);
	}
}
