/*
 * A gravel block that falls under gravity and plays one custom sound for every sound event. The
 * codec rebuilds the block from its properties alone. The dust colour shown while it falls is
 * taken from its map colour at that position.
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

public class ClassicGravelBlock extends FallingBlock {
	/**
	 * Built from the Properties-only constructor, which is the sole input this codec carries.
	 */
	public static final MapCodec<ClassicGravelBlock> CODEC = simpleCodec(ClassicGravelBlock::new);

	@Override
	public MapCodec<ClassicGravelBlock> codec() {
		return CODEC;
	}

	@Override
	public int getDustColor(BlockState state, BlockGetter world, BlockPos pos) {
		// Falling dust takes the integer colour of the map colour that the state reports for this
		// spot.
		return state.getMapColor(world, pos).col;
	}

	public ClassicGravelBlock(BlockBehaviour.Properties properties) {
		// Every getter resolves the same gravel_dig id from the sound registry on each call, so
		// all five events sound alike.
		super(properties.sound(new SoundType(1f, 1f, null, null, null, null, null) {
			@Override
			public SoundEvent getBreakSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}

			public SoundEvent getStepSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}

			@Override
			public SoundEvent getPlaceSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}

			@Override
			public SoundEvent getHitSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}

			public SoundEvent getFallSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}
		}).strength(0.6f));
	}
}
