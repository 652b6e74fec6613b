/*
 * Block with hardness 2, blast resistance 8 and a bass drum sound for note blocks placed on it.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class CheckeredTileBlock extends Block {
	public CheckeredTileBlock(BlockBehaviour.Properties properties) {
		super(properties.strength(2, 8).instrument(NoteBlockInstrument.BASEDRUM));
	}
}
