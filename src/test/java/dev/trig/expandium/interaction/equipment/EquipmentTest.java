/*
 * Checks items in the inventory: copper tools that oxidise on random ticks, and an emerald
 * chestplate that grants luck while worn. The copper tests drive ageing both through the
 * random_tick_speed gamerule and by calling CopperToolOxidation.execute directly, on every tool
 * and stage, and compare item, count and wear before and after.
 */
package dev.trig.expandium.interaction.equipment;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.gamerules.GameRules;

import org.junit.jupiter.api.Test;

class EquipmentTest {
	@Test
	void copperToolsAgeInTheInventoryOnlyWithRandomTicks() {
		try (Session s = new Session()) {
			// With random_tick_speed 0, the axe does not age over 20 ticks.
			String out = s.run("/gamerule random_tick_speed 0", "hold expandium:copper_axe", "tick 20", "player");
			assertTrue(out.contains("held 1 expandium:copper_axe"), out);
			// At this speed each tick ages the tool one stage.
			s.run("/gamerule random_tick_speed 100000");
			// The last oxidized_ stage repeats because the fully oxidized tool stays as it is.
			for (String stage : new String[] { "exposed_", "weathered_", "oxidized_", "oxidized_" }) {
				out = s.run("tick", "player");
				assertTrue(out.contains("held 1 expandium:" + stage + "copper_axe"), out);
			}
		}
	}

	@Test
	void everyCopperToolStepsOneStageKeepingDurability() {
		try (Session s = new Session()) {
			Player dev = s.server.getPlayerList().getPlayerByName("Dev");
			// Sets the rule through the API, since the command path is not used here.
			s.server.overworld().getGameRules().set(GameRules.RANDOM_TICK_SPEED, 100000, s.server);
			// Each row lists one tool's four stages in order, from fresh to oxidized.
			Item[][] stages = {
					{ ExpandiumModItems.COPPER_SWORD, ExpandiumModItems.EXPOSED_COPPER_SWORD, ExpandiumModItems.WEATHERED_COPPER_SWORD, ExpandiumModItems.OXIDIZED_COPPER_SWORD },
					{ ExpandiumModItems.COPPER_PICKAXE, ExpandiumModItems.EXPOSED_COPPER_PICKAXE, ExpandiumModItems.WEATHERED_COPPER_PICKAXE, ExpandiumModItems.OXIDIZED_COPPER_PICKAXE },
					{ ExpandiumModItems.COPPER_AXE, ExpandiumModItems.EXPOSED_COPPER_AXE, ExpandiumModItems.WEATHERED_COPPER_AXE, ExpandiumModItems.OXIDIZED_COPPER_AXE },
					{ ExpandiumModItems.COPPER_SHOVEL, ExpandiumModItems.EXPOSED_COPPER_SHOVEL, ExpandiumModItems.WEATHERED_COPPER_SHOVEL, ExpandiumModItems.OXIDIZED_COPPER_SHOVEL },
					{ ExpandiumModItems.COPPER_HOE, ExpandiumModItems.EXPOSED_COPPER_HOE, ExpandiumModItems.WEATHERED_COPPER_HOE, ExpandiumModItems.OXIDIZED_COPPER_HOE } };
			for (Item[] tool : stages)
				for (int i = 0; i < 4; i++) {
					// ageing keeps the durability and never raises the damage
					assertEquals(tool[0].getMaxDamage(), tool[i].getMaxDamage(), tool[i] + " durability");
					assertFalse(i > 0 && tool[i].hostAttackDamage() > tool[i - 1].hostAttackDamage(), tool[i] + " damage");
					// Clearing the inventory puts the new stack in slot 0, the slot read back
					// below.
					dev.getInventory().clearContent();
					ItemStack worn = new ItemStack(tool[i]);
					// A different wear value per stage shows the wear is copied, not reset.
					worn.setDamageValue(i + 1);
					dev.getInventory().add(worn);
					CopperToolOxidation.execute(s.server.overworld(), dev, dev.getInventory().getItem(0));
					ItemStack now = dev.getInventory().getItem(0);
					// Math.min keeps the last stage at oxidized, so oxidized ages into itself.
					assertEquals(tool[Math.min(3, i + 1)], now.getItem(), tool[i] + " ages into");
					assertEquals(1, now.getCount());
					assertEquals(i + 1, now.getDamageValue(), tool[i] + " keeps its wear");
				}
			ItemStack dropped = new ItemStack(ExpandiumModItems.COPPER_SWORD);
			// A null player stands for a stack outside any inventory; the call must leave the
			// count at 1.
			CopperToolOxidation.execute(s.server.overworld(), null, dropped);
			assertEquals(1, dropped.getCount());
		}
	}

	@Test
	void emeraldChestplateGivesLuckWhenWorn() {
		try (Session s = new Session()) {
			String out = s.run("hold expandium:emerald_armor_chestplate", "tick 2", "player");
			// Only holding the chestplate gives no effect.
			assertTrue(out.contains("effects none held 1 expandium:emerald_armor_chestplate"), "held, not worn: " + out);
			out = s.run("use", "tick", "player", "tick 100", "player");
			// use puts the chestplate on, and luck shows with 60 ticks left.
			assertTrue(out.contains("effects [minecraft:luck 0 60t] held empty"), out);
			// After 100 ticks, longer than the 60-tick effect, luck is still present, so it is
			// renewed while worn.
			assertFalse(out.contains("effects none"), "renewed while worn: " + out);
		}
	}
}
