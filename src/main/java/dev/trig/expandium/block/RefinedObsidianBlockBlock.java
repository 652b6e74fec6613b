/*
 * Metal-sounding block with hardness 70, so it mines slowly, and blast resistance 1500, above
 * obsidian's 1200; drops need the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class RefinedObsidianBlockBlock extends Block {

	public RefinedObsidianBlockBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.METAL).strength(70, 1500f).requiresCorrectToolForDrops());
	}

}
