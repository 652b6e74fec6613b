/*
 * Sword built by configuring Item.Properties.sword with a stone-tier copper material, with a
 * per-tick hook into CopperToolOxidation. The hook follows the same pattern as the oxidized copper
 * hoe.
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

public class OxidizedCopperSwordItem extends Item {

    /**
     * Durability 220, speed 5, enchantability 12, so it lasts slightly longer than the hoe and
     * enchants better.
     */
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 220, 5f, 0f, 12, TagKey.create(Registries.ITEM, Identifier.parse("expandium:oxidized_copper_sword_repair_items")));

    public OxidizedCopperSwordItem(Item.Properties properties) {
        // Adds 1.75 attack damage and -2.5 attack speed.
        super(properties.sword(TOOL_MATERIAL, 1.75f, -2.5f));
    }

    @Override
    public void inventoryTick(ItemStack pStack, ServerLevel pLevel, Entity pEntity, @Nullable EquipmentSlot pSlot) {
        // Called on the server for each tick the stack is held in an inventory. The base tick runs
        // first, then oxidation is applied to the same stack.
        super.inventoryTick(pStack, pLevel, pEntity, pSlot);
        CopperToolOxidation.execute(pLevel, pEntity, pStack);
    }

}
