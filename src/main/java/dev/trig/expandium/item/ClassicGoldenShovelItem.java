/*
 * A shovel with 32 durability, mining speed 12, enchantability 22 and gold-tier drop limits,
 * repaired from its own tag.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;

public class ClassicGoldenShovelItem extends ShovelItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_GOLD_TOOL, 32, 12.0F,
			0, 22,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_golden_shovel_repair_items")));

	public ClassicGoldenShovelItem(Properties properties) {
		// Damage is 0 plus a bonus of 0, so only the base attack damage remains. The speed of −2.8
		// gives 1.2 attacks per second.
		super(TOOL_MATERIAL, 0, -2.8f, properties);
	}
}
