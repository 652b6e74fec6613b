/*
 * Builds a near-indestructible metal block that speeds up entities moving across it.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class HyperSpeedBlockBlock extends Block {
	public HyperSpeedBlockBlock(BlockBehaviour.Properties properties) {
		// The single-argument strength sets both hardness and blast resistance to 10000; a speed
		// factor of 2.1 roughly doubles movement speed.
		super(properties.sound(SoundType.METAL)
				.strength(10000f).speedFactor(2.1f).instrument(NoteBlockInstrument.BASEDRUM));
	}
}
