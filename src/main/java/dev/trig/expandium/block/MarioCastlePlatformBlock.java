/*
 * Defines a metal-sounding block that cannot be mined, because a hardness of -1 makes it
 * unbreakable, and that resists explosions.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MarioCastlePlatformBlock extends Block {
	public MarioCastlePlatformBlock(BlockBehaviour.Properties settings) {
		// The resistance 60 * 60 * 1000 evaluates to 3,600,000.
		super(settings
				.sound(SoundType.METAL)
				.strength(-1, 60 * 60 * 1000));
	}
}
