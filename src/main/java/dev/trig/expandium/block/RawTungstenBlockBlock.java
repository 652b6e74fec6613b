/*
 * Metal-sounding block with hardness 6.5 and blast resistance 5; it sets no correct-tool rule, so
 * any tool gets its drops.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RawTungstenBlockBlock extends Block {

	public RawTungstenBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.METAL).strength(6.5f, 5));
	}

}
