/*
 * Block that sounds like metal, has hardness 1 and resistance 5, can be set alight by lava and
 * gives note blocks a bass sound.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ChocolateBlockBlock extends Block {
	public ChocolateBlockBlock(BlockBehaviour.Properties properties) {
		// A friction of 0.7 is above the usual 0.6, so entities slide a little further on it.
		super(properties.sound(SoundType.METAL).strength(1f, 5).friction(0.7f).ignitedByLava().instrument(NoteBlockInstrument.BASS));
	}
}
