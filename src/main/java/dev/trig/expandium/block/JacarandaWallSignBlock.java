/*
 * Defines the wall-mounted jacaranda sign, which shares its wood type, drops and name with the
 * standing JACARANDA_SIGN block.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModWoodTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JacarandaWallSignBlock extends WallSignBlock {
	public JacarandaWallSignBlock(BlockBehaviour.Properties properties) {
		// JACARANDA_SIGN must already exist when this runs, since its loot table and description
		// id are read here; the block has no collision, never conducts redstone and reports itself
		// solid.
		super(ExpandiumModWoodTypes.JACARANDA_SIGN_WOOD_TYPE, properties.sound(SoundType.WOOD).strength(1.0f).noCollision().isRedstoneConductor((state, world, pos) -> false).forceSolidOn()
				.overrideLootTable(ExpandiumModBlocks.JACARANDA_SIGN.getLootTable()).overrideDescription(ExpandiumModBlocks.JACARANDA_SIGN.getDescriptionId()));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
