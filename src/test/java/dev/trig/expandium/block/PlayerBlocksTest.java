/*
 * Checks the player-facing blocks on a live server: jump pads multiply jump power, speed and slip
 * pads carry fixed speed and friction factors, the classic crafting table and furnace open working
 * menus, the classic door toggles on a hit, and a palm sapling grows only when nothing sits on it.
 * Blocks are placed and the player moved with launcher lines, and results are read from the
 * player, the open menu and the printed block states.
 */
package dev.trig.expandium.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class PlayerBlocksTest {
	@Test
	void movementPadsGiveFrictionSpeedAndJump() {
		try (Session s = new Session()) {
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			// Base jump power is read before any pad is placed, so each pad is checked as a
			// multiple of it: the jump block doubles it and the hyper jump block quadruples it.
			float plain = dev.getJumpPower(1.0F);
			s.run("place 0 63 2 expandium:jump_block", "place 0 63 4 expandium:hyper_jump_block", "goto 0 64 2");
			assertEquals(2 * plain, dev.getJumpPower(1.0F), 1e-5);
			s.run("goto 0 64 4");
			assertEquals(4 * plain, dev.getJumpPower(1.0F), 1e-5);
			Block[] pads = {ExpandiumModBlocks.SPEED_BLOCK, ExpandiumModBlocks.HYPER_SPEED_BLOCK, ExpandiumModBlocks.SLOW_BLOCK, ExpandiumModBlocks.HYPER_SLOW_BLOCK,
					ExpandiumModBlocks.SLIP_BLOCK, ExpandiumModBlocks.HYPER_SLIP_BLOCK};
			// Pairs of speed factor then friction in the order of pads: pad i reads indexes 2i and
			// 2i+1, so the hyper slow block at i 3 expects speed 0.2 and friction 0.6.
			float[] speedAndFriction = {1.65f, 0.6f, 2.1f, 0.6f, 0.6f, 0.6f, 0.2f, 0.6f, 1f, 0.925f, 1f, 1.15f};
			for (int i = 0; i < pads.length; i++) {
				assertEquals(speedAndFriction[2 * i], pads[i].getSpeedFactor(), pads[i].toString());
				assertEquals(speedAndFriction[2 * i + 1], pads[i].getFriction(), pads[i].toString());
			}
		}
	}

	@Test
	void classicCraftingTableAndFurnaceOpenTheirMenusAndTheFurnaceSmelts() {
		try (Session s = new Session()) {
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			String out = s.run("place 3 64 0 expandium:classic_crafting_table", "useon 3 64 0");
			assertTrue(out.contains("[menu Dev] container.expandium.classic_crafting_table"), out);
			assertEquals(10 + 36, assertInstanceOf(CraftingMenu.class, dev.containerMenu).slots.size(), "result, 3x3 grid, inventory");
			out = s.run("screen close", "place 3 64 2 expandium:classic_furnace", "useon 3 64 2");
			assertTrue(out.contains("[menu Dev] container.expandium.classic_furnace"), out);
			AbstractContainerMenu menu = assertInstanceOf(FurnaceMenu.class, dev.containerMenu);
			// Two raw iron to smelt with stone in the fuel slot; stone is not fuel, so after 5
			// ticks the furnace must still be unlit.
			menu.getSlot(0).set(new ItemStack(Items.RAW_IRON, 2));
			menu.getSlot(1).set(new ItemStack(Items.STONE));
			out = s.run("tick 5", "block 3 64 2");
			assertTrue(out.contains("block 3 64 2: expandium:classic_furnace\n"), "stone does not burn: " + out);
			// One plank as fuel: within 200 ticks the furnace lights, uses up the plank and
			// outputs one iron ingot.
			menu.getSlot(1).set(new ItemStack(ExpandiumModBlocks.CLASSIC_OAK_PLANKS));
			out = s.run("tick 200", "block 3 64 2");
			assertTrue(out.contains("block 3 64 2: expandium:classic_furnace[lit=true]"), out);
			assertTrue(menu.getSlot(2).getItem().is(Items.IRON_INGOT) && menu.getSlot(1).getItem().isEmpty());
			// Another 200 ticks later it is unlit with still just one ingot, because the plank's
			// burn ran out before the second raw iron finished.
			out = s.run("tick 200", "block 3 64 2");
			assertTrue(out.contains("block 3 64 2: expandium:classic_furnace\n") && menu.getSlot(2).getItem().getCount() == 1, "the planks burn out after 300 ticks: " + out);
		}
	}

	@Test
	void classicDoorTogglesOnAHit() {
		try (Session s = new Session()) {
			// ClassicDoorSoundMixin: either door sound at random, whatever the new state.
			String out = s.run("place 5 64 0 expandium:classic_door", "hit 5 64 0", "block 5 64 0", "hit 5 64 0", "block 5 64 0");
			// The pattern requires a door sound at the block center before each block line, with
			// the door open after the first hit and closed after the second.
			assertTrue(out.matches("(?s).*\\[sound] expandium:door(open|close) 5\\.5 64\\.5 0\\.5\n> block 5 64 0\n\\[launcher] block 5 64 0: expandium:classic_door\\[open=true].*"
					+ "\\[sound] expandium:door(open|close) 5\\.5 64\\.5 0\\.5\n> block 5 64 0\n\\[launcher] block 5 64 0: expandium:classic_door\n"), out);
		}
	}

	@Test
	void palmSaplingGrowsInTheLightOnly() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// A random tick speed of 1024 makes growth likely within 100 ticks; the second sapling
			// has stone directly above it and must stay a sapling.
			String out = s.run("/gamerule random_tick_speed 1024", "place 4 64 -6 expandium:palm_sapling", "place 6 64 -6 expandium:palm_sapling", "place 6 65 -6 minecraft:stone",
					"tick 100", "block 4 64 -6", "block 6 64 -6");
			assertTrue(out.contains("block 4 64 -6: expandium:palm_log") && out.contains("block 6 64 -6: expandium:palm_sapling"), out);
			// The grown tree's palm log trunk must also fill y 65 and 66 above the uncovered
			// sapling.
			for (int y = 65; y < 67; y++)
				assertTrue(level.getBlockState(new BlockPos(4, y, -6)).is(ExpandiumModBlocks.PALM_LOG), "trunk at " + y);
		}
	}
}
