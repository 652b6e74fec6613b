/*
 * A wool block using the vanilla wool sounds, hardness 0.8 and lava ignition, with no custom
 * behaviour.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ClassicWoolBlock extends Block {
	public ClassicWoolBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.WOOL).strength(0.8f).ignitedByLava());
	}
}
