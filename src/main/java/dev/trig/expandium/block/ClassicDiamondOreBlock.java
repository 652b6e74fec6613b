/*
 * Defines a stone-sounding ore block with hardness and blast resistance of 3 that drops only with
 * the correct tool, plus a biome predicate. Unlike the coal ore's predicate, this one is not
 * restricted to a list of biome keys.
 */
package dev.trig.expandium.block;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ClassicDiamondOreBlock extends Block {
	public ClassicDiamondOreBlock(BlockBehaviour.Properties properties) {
		// Uses the same sound mapping as the other stone blocks here: stone2 for break and hit,
		// stone3 for step and place, and stone1 for fall, each looked up by id on every call.
		super(properties.sound(new SoundType(1, 1, null, null, null, null, null) {
			public SoundEvent getBreakSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone2"));
			}

			public SoundEvent getStepSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone3"));
			}

			public SoundEvent getPlaceSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone3"));
			}

			public SoundEvent getHitSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone2"));
			}

			public SoundEvent getFallSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone1"));
			}
		}).strength(3f).requiresCorrectToolForDrops().instrument(NoteBlockInstrument.BASEDRUM));
	}

	/**
	 * BiomeSelectors.all() accepts every biome, so this predicate is true for any biome passed to
	 * it.
	 */
	public static final Predicate<BiomeSelectionContext> GENERATE_BIOMES = BiomeSelectors.all();

}
