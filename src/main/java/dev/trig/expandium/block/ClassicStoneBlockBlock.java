/*
 * A stone block with custom dig and step sounds that drops items only when mined with the proper
 * tool and gives a bass drum note to a note block on it. Hardness and blast resistance are set
 * separately, to 1.5 and 6, unlike the single-value strength calls in the other blocks here.
 */
package dev.trig.expandium.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ClassicStoneBlockBlock extends Block {
	public ClassicStoneBlockBlock(BlockBehaviour.Properties properties) {
		// Break, place and hit resolve stone_dig; step and fall resolve stone_step, each looked up
		// on every call.
		super(properties.sound(new SoundType(1f, 1f, null, null, null, null, null) {
			@Override
			public SoundEvent getBreakSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_dig"));
			}

			public SoundEvent getStepSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_step"));
			}

			@Override
			public SoundEvent getPlaceSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_dig"));
			}

			@Override
			public SoundEvent getHitSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_dig"));
			}

			public SoundEvent getFallSound() {
				return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:stone_step"));
			}
		}).strength(1.5f, 6f).requiresCorrectToolForDrops().instrument(NoteBlockInstrument.BASEDRUM));
	}
}
