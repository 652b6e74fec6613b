/*
 * Defines a wooden button with oak press sounds that stays pressed for 30 ticks and can be set
 * alight by lava.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class PalmButtonBlock extends ButtonBlock {
	public PalmButtonBlock(BlockBehaviour.Properties settings) {
		// The 30 is the press duration in ticks, which is 1.5 seconds at 20 ticks per second.
		// noCollision lets entities pass through the button.
		super(BlockSetType.OAK, 30, settings
				.sound(SoundType.WOOD)
				.strength(3, 4.5f)
				.noCollision()
				.ignitedByLava()
				.instrument(NoteBlockInstrument.BASS));
	}
}
