/*
 * Defines a pickaxe with the same stone-level, 211-durability material values as the exposed
 * copper axe, and passes its stack, holder and level to CopperToolOxidation on each server
 * inventory tick.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.interaction.equipment.CopperToolOxidation;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

import org.jetbrains.annotations.Nullable;

/**
 * It extends plain Item rather than a pickaxe class, because the mining rules, damage and attack
 * speed all come from Properties.pickaxe in the constructor.
 */
public class ExposedCopperPickaxeItem extends Item {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 211, 5f, 0f, 10,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:exposed_copper_pickaxe_repair_items")));

	public ExposedCopperPickaxeItem(Properties properties) {
		super(properties.pickaxe(TOOL_MATERIAL, 2.75f, -2.8f));
	}

	@Override
	public void inventoryTick(ItemStack itemstack, ServerLevel world, Entity entity, @Nullable EquipmentSlot equipmentSlot) {
		// The parent tick runs before the oxidation call, the same order as in the axe.
		super.inventoryTick(itemstack, world, entity, equipmentSlot);

		CopperToolOxidation.execute(world, entity, itemstack);
	}
}
