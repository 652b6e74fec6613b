/*
 * Block that cannot be mined, since a hardness of -1 marks it unbreakable, with huge blast
 * resistance and a bass drum note-block sound.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class BrownBlockBlock extends Block {
	public BrownBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.strength(-1.0F, 3600000).instrument(NoteBlockInstrument.BASEDRUM));
	}
}
