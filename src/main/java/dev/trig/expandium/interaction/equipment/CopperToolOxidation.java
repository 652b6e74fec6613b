/*
 * Randomly advances a held copper tool by one oxidation stage, copper to exposed to weathered to
 * oxidized, by swapping one item of the stack for the next stage's tool. The chance on each call
 * depends on the world's random tick speed, and only server levels give a nonzero speed. The
 * replacement is made with transmuteCopy from a copy of the original stack, so its components
 * carry over. Oxidized tools match no branch and stay as they are.
 */
package dev.trig.expandium.interaction.equipment;

import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.gamerules.GameRules;

public class CopperToolOxidation {

	public static boolean eventResult = true;

	/**
	 * The entity must be non-null; the stack is read without a null check.
	 */
	public static void execute(LevelAccessor world, Entity entity, ItemStack itemstack) {
		if (entity == null)
			return;
		// Client or other non-server levels count as a tick speed of 0.
		int tickSpeed = world instanceof ServerLevel _lvl ? _lvl.getGameRules().get(GameRules.RANDOM_TICK_SPEED) : 0;
		// Without random ticks nothing oxidizes
		if (tickSpeed == 0)
			return;
		// The roll is 1 in 100000 / tickSpeed, using integer division. At tick speed 3 the bound
		// is 33333, so each call has a 1 in 33333 chance. At 100000 or more the bound is at most
		// 1, and Mth.nextInt then returns its minimum of 1, so every call succeeds.
		if (Mth.nextInt(RandomSource.create(), 1, 100000 / tickSpeed) == 1) {
			// The outer test picks the oxidation stage and the inner chain picks the tool type.
			// Every branch below follows the same copy, shrink and give steps.
			if (itemstack.getItem() == ExpandiumModItems.COPPER_SWORD || itemstack.getItem() == ExpandiumModItems.COPPER_PICKAXE || itemstack.getItem() == ExpandiumModItems.COPPER_AXE || itemstack.getItem() == ExpandiumModItems.COPPER_SHOVEL || itemstack.getItem() == ExpandiumModItems.COPPER_HOE) {
				if (itemstack.getItem() == ExpandiumModItems.COPPER_SWORD) {
					// The copy is taken before shrink, because shrinking a one-item stack leaves
					// it empty and its components would then be unavailable to transmuteCopy.
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						// transmuteCopy moves the copied components onto the next-stage item.
						// Player.addItem puts the result into the player's inventory.
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.EXPOSED_COPPER_SWORD, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.COPPER_PICKAXE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.EXPOSED_COPPER_PICKAXE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.COPPER_AXE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.EXPOSED_COPPER_AXE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.COPPER_SHOVEL) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.EXPOSED_COPPER_SHOVEL, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.COPPER_HOE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.EXPOSED_COPPER_HOE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				}
			} else if (itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_SWORD || itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_PICKAXE || itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_AXE || itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_SHOVEL || itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_HOE) {
				if (itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_SWORD) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.WEATHERED_COPPER_SWORD, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_PICKAXE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.WEATHERED_COPPER_PICKAXE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_AXE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.WEATHERED_COPPER_AXE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_SHOVEL) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.WEATHERED_COPPER_SHOVEL, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.EXPOSED_COPPER_HOE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.WEATHERED_COPPER_HOE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				}
			} else if (itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_SWORD || itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_PICKAXE || itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_AXE || itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_SHOVEL || itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_HOE) {
				if (itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_SWORD) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.OXIDIZED_COPPER_SWORD, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_PICKAXE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.OXIDIZED_COPPER_PICKAXE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_AXE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.OXIDIZED_COPPER_AXE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_SHOVEL) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.OXIDIZED_COPPER_SHOVEL, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				} else if (itemstack.getItem() == ExpandiumModItems.WEATHERED_COPPER_HOE) {
					ItemStack _source = itemstack.copy();
					itemstack.shrink(1);
					if (entity instanceof Player _player) {
						ItemStack _setstack = _source.transmuteCopy(ExpandiumModItems.OXIDIZED_COPPER_HOE, 1);
						_setstack.setCount(1);
						_player.addItem(_setstack);
					}
				}
			}
		}
	}
}
