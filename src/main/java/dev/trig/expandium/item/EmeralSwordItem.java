/*
 * A sword built from item properties on a diamond-tier material.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EmeralSwordItem extends Item {
	public EmeralSwordItem(Item.Properties properties) {
		// sword() sets 6 + 1 = 7 damage and 4 − 2.4 = 1.6 attacks per second.
		super(properties.sword(TOOL_MATERIAL, 6f, -2.4f));
	}

	/**
	 * 1792 uses, mining speed 8 and enchantability 15.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL, 1792, 8f, 0f, 15,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:emerald_sword_repair_items")));
}
