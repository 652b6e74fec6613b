/*
 * A block that cannot be mined and withstands explosions.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class LightBlueBlockBlock extends Block {
	public LightBlueBlockBlock(BlockBehaviour.Properties builder) {
		// Hardness -1 marks it unbreakable, and 3600000 is the blast resistance bedrock uses.
		super(builder.strength(-1, 3600000).instrument(NoteBlockInstrument.BASEDRUM));
	}
}
