/*
 * Builds a wooden pressure plate that uses the oak block set's activation rules and sounds, with
 * wood-style properties applied over the caller's.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class EbonyPressurePlateBlock extends PressurePlateBlock {
	public EbonyPressurePlateBlock(BlockBehaviour.Properties properties) {
		// forceSolidOn marks the thin plate as solid regardless of its shape, and BlockSetType.OAK
		// makes every entity able to press it.
		super(BlockSetType.OAK,
				properties.sound(SoundType.WOOD).strength(2.4f, 3.6f).ignitedByLava().instrument(NoteBlockInstrument.BASS)
						.forceSolidOn());
	}
}
