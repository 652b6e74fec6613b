/*
 * Defines a wooden door that can be opened by hand, takes its sounds from the mod's registry, and
 * also toggles when hit. One static sound type feeds both the block properties and the
 * BlockSetType. The door open and close sounds are resolved once, when the class is initialized,
 * so those sound events must already be registered by then.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ClassicDoorBlock extends DoorBlock {

	/**
	 * Shared by the block properties and CLASSIC_DOOR_TYPE. Its getters look each sound up by id
	 * on every call, unlike the door sounds below, which are fetched once.
	 */
	private static final SoundType CLASSIC_SOUND = new SoundType(1, 1, null, null, null, null, null) {
		public SoundEvent getBreakSound() {
			return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_dig"));
		}

		public SoundEvent getStepSound() {
			return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_step"));
		}

		public SoundEvent getPlaceSound() {
			return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_dig"));
		}

		public SoundEvent getHitSound() {
			return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_dig"));
		}

		public SoundEvent getFallSound() {
			return BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:wood_step"));
		}
	};

	/**
	 * The first true lets players open the door by hand. The two door sounds here are read from
	 * the registry only once, during static initialization.
	 */
	private static final BlockSetType CLASSIC_DOOR_TYPE = new BlockSetType("classic_door", true, true, true,
			BlockSetType.PressurePlateSensitivity.EVERYTHING, CLASSIC_SOUND,
			BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:doorclose")),
			BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:dooropen")),
			SoundEvents.WOODEN_TRAPDOOR_OPEN, SoundEvents.WOODEN_TRAPDOOR_CLOSE, SoundEvents.WOODEN_PRESSURE_PLATE_CLICK_OFF,
			SoundEvents.WOODEN_PRESSURE_PLATE_CLICK_ON, SoundEvents.WOODEN_BUTTON_CLICK_OFF, SoundEvents.WOODEN_BUTTON_CLICK_ON);

	public ClassicDoorBlock(BlockBehaviour.Properties properties) {
		// Sets hardness 1 and blast resistance 10. noOcclusion keeps neighbouring faces rendered
		// around the thin door shape, and the lambda makes the door never conduct redstone.
		super(CLASSIC_DOOR_TYPE, properties.sound(CLASSIC_SOUND).strength(1f, 10).noOcclusion().isRedstoneConductor((bs, br, bp) -> false)
				.ignitedByLava().instrument(NoteBlockInstrument.BASS));
	}

	// Hitting the door toggles it open or closed
	@Override
	protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
		// Negating the current OPEN value makes each hit flip the door. setOpen receives the
		// player as the cause of the change.
		this.setOpen(player, level, state, pos, !state.getValue(OPEN));
	}

	@Environment(EnvType.CLIENT)
	public static void registerRenderLayer() {
	}
}
