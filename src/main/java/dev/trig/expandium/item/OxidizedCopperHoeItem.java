/*
 * Hoe on a stone-tier copper material that hands itself to CopperToolOxidation on every inventory
 * tick. HoeItem supplies the tilling behaviour, and this class only adds the per-tick hook.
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
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;

import org.jetbrains.annotations.Nullable;

public class OxidizedCopperHoeItem extends HoeItem {

    /**
     * Durability 212, mining speed 5, enchantability 10; blocks tagged incorrect for stone tools
     * yield no drops.
     */
    private static final ToolMaterial TOOL_MATERIAL = new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL, 212, 5f, 0f, 10, TagKey.create(Registries.ITEM, Identifier.parse("expandium:oxidized_copper_hoe_repair_items")));

    public OxidizedCopperHoeItem(Item.Properties properties) {
        // A -0.5 attack damage bonus and -3 attack speed make it weaker than the bare material.
        super(TOOL_MATERIAL, -0.5f, -3f, properties);
    }

    @Override
    public void inventoryTick(ItemStack pStack, ServerLevel pLevel, Entity pEntity, @Nullable EquipmentSlot pSlot) {
        // Runs each tick the stack sits in an entity's inventory on the server; pSlot is null
        // outside equipment slots. The base tick runs first, then the level, holder and stack are
        // handed to the oxidation logic.
        super.inventoryTick(pStack, pLevel, pEntity, pSlot);
        CopperToolOxidation.execute(pLevel, pEntity, pStack);
    }

}
