/*
 * A sapling that grows the expandium:mahogany_tree configured feature. It uses grass sounds and
 * breaks instantly.
 */
package dev.trig.expandium.block;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

public class MahoganySaplingBlock extends SaplingBlock {
	/**
	 * Only the normal tree slot is filled; the mega tree and flowering tree slots are empty.
	 */
	private static final TreeGrower TREE_GROWER = new TreeGrower("mahogany", Optional.empty(),
			Optional.of(ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.parse("expandium:mahogany_tree"))), Optional.empty());

	public MahoganySaplingBlock(BlockBehaviour.Properties properties) {
		// randomTicks gives the sapling growth chances. noCollision lets entities walk through it,
		// and PushReaction.DESTROY makes pistons break it.
		super(TREE_GROWER, properties.sound(SoundType.GRASS).instabreak().noCollision().randomTicks().pushReaction(PushReaction.DESTROY));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
