/*
 * Deepslate-sounding stone block with hardness 2.3 and blast resistance 900 that needs the correct
 * tool to drop, plus a biome predicate.
 */
package dev.trig.expandium.block;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BluePearlGraniteBlock extends Block {
	public BluePearlGraniteBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(SoundType.DEEPSLATE).strength(2.3F, 900F).requiresCorrectToolForDrops());
	}

	/**
	 * BiomeSelectors.all() matches every biome, so whatever uses GENERATE_BIOMES applies
	 * everywhere.
	 */
	public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.all();

}
