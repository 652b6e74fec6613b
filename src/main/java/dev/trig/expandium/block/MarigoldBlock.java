/*
 * A flower with saturation as its effect, grass sounds and instant breaking. It publishes the
 * overworld biomes as the places it generates.
 */
package dev.trig.expandium.block;

import java.util.function.Predicate;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.PushReaction;

public class MarigoldBlock extends FlowerBlock {
	public MarigoldBlock(BlockBehaviour.Properties properties) {
		// 0.35 is the effect duration handed to FlowerBlock with SATURATION. noCollision lets
		// entities walk through it, and PushReaction.DESTROY makes pistons break it.
		super(MobEffects.SATURATION, 0.35f, properties.sound(SoundType.GRASS).instabreak().noCollision().pushReaction(PushReaction.DESTROY));
	}

	/**
	 * This filter selects every biome found in the overworld.
	 */
	public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.foundInOverworld();

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
