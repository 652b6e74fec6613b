/*
 * Wall form of blue pearl granite: deepslate sound, hardness 2.3, blast resistance 900, and a
 * correct-tool requirement to drop.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BluePearlGraniteWallBlock extends WallBlock {
	public BluePearlGraniteWallBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.DEEPSLATE).strength(2.3F, 900F).requiresCorrectToolForDrops().forceSolidOn());
	}


}
