/*
 * Builds a wooden plank block by layering wood sound, hardness 2.4, blast resistance about 3.47,
 * lava ignition and the bass note-block instrument onto the caller's properties.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class EbonyPlanksBlock extends Block {
	public EbonyPlanksBlock(BlockBehaviour.Properties properties) {
		// These builder calls run after the caller's settings, so they override any values the
		// caller set for the same fields.
		super(properties.sound(SoundType.WOOD)
				.strength(2.4f, 3.471093f).ignitedByLava().instrument(NoteBlockInstrument.BASS));
	}
}
