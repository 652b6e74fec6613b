/*
 * Exercises the heal, sethealth, starve, feed and invview commands, both through console lines run
 * as the player Dev and by calling the command helpers directly with a chosen target list. Results
 * are matched by their chat and error lines and read back from the players afterwards. The second
 * player Alex comes from the launcher's join line and is looked up by name through player.
 */
package dev.trig.expandium.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;

import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class UtilityCommandsTest {
	private static ServerPlayer player(Session s, String name) {
		return s.server.getPlayerList().getPlayerByName(name);
	}

	@Test
	void healRaisesHealthUpToMax() {
		try (Session s = new Session()) {
			// Both players go to 5 health, then heal 3 brings each to 8; the message counts the
			// two living entities changed.
			String out = s.run("join Alex", "/sethealth @a 5", "/heal @a 3");
			assertTrue(out.contains("[chat Dev] Healed 2 living entities."), out);
			assertEquals(8.0F, player(s, "Alex").getHealth());
			// Heal 100 on Dev stops at the 20 maximum, and a negative amount is refused by the
			// argument's lower bound.
			out = s.run("/heal 100", "/heal @s -1");
			assertEquals(20.0F, player(s, "Dev").getHealth());
			assertTrue(out.contains("[error Dev] Float must not be less than 0.0, found -1.0"), out);
		}
	}

	@Test
	void sethealthSetsHealth() {
		try (Session s = new Session()) {
			// The negative value is refused the same way, so Dev's health stays at the 5 set
			// first.
			String out = s.run("/sethealth 5", "/sethealth @s -2");
			assertTrue(out.contains("[chat Dev] Set the health of 1 living entities."), out);
			assertTrue(out.contains("[error Dev] Float must not be less than 0.0, found -2.0"), out);
			assertEquals(5.0F, player(s, "Dev").getHealth());
		}
	}

	@Test
	void starveAndFeedChangeFood() {
		try (Session s = new Session()) {
			// From full food, starve 10 leaves 10 with saturation 0, then feed 5 gives 15 with
			// saturation 5, as the player lines report; 30 exceeds the 20 bound.
			String out = s.run("/starve 10", "player", "/feed 5", "player", "/starve @s 30");
			assertTrue(out.contains("[chat Dev] Starved 1 players.") && out.contains("[chat Dev] Fed 1 players."), out);
			assertTrue(out.contains("food 10 saturation 0.0") && out.contains("food 15 saturation 5.0"), out);
			assertTrue(out.contains("[error Dev] Integer must not be more than 20, found 30"), out);
		}
	}

	@Test
	void invviewOpensTargetsInventoryAndRefusesSelf() {
		try (Session s = new Session()) {
			s.run("join Alex");
			player(s, "Alex").getInventory().setItem(0, new ItemStack(Items.BOWL, 3));
			// Viewing one's own inventory is refused; viewing Alex opens a menu titled with Alex's
			// name and its three sections.
			String out = s.run("/invview Dev", "/invview Alex");
			assertTrue(out.contains("[error Dev] Use your normal inventory to edit yourself."), out);
			assertTrue(out.contains("[menu Dev] Alex — Inventory / Armor / Offhand"), out);
			InventoryViewMenu menu = (InventoryViewMenu) player(s, "Dev").containerMenu;
			// A 9x5 generic menu whose first slot shows Alex's first inventory slot, the three
			// bowls.
			assertSame(MenuType.GENERIC_9x5, menu.getType());
			assertEquals(3, menu.getSlot(0).getItem().getCount());
		}
	}

	@Test
	void healAndSethealthSkipTheDead() {
		try (Session s = new Session()) {
			s.run("join Alex", "/sethealth Alex 0", "/sethealth 4");
			ServerPlayer dev = player(s, "Dev"), alex = player(s, "Alex");
			// Alex is dead at health 0, so both helpers return 1: only Dev is changed, and Alex
			// stays dead.
			assertEquals(1, HealCommand.heal(dev.createCommandSourceStack(), List.of(dev, alex), 30.0F));
			assertEquals(1, SethealthCommand.setHealth(dev.createCommandSourceStack(), List.of(dev, alex), 7.0F));
			assertEquals(7.0F, dev.getHealth());
			assertFalse(alex.isAlive());
		}
	}

	@Test
	void foodClampsAndSaturationFollowsFood() {
		try (Session s = new Session()) {
			s.run("join Alex");
			ServerPlayer dev = player(s, "Dev"), alex = player(s, "Alex");
			alex.getFoodData().setFoodLevel(2);
			// Starving by 20 clamps Alex's food of 2 at 0 and leaves Dev's saturation at 0; both
			// players count, so the result is 2.
			assertEquals(2, UtilityCommands.food(dev.createCommandSourceStack(), List.of(dev, alex), 20, false));
			assertEquals(0, alex.getFoodData().getFoodLevel());
			assertEquals(0.0F, dev.getFoodData().getSaturationLevel());
			alex.getFoodData().setSaturation(4.0F);
			// Feeding 2 from 0 leaves food 2, so the earlier saturation of 4 cannot stand.
			UtilityCommands.food(dev.createCommandSourceStack(), List.of(alex), 2, true);
			assertEquals(2, alex.getFoodData().getFoodLevel());
			assertEquals(2.0F, alex.getFoodData().getSaturationLevel()); // capped at the food level
		}
	}

	@Test
	void inventoryViewIsLiveAndClosesWhenInvalid() {
		try (Session s = new Session()) {
			s.run("join Alex");
			ServerPlayer dev = player(s, "Dev"), alex = player(s, "Alex");
			alex.getInventory().setItem(0, new ItemStack(Items.BOWL, 3));
			s.run("/invview Alex");
			InventoryViewMenu menu = (InventoryViewMenu) dev.containerMenu;
			// Menu slot 36 writes straight through to Alex's head slot and slot 40 to the offhand,
			// so edits in the view change the target at once.
			menu.getSlot(36).set(new ItemStack(Items.NETHERITE_BOOTS));
			menu.getSlot(40).set(new ItemStack(Items.SHIELD));
			assertSame(Items.NETHERITE_BOOTS, alex.getItemBySlot(EquipmentSlot.HEAD).getItem());
			assertSame(Items.SHIELD, alex.getItemBySlot(EquipmentSlot.OFFHAND).getItem());
			// Slot 41 is inactive and slot 44 accepts nothing, and shift-clicking slot 42 moves
			// nothing.
			assertFalse(menu.getSlot(41).isActive() || menu.getSlot(44).mayPlace(new ItemStack(Items.BOWL)));
			assertTrue(menu.quickMoveStack(dev, 42).isEmpty());
			// Shift-clicking slot 0 moves all three bowls out of Alex's inventory and into Dev's.
			assertEquals(3, menu.quickMoveStack(dev, 0).getCount());
			assertTrue(alex.getInventory().getItem(0).isEmpty());
			assertEquals(3, dev.getInventory().getItem(8).getCount()); // into the viewer's inventory, from its end
			// The menu stays valid for its viewer Dev but not for Alex.
			assertTrue(menu.stillValid(dev));
			assertFalse(menu.stillValid(alex)); // not an operator
			// Once Alex dies, the next tick closes the view and Dev's container menu is the plain
			// inventory menu again.
			s.run("/sethealth Alex 0", "tick");
			assertSame(dev.inventoryMenu, dev.containerMenu);
		}
	}
}
