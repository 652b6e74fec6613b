/*
 * Defines the wall-mounted mahogany sign, which shares its wood type, drops and name with the
 * standing MAHOGANY_SIGN block.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModWoodTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class MahoganyWallSignBlock extends WallSignBlock {
	public MahoganyWallSignBlock(BlockBehaviour.Properties properties) {
		// MAHOGANY_SIGN must already exist when this runs, since its loot table and description id
		// are read here; the block has no collision, never conducts redstone and reports itself
		// solid.
		super(ExpandiumModWoodTypes.MAHOGANY_SIGN_WOOD_TYPE, properties.sound(SoundType.WOOD).strength(1.0f).noCollision().isRedstoneConductor((state, world, pos) -> false).forceSolidOn()
				.overrideLootTable(ExpandiumModBlocks.MAHOGANY_SIGN.getLootTable()).overrideDescription(ExpandiumModBlocks.MAHOGANY_SIGN.getDescriptionId()));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
