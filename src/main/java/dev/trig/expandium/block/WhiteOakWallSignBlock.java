/*
 * Wall-mounted white oak sign that uses the same wood type and block properties as the standing
 * sign, but takes its drops and name from that sign.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModWoodTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class WhiteOakWallSignBlock extends WallSignBlock {
	public WhiteOakWallSignBlock(BlockBehaviour.Properties properties) {
		// Breaking a wall sign drops what the standing sign drops, and it shows the same name;
		// this requires the standing sign to exist before this constructor runs.
		super(ExpandiumModWoodTypes.WHITE_OAK_SIGN_WOOD_TYPE,
				properties.sound(SoundType.WOOD).strength(1F).noCollision().isRedstoneConductor((bs, br, bp) -> false)
						.forceSolidOn().overrideLootTable(ExpandiumModBlocks.WHITE_OAK_SIGN.getLootTable())
						.overrideDescription(ExpandiumModBlocks.WHITE_OAK_SIGN.getDescriptionId()));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
