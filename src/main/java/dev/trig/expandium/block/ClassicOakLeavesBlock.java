/*
 * A leaves block with grass-style custom sounds, tinted leaf particles and a fixed light-blocking
 * value read through LightBlockingBlock. Occlusion, suffocation and view blocking are all switched
 * off in the properties, so neighbouring faces still render and entities inside it are not treated
 * as suffocating or having their view blocked.
 */
package dev.trig.expandium.block;

import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.UntintedParticleLeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class ClassicOakLeavesBlock extends UntintedParticleLeavesBlock implements LightBlockingBlock{
	public ClassicOakLeavesBlock(BlockBehaviour.Properties properties) {
		// The packed integer colour is handed to the tinted-leaves particle option as given;
		// sounds follow ClassicGrassBlockBlock, with grass_dig for break and hit, grass_step for
		// step and place, and grass_fall for fall.
		super(0f, ColorParticleOption.create(ParticleTypes.TINTED_LEAVES, -11998672),
				properties.sound(new SoundType(1f, 1f, null, null, null, null, null) {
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
				}).strength(0.2f).noOcclusion().ignitedByLava().isSuffocating((bs, br, bp) -> {
					return false;
				}).isViewBlocking((bs, br, bp) -> {
					return false;
				}));
	}

	@Override
	public int getExpandiumLightBlock(BlockState state) {
		// The same value is returned for every state, since the state argument is ignored.
		return 15;
	}
}
