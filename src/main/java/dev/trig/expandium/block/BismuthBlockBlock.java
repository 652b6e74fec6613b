/*
 * Metal-sounding block with hardness 5 and blast resistance 10 that drops only when mined with the
 * correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;

public class BismuthBlockBlock extends Block {
	public BismuthBlockBlock(Properties properties) {
		super(properties.sound(SoundType.METAL).strength(5F, 10F).requiresCorrectToolForDrops());
	}


}
