/*
 * A metal-sounding block that doubles the jump strength of entities standing on it.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class JumpBlockBlock extends Block {
	public JumpBlockBlock(BlockBehaviour.Properties builder) {
		// strength(10000) sets both hardness and blast resistance to 10000.
		super(builder.sound(SoundType.METAL).strength(10000).jumpFactor(2).instrument(NoteBlockInstrument.BASEDRUM));
	}
}
