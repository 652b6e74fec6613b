/*
 * A flower that can root on the mod's classic grass and dirt as well as on vanilla soil. It
 * carries night vision as its flower effect and publishes a filter of the three classic biomes it
 * is meant to generate in.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.PushReaction;

public class ClassicRoseBlock extends FlowerBlock {
	public ClassicRoseBlock(BlockBehaviour.Properties properties) {
		// The sound type is borrowed from the classic grass block's default state, so
		// ExpandiumModBlocks.CLASSIC_GRASS_BLOCK must already be built when this constructor runs.
		// Night vision and 5 are the effect and duration handed to FlowerBlock.
		super(MobEffects.NIGHT_VISION, 5f, properties.sound(ExpandiumModBlocks.CLASSIC_GRASS_BLOCK.defaultBlockState().getSoundType()).instabreak().noCollision()
				.pushReaction(PushReaction.DESTROY));
	}

	/**
	 * This filter matches only the biome keys classic_plains, classic_forest and classic_beach in
	 * the expandium namespace.
	 */
	public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.includeByKey(
			ResourceKey.create(Registries.BIOME, Identifier.parse("expandium:classic_plains")),
			ResourceKey.create(Registries.BIOME, Identifier.parse("expandium:classic_forest")),
			ResourceKey.create(Registries.BIOME, Identifier.parse("expandium:classic_beach")));

	@Override
	protected boolean mayPlaceOn(BlockState state, BlockGetter level, BlockPos pos) {
		// The vanilla soil rule is kept and two blocks are added. For example, a rose on classic
		// dirt passes here even when the base check alone would reject it.
		return super.mayPlaceOn(state, level, pos) || state.is(ExpandiumModBlocks.CLASSIC_GRASS_BLOCK) || state.is(ExpandiumModBlocks.CLASSIC_DIRT_BLOCK);
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
