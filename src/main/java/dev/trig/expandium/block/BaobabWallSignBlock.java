/*
 * Wall-mounted baobab sign using the baobab sign wood type. It borrows the standing BAOBAB_SIGN's
 * loot table and description id, so it drops that loot and shows that name.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModWoodTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BaobabWallSignBlock extends WallSignBlock {
	public BaobabWallSignBlock(BlockBehaviour.Properties properties) {
		// BAOBAB_SIGN must already exist when this constructor runs, because its loot table and
		// description id are read here.
		super(ExpandiumModWoodTypes.BAOBAB_SIGN_WOOD_TYPE, properties.sound(SoundType.WOOD).strength(1F).noCollision().isRedstoneConductor((bs, br, bp) -> false).forceSolidOn().overrideLootTable(ExpandiumModBlocks.BAOBAB_SIGN.getLootTable()).overrideDescription(ExpandiumModBlocks.BAOBAB_SIGN.getDescriptionId()));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}


}
