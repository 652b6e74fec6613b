/*
 * A wall-mounted sign of the classic wood type that borrows its drops and its name from the
 * standing ExpandiumModBlocks.CLASSIC_SIGN. Its properties make it walk-through, not a redstone
 * conductor, able to be set alight by lava and still counted as solid, with custom wood sounds.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModWoodTypes;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ClassicWallSignBlock extends WallSignBlock {
	public ClassicWallSignBlock(BlockBehaviour.Properties properties) {
		// CLASSIC_SIGN is read here, so it must be constructed before this block or the loot table
		// and description lookups fail; the overrides make breaking this block use that sign's
		// loot table and show that sign's name.
		super(ExpandiumModWoodTypes.CLASSIC_SIGN_WOOD_TYPE,
				properties.sound(new SoundType(1f, 1f, null, null, null, null, null) {
					@Override
					public SoundEvent getBreakSound() {
						// Break, place and hit use wood_dig; step and fall use wood_step.
						return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_dig"));
					}

					public SoundEvent getStepSound() {
						return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_step"));
					}

					@Override
					public SoundEvent getPlaceSound() {
						return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_dig"));
					}

					@Override
					public SoundEvent getHitSound() {
						return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_dig"));
					}

					public SoundEvent getFallSound() {
						return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_step"));
					}
				}).strength(2f).noCollision().isRedstoneConductor((bs, br, bp) -> {
					return false;
				}).ignitedByLava().instrument(NoteBlockInstrument.BASS).forceSolidOn()
						.overrideLootTable(ExpandiumModBlocks.CLASSIC_SIGN.getLootTable())
						.overrideDescription(ExpandiumModBlocks.CLASSIC_SIGN.getDescriptionId()));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
