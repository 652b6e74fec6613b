/*
 * Builds a near-indestructible metal block whose surface makes entities slide.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class HyperSlipBlockBlock extends Block {
	public HyperSlipBlockBlock(BlockBehaviour.Properties properties) {
		// The single-argument strength sets both hardness and blast resistance to 10000; friction
		// 1.15 is well above the default 0.6.
		super(properties.sound(SoundType.METAL)
				.strength(10000f).friction(1.15f).instrument(NoteBlockInstrument.BASEDRUM));
	}
}
