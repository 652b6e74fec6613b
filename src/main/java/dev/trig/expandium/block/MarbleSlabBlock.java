/*
 * A marble slab with hardness 2 and blast resistance 8 that drops itself only when mined with the
 * correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MarbleSlabBlock extends SlabBlock {
	public MarbleSlabBlock(BlockBehaviour.Properties properties) {
		super(properties.strength(2f, 8).requiresCorrectToolForDrops().instrument(NoteBlockInstrument.BASEDRUM));
	}
}
