/*
 * Slab form of the polished granite block, with deepslate sounds, hardness 2.3, blast resistance
 * 900 and drops only with the correct tool.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PolishedBluePearlGraniteSlabBlock extends SlabBlock {

	public PolishedBluePearlGraniteSlabBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.DEEPSLATE).strength(2.3f, 900).requiresCorrectToolForDrops());
	}

}
