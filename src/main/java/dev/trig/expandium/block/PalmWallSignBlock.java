/*
 * Palm wall sign whose drops and name come from the standing palm sign, so
 * ExpandiumModBlocks.PALM_SIGN must exist before this constructor runs or the calls on it fail.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModWoodTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class PalmWallSignBlock extends WallSignBlock {

	public PalmWallSignBlock(BlockBehaviour.Properties properties) {
		// Strength 1 and no collision; the lambda returns false for every state and position, so
		// it never conducts redstone.
		super(ExpandiumModWoodTypes.PALM_SIGN_WOOD_TYPE,
				properties.sound(SoundType.WOOD).strength(1f).noCollision().isRedstoneConductor((bs, br, bp) -> false).forceSolidOn().overrideLootTable(ExpandiumModBlocks.PALM_SIGN.getLootTable())
						.overrideDescription(ExpandiumModBlocks.PALM_SIGN.getDescriptionId()));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
