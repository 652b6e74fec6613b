/*
 * A marble wall with hardness 2 and blast resistance 8 that drops only with the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MarbleWallBlock extends WallBlock {
	public MarbleWallBlock(BlockBehaviour.Properties properties) {
		// forceSolidOn marks the state as solid regardless of its shape.
		super(properties.strength(2f, 8).requiresCorrectToolForDrops().instrument(NoteBlockInstrument.BASEDRUM).forceSolidOn());
	}
}
