/*
 * Block whose hardness of -1 makes it unbreakable by mining, with 3,600,000 blast resistance and a
 * base-drum note-block sound.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class BlackBlockBlock extends Block {
	public BlackBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.strength(-1F, 3600000F).instrument(NoteBlockInstrument.BASEDRUM));
	}


}
