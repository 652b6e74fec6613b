/*
 * Registers the classic chest block entity type under the expandium namespace and ties it to the
 * classic chest block. load reads ExpandiumModBlocks.CLASSIC_CHEST, so the blocks must be
 * registered first.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.block.entity.ClassicChestBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class ExpandiumModBlockEntities {
	/**
	 * Null until load has run.
	 */
	public static BlockEntityType<ClassicChestBlockEntity> CLASSIC_CHEST;

	public static void load() {
		CLASSIC_CHEST = register("classic_chest", ExpandiumModBlocks.CLASSIC_CHEST, ClassicChestBlockEntity::new);
	}

	/**
	 * Builds a block entity type that creates instances with the given factory for the given
	 * block, registers it as expandium:<registryname>, and casts the result to the caller's type.
	 */
	private static <T extends BlockEntity> BlockEntityType<T> register(String registryname, Block block, FabricBlockEntityTypeBuilder.Factory<? extends T> supplier) {
		return (BlockEntityType<T>) Registry.register(BuiltInRegistries.BLOCK_ENTITY_TYPE,
				Identifier.fromNamespaceAndPath("expandium", registryname),
				FabricBlockEntityTypeBuilder.create(supplier, block).build());
	}
}
