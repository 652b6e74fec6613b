/*
 * Defines a wooden fence with bass instrument, oak-like strength, lava flammability, and solidity
 * forced on.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class PalmFenceBlock extends FenceBlock {
	public PalmFenceBlock(BlockBehaviour.Properties settings) {
		super(settings
				.sound(SoundType.WOOD)
				.strength(3, 4.5f)
				.ignitedByLava()
				.instrument(NoteBlockInstrument.BASS)
				.forceSolidOn());
	}
}
