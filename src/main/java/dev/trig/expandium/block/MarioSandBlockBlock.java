/*
 * Defines an unbreakable, sand-sounding block that gives a note block placed on it the snare
 * instrument.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MarioSandBlockBlock extends Block {
	public MarioSandBlockBlock(BlockBehaviour.Properties settings) {
		// Hardness -1 prevents mining, and 60 * 60 * 1000 gives a blast resistance of 3,600,000.
		super(settings
				.sound(SoundType.SAND)
				.strength(-1, 60 * 60 * 1000)
				.instrument(NoteBlockInstrument.SNARE));
	}
}
