/*
 * Wooden pressure plate whose constructor sets wood sound, strength 2 and 3, lava ignition, a bass
 * instrument and forced solidity on the passed properties.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class PinePressurePlateBlock extends PressurePlateBlock {

	public PinePressurePlateBlock(BlockBehaviour.Properties properties) {
		// Oak's block set supplies the plate's press and release sounds.
		super(BlockSetType.OAK,
				properties.sound(SoundType.WOOD).strength(2f, 3f).ignitedByLava().instrument(NoteBlockInstrument.BASS).forceSolidOn());
	}

}
