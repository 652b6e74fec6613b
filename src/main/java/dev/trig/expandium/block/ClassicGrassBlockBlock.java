/*
 * A grass block with custom dig, step and fall sounds that runs an extra routine on random ticks.
 * Random ticking is enabled in the properties, so the server calls randomTick on it at random
 * intervals.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.world.alpha.ClassicGrassTick;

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

public class ClassicGrassBlockBlock extends Block {
	public ClassicGrassBlockBlock(BlockBehaviour.Properties properties) {
		// Volume and pitch are 1 and the stored events are null; every getter below is overridden
		// to look its event up by id in the sound registry each time it is called.
		super(properties.sound(new SoundType(1f, 1f, null, null, null, null, null) {
			@Override
			public SoundEvent getBreakSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:grass_dig"));
			}

			public SoundEvent getStepSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:grass_step"));
			}

			@Override
			public SoundEvent getPlaceSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:grass_step"));
			}

			@Override
			public SoundEvent getHitSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:grass_dig"));
			}

			public SoundEvent getFallSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:grass_fall"));
			}
		}).strength(0.6f).randomTicks());
	}

	@Override
	public void randomTick(BlockState blockstate, ServerLevel world, BlockPos pos, RandomSource random) {
		super.randomTick(blockstate, world, pos, random);
		// Runs after super, so the default tick behaviour comes first; the position is passed on
		// as three plain coordinates.
		ClassicGrassTick.execute(world, pos.getX(), pos.getY(), pos.getZ());
	}

}
