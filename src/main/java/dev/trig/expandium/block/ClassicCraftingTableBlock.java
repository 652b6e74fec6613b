/*
 * Provides a wooden crafting table that can be set alight by lava and, when used with an empty
 * hand, opens a standard 3x3 crafting menu bound to its own position. Only the server does the
 * work: the client just reports success, while the server opens the menu through an anonymous
 * provider whose menu keeps itself valid.
 */
package dev.trig.expandium.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.BlockHitResult;

public class ClassicCraftingTableBlock extends Block {
	public ClassicCraftingTableBlock(BlockBehaviour.Properties properties) {
		// The dig sound covers break, place and hit, and the step sound covers step and fall.
		super(properties.sound(new SoundType(1, 1, null, null, null, null, null) {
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
		}).strength(2f).ignitedByLava().instrument(NoteBlockInstrument.BASS));
	}

	@Override
	protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
		// On the client, returning SUCCESS plays the hand swing. The menu itself is opened only on
		// the server, which then syncs it to the client.
		if (level.isClientSide())
			return InteractionResult.SUCCESS;
		player.openMenu(new MenuProvider() {
			@Override
			public Component getDisplayName() {
				return Component.translatable("container.expandium.classic_crafting_table");
			}

			@Override
			public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
				// ContainerLevelAccess ties the menu to this level and position, which
				// CraftingMenu uses to look up recipes and to hand grid items back to the player
				// when the menu closes.
				return new CraftingMenu(id, inventory, ContainerLevelAccess.create(level, pos)) {
					// Always true. CraftingMenu's own check expects the vanilla crafting table
					// block at the position, which this block is not, so without this override the
					// menu would close right after opening.
					@Override
					public boolean stillValid(Player player) {
						return true;
					}
				};
			}
		});
		// Reached only on the server, after the menu has been requested.
		return InteractionResult.SUCCESS;
	}
}
