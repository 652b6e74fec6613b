/*
 * A marble pressure plate that takes its sounds and activation rules from the iron block set type.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MarblePressurePlateBlock extends PressurePlateBlock {
	public MarblePressurePlateBlock(BlockBehaviour.Properties properties) {
		// forceSolidOn makes the thin plate's state count as solid despite its shape.
		super(BlockSetType.IRON, properties.strength(2f, 8).requiresCorrectToolForDrops().instrument(NoteBlockInstrument.BASEDRUM).forceSolidOn());
	}
}
