/*
 * A pickaxe built on plain Item through properties.pickaxe. It uses the same durability, speed and
 * tier as the bismuth axe but repairs from its own tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class BismuthPickaxeItem extends Item {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1777,
			8.0F, 0, 21,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:bismuth_pickaxe_repair_items")));

	public BismuthPickaxeItem(Properties properties) {
		// The attack speed of −2.8 gives 4 − 2.8 = 1.2 attacks per second.
		super(properties.pickaxe(TOOL_MATERIAL, 4.5f, -2.8f));
	}
}
