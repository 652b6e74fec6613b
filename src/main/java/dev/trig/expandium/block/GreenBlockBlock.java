/*
 * Builds an unbreakable block with huge blast resistance and the bass drum instrument.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class GreenBlockBlock extends Block {
	public GreenBlockBlock(BlockBehaviour.Properties properties) {
		// A destroy time of -1 means players cannot mine it, as with bedrock.
		super(properties.strength(-1f, 3600000f).instrument(NoteBlockInstrument.BASEDRUM));
	}
}
