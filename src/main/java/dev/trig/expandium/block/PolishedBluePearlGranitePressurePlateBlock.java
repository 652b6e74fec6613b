/*
 * Pressure plate on the iron block set type, sharing the granite block's deepslate sound, strength
 * and correct-tool rule.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class PolishedBluePearlGranitePressurePlateBlock extends PressurePlateBlock {

	public PolishedBluePearlGranitePressurePlateBlock(BlockBehaviour.Properties properties) {
		// forceSolidOn marks each state as solid even though the plate's shape is thin.
		super(BlockSetType.IRON, properties.sound(SoundType.DEEPSLATE).strength(2.3f, 900).requiresCorrectToolForDrops().forceSolidOn());
	}

}
