/*
 * Marble stairs whose base state is air, with explosion resistance pinned to 8.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MarbleStairsBlock extends StairBlock {
	public MarbleStairsBlock(BlockBehaviour.Properties properties) {
		super(Blocks.AIR.defaultBlockState(), properties.strength(2f, 8).requiresCorrectToolForDrops().instrument(NoteBlockInstrument.BASEDRUM));
	}

	/**
	 * Matches the 8 in the properties so that resistance is not taken from the air base state.
	 */
	@Override
	public float getExplosionResistance() {
		return 8;
	}
}
