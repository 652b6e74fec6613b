/*
 * Defines an axe on a stone-level material with 211 durability that, on every server inventory
 * tick, passes its stack, holder and level to CopperToolOxidation.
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
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

import org.jetbrains.annotations.Nullable;

public class ExposedCopperAxeItem extends AxeItem {
	private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 211, 5f, 0f, 10,
			TagKey.create(Registries.ITEM, Identifier.parse("expandium:exposed_copper_axe_repair_items")));

	public ExposedCopperAxeItem(Properties properties) {
		// Attack speed -3.1 against the player's base of 4 leaves 0.9 swings per second; the
		// material adds no attack damage bonus, so 8 is the whole extra damage.
		super(TOOL_MATERIAL, 8f, -3.1f, properties);
	}

	@Override
	public void inventoryTick(ItemStack itemstack, ServerLevel world, Entity entity, @Nullable EquipmentSlot equipmentSlot) {
		// The parent tick runs first, so the vanilla per-tick handling is done before the
		// oxidation step sees the stack.
		super.inventoryTick(itemstack, world, entity, equipmentSlot);

		CopperToolOxidation.execute(world, entity, itemstack);
	}
}
