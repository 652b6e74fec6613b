/*
 * Defines a dirt block that uses one gravel digging sound for all five sound events, breaks at
 * strength 0.5 with no tool requirement, and receives random ticks. Each random tick first runs
 * the inherited behaviour and then hands the block's coordinates to ClassicDirtTick.execute, so
 * what the block does over time depends on that helper.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.world.alpha.ClassicDirtTick;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ClassicDirtBlockBlock extends Block {
	public ClassicDirtBlockBlock(BlockBehaviour.Properties properties) {
		// Every getter returns the same gravel_dig sound, so breaking, stepping, placing, hitting
		// and landing all sound alike.
		super(properties.sound(new SoundType(1, 1, null, null, null, null, null) {
			public SoundEvent getBreakSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}

			public SoundEvent getStepSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}

			public SoundEvent getPlaceSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}

			public SoundEvent getHitSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}

			public SoundEvent getFallSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:gravel_dig"));
			}
		}).strength(0.5f).randomTicks().instrument(NoteBlockInstrument.BASEDRUM));
	}

	/**
	 * This is only invoked because randomTicks() is set in the constructor. Dropping that setting
	 * would stop ClassicDirtTick from ever running for this block.
	 */
	@Override
	public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.randomTick(blockstate, world, pos, random);
		// Passes the position as three separate integer coordinates rather than as the BlockPos.
		ClassicDirtTick.execute(world, pos.getX(), pos.getY(), pos.getZ());
	}

}
