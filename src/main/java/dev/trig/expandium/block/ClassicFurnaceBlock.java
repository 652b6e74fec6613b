/*
 * A furnace block that is tied to ClassicFurnaceBlockEntity. It creates that entity for each
 * placed block and hands ticking to the vanilla furnace ticker for ClassicFurnace.ENTITY_TYPE.
 * Using the block opens the entity's menu, so the entity class and the registered type have to
 * match.
 */
package dev.trig.expandium.block;

import com.mojang.serialization.MapCodec;

import dev.trig.expandium.init.ClassicFurnace;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ClassicFurnaceBlock extends AbstractFurnaceBlock {
	/**
	 * This codec rebuilds the block from its Properties alone, and codec() below returns it.
	 */
	public static final MapCodec<ClassicFurnaceBlock> CODEC = simpleCodec(ClassicFurnaceBlock::new);

	public ClassicFurnaceBlock(BlockBehaviour.Properties properties) {
		super(properties);
	}

	@Override
	public MapCodec<ClassicFurnaceBlock> codec() {
		return CODEC;
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new ClassicFurnaceBlockEntity(pos, state);
	}

	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// createFurnaceTicker returns a ticker only on the server and only when type matches
		// ClassicFurnace.ENTITY_TYPE. In any other case it returns null and nothing ticks.
		return createFurnaceTicker(level, type, ClassicFurnace.ENTITY_TYPE);
	}

	@Override
	protected void openContainer(Level level, BlockPos pos, Player player) {
		// The pattern check means no menu opens when the position holds no entity or an entity of
		// another class.
		if (level.getBlockEntity(pos) instanceof ClassicFurnaceBlockEntity furnace)
			player.openMenu(furnace);
	}
}
