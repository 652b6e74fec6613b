/*
 * A sapling-like bush that receives random ticks and hands each one to PalmSaplingTick with the
 * block's coordinates. Any growing that happens is done by that handler, not by a TreeGrower.
 */
package dev.trig.expandium.block;

import com.mojang.serialization.MapCodec;

import dev.trig.expandium.world.trees.PalmSaplingTick;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class PalmSaplingBlock extends BushBlock {
	/**
	 * This codec rebuilds the block from Properties through the constructor. It is typed as
	 * BushBlock so that it fits the codec() override.
	 */
	private static final MapCodec<BushBlock> CODEC = simpleCodec(PalmSaplingBlock::new);

	public PalmSaplingBlock(BlockBehaviour.Properties properties) {
		// randomTicks is required here; without it, randomTick below is never called.
		super(properties.sound(SoundType.GRASS).instabreak().noCollision().randomTicks().pushReaction(PushReaction.DESTROY));
	}

	@Override
	public MapCodec<BushBlock> codec() {
		return CODEC;
	}

	@Override
	public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		// The base tick runs first. After it, PalmSaplingTick receives the position as three
		// separate ints, for example 10, 64, -3.
		super.randomTick(blockstate, world, pos, random);
		PalmSaplingTick.execute(world, pos.getX(), pos.getY(), pos.getZ());
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
