/*
 * Builds a stone-like block that glows faintly, with hardness 3.5 and blast resistance 17.5.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class FieryBlockBlock extends Block {
	public FieryBlockBlock(BlockBehaviour.Properties properties) {
		// The light lambda ignores the state, so every state emits light level 1.
		super(properties.strength(3.5f, 17.5f).lightLevel(s -> 1).instrument(NoteBlockInstrument.BASEDRUM));
	}
}
