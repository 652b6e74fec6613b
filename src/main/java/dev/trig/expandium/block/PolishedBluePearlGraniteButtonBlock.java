/*
 * Stone-type button with the same deepslate sound, strength and correct-tool rule as the polished
 * granite block.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class PolishedBluePearlGraniteButtonBlock extends ButtonBlock {

	public PolishedBluePearlGraniteButtonBlock(BlockBehaviour.Properties properties) {
		// Stays pressed for 20 ticks, one second, and takes its click sounds from the stone block
		// set type.
		super(BlockSetType.STONE, 20, properties.sound(SoundType.DEEPSLATE).strength(2.3f, 900).requiresCorrectToolForDrops().noCollision());
	}

}
