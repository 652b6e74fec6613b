/*
 * A sword built on plain Item through properties.sword, using the gold-tier material with 32
 * durability.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class ClassicGoldenSwordItem extends Item {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_GOLD_TOOL, 32, 12.0F,
			0, 22,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:classic_golden_sword_repair_items")));

	public ClassicGoldenSwordItem(Properties properties) {
		// The attack speed of −2.4 gives 4 − 2.4 = 1.6 attacks per second.
		super(properties.sword(TOOL_MATERIAL, 3, -2.4f));
	}
}
