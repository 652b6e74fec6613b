/*
 * A sand block that falls under gravity, mixing one vanilla sound with custom ones, and gives a
 * snare note to a note block placed on it. The codec and dust colour work as in
 * ClassicGravelBlock: the block is rebuilt from properties only, and falling dust is tinted by the
 * map colour at that spot.
 */
package dev.trig.expandium.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ClassicSandBlock extends FallingBlock {
	/**
	 * Wraps the Properties-only constructor, like the gravel codec.
	 */
	public static final MapCodec<ClassicSandBlock> CODEC = simpleCodec(ClassicSandBlock::new);

	@Override
	public MapCodec<ClassicSandBlock> codec() {
		return CODEC;
	}

	@Override
	public int getDustColor(BlockState state, BlockGetter world, BlockPos pos) {
		return state.getMapColor(world, pos).col;
	}

	public ClassicSandBlock(BlockBehaviour.Properties properties) {
		super(properties.sound(new SoundType(1f, 1f, null, null, null, null, null) {
			@Override
			public SoundEvent getBreakSound() {
				// The id has no namespace, so Identifier.parse puts it in minecraft and this
				// resolves the vanilla gravel break sound.
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.gravel.break"));
			}

			public SoundEvent getStepSound() {
				// Step, place, hit and fall all share the custom sand_step id.
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:sand_step"));
			}

			@Override
			public SoundEvent getPlaceSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:sand_step"));
			}

			@Override
			public SoundEvent getHitSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:sand_step"));
			}

			public SoundEvent getFallSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:sand_step"));
			}
		}).strength(0.6f).instrument(NoteBlockInstrument.SNARE));
	}

}
