/*
 * Plain full block with deepslate sounds, hardness 2.3 and blast resistance 900 that only drops
 * when mined with the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PolishedBluePearlGraniteBlock extends Block {

	public PolishedBluePearlGraniteBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.DEEPSLATE).strength(2.3f, 900).requiresCorrectToolForDrops());
	}

}
