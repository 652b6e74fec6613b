/*
 * A chest block entity bound to the mod's CLASSIC_CHEST type instead of the vanilla chest type,
 * while keeping all chest storage behaviour.
 */
package dev.trig.expandium.block.entity;

import dev.trig.expandium.init.ExpandiumModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class ClassicChestBlockEntity extends ChestBlockEntity {
	public ClassicChestBlockEntity(BlockPos pos, BlockState state) {
		super(ExpandiumModBlockEntities.CLASSIC_CHEST, pos, state);
	}
}
