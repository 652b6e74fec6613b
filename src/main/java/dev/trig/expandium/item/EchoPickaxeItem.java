/*
 * A fire-resistant pickaxe built from item properties rather than a pickaxe subclass.
 */
package dev.trig.expandium.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;

public class EchoPickaxeItem extends Item {
	public EchoPickaxeItem(Item.Properties properties) {
		// pickaxe() installs the tool components: 12 + 1 = 13 damage and 4 − 2.9 = 1.1 attacks per
		// second.
		super(properties.pickaxe(TOOL_MATERIAL, 12f, -2.9f).fireResistant());
	}

	/**
	 * Netherite-tier drops, 3333 uses, mining speed 11 and enchantability 48.
	 */
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL, 3333, 11f, 0f, 48,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:echo_pickaxe_repair_items")));
}
