/*
 * Slab form of blue pearl granite: deepslate sound, hardness 2.3, blast resistance 900, correct
 * tool needed to drop.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BluePearlGraniteSlabBlock extends SlabBlock {
	public BluePearlGraniteSlabBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.DEEPSLATE).strength(2.3F, 900F).requiresCorrectToolForDrops());
	}


}
