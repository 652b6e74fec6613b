/*
 * A see-through glass block with strength 0.3 and its own sounds. It is flagged so that it does
 * not conduct redstone, does not suffocate entities and does not block view.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.TransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ClassicGlassBlock extends TransparentBlock {
	public ClassicGlassBlock(BlockBehaviour.Properties properties) {
		// Volume and pitch are both 1. The event arguments are null, and the getters below look
		// each sound up in the sound registry by id on every call.
		super(properties.sound(new SoundType(1f, 1f, null, null, null, null, null) {
			@Override
			public SoundEvent getBreakSound() {
				// "block.glass.break" has no namespace, so it parses into the minecraft namespace;
				// the other ids use the expandium namespace.
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("block.glass.break"));
			}

			public SoundEvent getStepSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_step"));
			}

			@Override
			public SoundEvent getPlaceSound() {
				// Placing and hitting share the stone_dig sound, while stepping and falling share
				// stone_step.
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_dig"));
			}

			@Override
			public SoundEvent getHitSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_dig"));
			}

			public SoundEvent getFallSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_step"));
			}
		}).strength(0.3f).noOcclusion().isRedstoneConductor((bs, br, bp) -> false).isSuffocating((bs, br, bp) -> false)
				.isViewBlocking((bs, br, bp) -> false));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
