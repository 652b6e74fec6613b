/*
 * A marble button with stone button behaviour that stays pressed for 20 ticks.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class MarbleButtonBlock extends ButtonBlock {
	public MarbleButtonBlock(BlockBehaviour.Properties properties) {
		// The 20 ticks last one second at the normal tick rate, and noCollision lets entities pass
		// through the button.
		super(BlockSetType.STONE, 20, properties.strength(2f, 8).requiresCorrectToolForDrops().noCollision().instrument(NoteBlockInstrument.BASEDRUM));
	}
}
