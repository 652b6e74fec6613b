/*
 * Checks that the classic crafting table and furnace open menus under their own translation keys,
 * that the client screen rule calls a screen classic only when the screen type and its
 * translatable title key belong together, and that stepping into the classic world portal moves
 * the client's level into the Classic world.
 */
package dev.trig.expandium.client;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.Session;
import dev.trig.expandium.client.render.ClassicCraftingScreenRules;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.FurnaceMenu;

import org.junit.jupiter.api.Test;

class ClassicPresentationTest {
	@Test
	void classicScreensAndTheClientInTheClassicWorld() {
		try (Session s = new Session()) {
			String out = s.run("place 1 64 1 expandium:classic_crafting_table", "useon 1 64 1", "place 1 64 2 expandium:classic_furnace", "useon 1 64 2");
			assertTrue(out.contains("[menu Dev] container.expandium.classic_crafting_table") && out.contains("[menu Dev] container.expandium.classic_furnace"), out);
			Inventory inventory = s.server.getPlayerList().getPlayerByName("Dev").getInventory();
			// Menus built directly rather than opened through the blocks, so screens can be made
			// with any title for the rule checks.
			CraftingMenu crafting = new CraftingMenu(1, inventory);
			FurnaceMenu furnace = new FurnaceMenu(2, inventory);
			assertTrue(ClassicCraftingScreenRules.isClassic(new CraftingScreen(crafting, inventory, Component.translatable("container.expandium.classic_crafting_table"))));
			assertTrue(ClassicCraftingScreenRules.isClassic(new FurnaceScreen(furnace, inventory, Component.translatable("container.expandium.classic_furnace"))));
			// The key must belong to the screen's own type and come as a translatable component: a
			// vanilla key, the crafting key on a furnace screen, or a literal with the same text
			// all fail, as does null.
			assertFalse(ClassicCraftingScreenRules.isClassic(new CraftingScreen(crafting, inventory, Component.translatable("container.crafting"))));
			assertFalse(ClassicCraftingScreenRules.isClassic(new FurnaceScreen(furnace, inventory, Component.translatable("container.expandium.classic_crafting_table"))));
			assertFalse(ClassicCraftingScreenRules.isClassic(new CraftingScreen(crafting, inventory, Component.literal("container.expandium.classic_crafting_table"))));
			assertFalse(ClassicCraftingScreenRules.isClassic(null));
			// The camera, tooltip and head mixins ask whether the client's level is the Classic world.
			assertFalse(Alphazation.isAlpha(Minecraft.getInstance().level));
			// One tick after the player stands in the portal, the client's level must be the
			// Classic world.
			s.run("place 2 64 0 expandium:classic_world_portal", "goto 2 64 0", "tick");
			assertTrue(Alphazation.isAlpha(Minecraft.getInstance().level));
		}
	}
}
