/*
 * An unbreakable, non-occluding metal block that does not conduct redstone.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MarioCoinBlock extends Block {
	public MarioCoinBlock(BlockBehaviour.Properties settings) {
		super(settings
				.sound(SoundType.METAL)
				.strength(-1, 60 * 60 * 1000)
				.noOcclusion()
				.isRedstoneConductor((bs, br, bp) -> false));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
