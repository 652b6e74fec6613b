/*
 * Standing sign block for the white oak wood type, built on the vanilla standing sign with wooden
 * sound, strength 1, no collision and no redstone conduction.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModWoodTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WhiteOakSignBlock extends StandingSignBlock {
	public WhiteOakSignBlock(BlockBehaviour.Properties properties) {
		super(ExpandiumModWoodTypes.WHITE_OAK_SIGN_WOOD_TYPE,
				properties.sound(SoundType.WOOD).strength(1F).noCollision().isRedstoneConductor((bs, br, bp) -> false)
						.forceSolidOn());
	}

	/**
	 * Client-only hook that is empty, so no render layer is set.
	 */
	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
