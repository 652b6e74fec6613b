/*
 * Defines an unbreakable block with default sounds that gives a note block placed on it the bass
 * drum instrument.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class OrangeBlockBlock extends Block {
	public OrangeBlockBlock(BlockBehaviour.Properties settings) {
		super(settings
				.strength(-1, 60 * 60 * 1000)
				.instrument(NoteBlockInstrument.BASEDRUM));
	}
}
