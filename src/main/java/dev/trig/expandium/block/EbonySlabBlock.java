/*
 * Builds a wooden slab with the same wood sound, hardness 2.4, lava ignition and bass instrument
 * as the other ebony blocks.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class EbonySlabBlock extends SlabBlock {
	public EbonySlabBlock(BlockBehaviour.Properties properties) {
		// Blast resistance here is 3.6, unlike the planks' 3.471093, so the two blocks differ in
		// explosion behaviour.
		super(properties.sound(SoundType.WOOD)
				.strength(2.4f, 3.6f).ignitedByLava().instrument(NoteBlockInstrument.BASS));
	}
}
