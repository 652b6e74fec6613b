/*
 * A honey block variant that multiplies walking speed by 0.4 and jump strength by 0.5.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.HoneyBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class HoneylikeBlockBlock extends HoneyBlock {
	public HoneylikeBlockBlock(BlockBehaviour.Properties properties) {
		// strength(10000f) sets both destroy time and resistance. noOcclusion lets the faces of
		// neighbouring blocks show through.
		super(properties.sound(SoundType.HONEY_BLOCK).strength(10000f).speedFactor(0.4f).jumpFactor(0.5f).noOcclusion());
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
