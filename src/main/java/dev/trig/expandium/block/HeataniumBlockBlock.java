/*
 * Builds a metal block with hardness 10 and blast resistance 12 that drops only when mined with
 * the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class HeataniumBlockBlock extends Block {
	public HeataniumBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.METAL)
				.strength(10f, 12f).requiresCorrectToolForDrops());
	}
}
