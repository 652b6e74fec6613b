/*
 * Contract for blocks that report how much light a given state blocks.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.state.BlockState;

public interface LightBlockingBlock {
	int getExpandiumLightBlock(BlockState state);
}
