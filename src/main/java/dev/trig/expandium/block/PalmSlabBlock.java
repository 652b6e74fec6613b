/*
 * A slab block whose constructor layers wood settings onto the properties handed in.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class PalmSlabBlock extends SlabBlock {

	public PalmSlabBlock(BlockBehaviour.Properties properties) {
		// Hardness 3 and blast resistance 4.5; lava can set it alight, and a note block placed on
		// it plays bass.
		super(properties.sound(SoundType.WOOD).strength(3f, 4.5f).ignitedByLava().instrument(NoteBlockInstrument.BASS));
	}

}
