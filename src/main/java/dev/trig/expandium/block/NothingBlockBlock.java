/*
 * Defines a very hard metal block that gives a note block placed on it the bass drum instrument.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class NothingBlockBlock extends Block {
	public NothingBlockBlock(BlockBehaviour.Properties settings) {
		super(settings
				.sound(SoundType.METAL)
				.strength(10000)
				.instrument(NoteBlockInstrument.BASEDRUM));
	}
}
