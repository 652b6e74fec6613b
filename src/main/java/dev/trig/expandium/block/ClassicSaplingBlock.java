/*
 * A sapling that grows the expandium:classic_tree configured feature. It sounds like classic
 * grass, breaks instantly, has no collision and is destroyed by pistons.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.Optional;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

public class ClassicSaplingBlock extends SaplingBlock {
	/**
	 * The arguments are the name, then the mega tree, the tree and the flowering tree. Only the
	 * normal tree key is set, so there is no two-by-two or flowering form.
	 */
	private static final TreeGrower TREE_GROWER = new TreeGrower("classic", Optional.empty(),
			Optional.of(ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.parse("expandium:classic_tree"))), Optional.empty());

	public ClassicSaplingBlock(BlockBehaviour.Properties properties) {
		// randomTicks gives the sapling its growth chances. The grass sound needs
		// CLASSIC_GRASS_BLOCK to be constructed before this block.
		super(TREE_GROWER, properties.sound(ExpandiumModBlocks.CLASSIC_GRASS_BLOCK.defaultBlockState().getSoundType()).instabreak().noCollision().randomTicks().pushReaction(PushReaction.DESTROY));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
