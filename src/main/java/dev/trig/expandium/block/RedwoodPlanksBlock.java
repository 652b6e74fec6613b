/*
 * Wooden plank block with hardness 2.2 and blast resistance 3.35; lava can set it on fire and a
 * note block placed on it plays bass.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class RedwoodPlanksBlock extends Block {

	public RedwoodPlanksBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.WOOD).strength(2.2f, 3.35f).ignitedByLava().instrument(NoteBlockInstrument.BASS));
	}
}
