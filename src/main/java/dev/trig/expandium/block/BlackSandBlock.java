/*
 * Sand-like falling block with sand sound and snare note. Its falling-dust particles take the
 * block's map colour.
 */
package dev.trig.expandium.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class BlackSandBlock extends FallingBlock{
	/**
	 * Codec built from the properties constructor and returned by codec() for block serialization.
	 */
	public static final MapCodec<BlackSandBlock> CODEC = simpleCodec(BlackSandBlock::new);
	public MapCodec<BlackSandBlock> codec() {
		return CODEC;
	}
	/**
	 * Uses the packed RGB value of the state's map colour, so the dust colour always matches how
	 * the block appears on maps.
	 */
	@Override
	public int getDustColor(BlockState blockstate, BlockGetter world, BlockPos pos) {
		return blockstate.getMapColor(world, pos).col;
	}

	public BlackSandBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.SAND).strength(0.51F, 0.5F).instrument(NoteBlockInstrument.SNARE));
	}



}
