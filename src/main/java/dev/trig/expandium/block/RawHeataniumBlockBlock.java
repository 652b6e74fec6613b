/*
 * Metal-sounding block with hardness 10 and blast resistance 12 that drops nothing unless broken
 * with the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RawHeataniumBlockBlock extends Block {

	public RawHeataniumBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.METAL).strength(10, 12).requiresCorrectToolForDrops());
	}

}
