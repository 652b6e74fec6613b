/*
 * Registers the classic furnace as a block, a block entity type and a block item, all under
 * expandium:classic_furnace. The block copies vanilla furnace properties but takes its sound from
 * the classic stone block, so that block must be registered before load runs. BLOCK and
 * ENTITY_TYPE stay null until then.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.block.ClassicFurnaceBlock;
import dev.trig.expandium.block.ClassicFurnaceBlockEntity;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ClassicFurnace {
    public static ClassicFurnaceBlock BLOCK;
    public static BlockEntityType<ClassicFurnaceBlockEntity> ENTITY_TYPE;

    public static void load() {
        Identifier id = Identifier.fromNamespaceAndPath("expandium", "classic_furnace");
        ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, id);
        BLOCK = (ClassicFurnaceBlock) Blocks.register(blockKey, ClassicFurnaceBlock::new,
                BlockBehaviour.Properties.ofFullCopy(Blocks.FURNACE).sound(ExpandiumModBlocks.CLASSIC_STONE_BLOCK.defaultBlockState().getSoundType()));
        // BLOCK must already be assigned here, since the type is bound to that single block.
        ENTITY_TYPE = Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE, id,
                new BlockEntityType<>(ClassicFurnaceBlockEntity::new, Set.of(BLOCK)));
        ResourceKey<net.minecraft.world.item.Item> itemKey = ResourceKey.create(Registries.ITEM, id);
        // The item properties carry the same key the item is registered under.
        Registry.register(BuiltInRegistries.ITEM, itemKey, new BlockItem(BLOCK, new net.minecraft.world.item.Item.Properties().setId(itemKey)));
    }
}
