/*
 * Checks sap tapping and axe stripping of the mod's logs. Tapping goes through
 * SappyStrippedMapleLogInteraction.execute, reached either by the Session "useon" command or by
 * calling it directly. It turns the sappy stripped maple log into a plain stripped one and one
 * bowl into maple syrup, and leaves the log unchanged when there is no bowl. Stripping needs an
 * axe and build permission, keeps the log's axis and costs the axe durability.
 */
package dev.trig.expandium.interaction.wood;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.init.ExpandiumModItems;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.RotatedPillarBlock;

import org.junit.jupiter.api.Test;

class WoodTest {
	@Test
	void bowlTapsTheSappyMapleLogForSyrup() {
		try (Session s = new Session()) {
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			// With an empty hand, useon leaves the sappy log as it is.
			String out = s.run("place 1 64 -3 expandium:sappy_stripped_maple_log", "useon 1 64 -3", "block 1 64 -3");
			assertTrue(out.contains("block 1 64 -3: expandium:sappy_stripped_maple_log"), "empty hand taps nothing: " + out);
			// With two bowls, the first useon taps the log and uses one bowl. The second useon
			// meets a plain stripped log and does nothing, so one bowl and one syrup remain.
			out = s.run("hold minecraft:bowl 2", "useon 1 64 -3", "block 1 64 -3", "useon 1 64 -3", "player");
			assertTrue(out.contains("block 1 64 -3: expandium:stripped_maple_log") && out.contains("held 1 minecraft:bowl"), out);
			assertEquals(1, dev.getInventory().countItem(ExpandiumModItems.MAPLE_SYRUP), "the tapped log gives no more");
		}
	}

	@Test
	void sappyLogRules() {
		try (Session s = new Session()) {
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			BlockPos pos = new BlockPos(1, 64, -3);
			// The axis is set to X so the next assertion can show that tapping keeps it.
			// assertSame works because block states are shared instances.
			s.server.overworld().setBlock(pos, ExpandiumModBlocks.SAPPY_STRIPPED_MAPLE_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), 3);
			// The bowl is only in the off hand; the interaction still finds it and leaves that
			// hand empty.
			dev.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.BOWL));
			SappyStrippedMapleLogInteraction.execute(s.server.overworld(), 1, 64, -3, dev);
			assertSame(ExpandiumModBlocks.STRIPPED_MAPLE_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.X), s.server.overworld().getBlockState(pos));
			assertTrue(dev.getOffhandItem().isEmpty() && dev.getInventory().countItem(ExpandiumModItems.MAPLE_SYRUP) == 1);
			// The log is already tapped now, so the bowl in the main hand stays. The call with a
			// null entity must also return without throwing.
			dev.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOWL));
			SappyStrippedMapleLogInteraction.execute(s.server.overworld(), 1, 64, -3, dev);
			SappyStrippedMapleLogInteraction.execute(s.server.overworld(), 1, 64, -3, null);
			assertTrue(dev.getMainHandItem().is(Items.BOWL), "wrong block: the bowl stays");
		}
	}

	@Test
	void axeStripsModLogsAndWood() {
		try (Session s = new Session()) {
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			// A maple log with axis Z is set directly; the axe must turn it into the sappy
			// stripped log and keep axis=z.
			s.server.overworld().setBlock(new BlockPos(-4, 64, -3), ExpandiumModBlocks.MAPLE_LOG.defaultBlockState().setValue(RotatedPillarBlock.AXIS, Direction.Axis.Z), 3);
			// Uses the axe on palm log, palm wood, maple log, pine log and stone, then reads all
			// five positions.
			String out = s.run("hold minecraft:iron_axe", "place -2 64 -3 expandium:palm_log", "place -3 64 -3 expandium:palm_wood",
					"place -5 64 -3 expandium:pine_log", "place -6 64 -3 minecraft:stone",
					"useon -2 64 -3", "useon -3 64 -3", "useon -4 64 -3", "useon -5 64 -3", "useon -6 64 -3",
					"block -2 64 -3", "block -3 64 -3", "block -4 64 -3", "block -5 64 -3", "block -6 64 -3");
			assertTrue(out.contains("block -2 64 -3: expandium:stripped_palm_log") && out.contains("block -3 64 -3: expandium:stripped_palm_wood")
					&& out.contains("block -4 64 -3: expandium:sappy_stripped_maple_log[axis=z]") && out.contains("block -5 64 -3: expandium:stripped_pine_log")
					&& out.contains("block -6 64 -3: minecraft:stone"), out);
			// The four strips cost 1 durability each and the stone none, giving a damage value of
			// 4.
			assertEquals(4, dev.getMainHandItem().getDamageValue());
			// A bowl is not an axe, so the palm log stays.
			out = s.run("hold minecraft:bowl", "place -7 64 -3 expandium:palm_log", "useon -7 64 -3", "block -7 64 -3");
			assertTrue(out.contains("block -7 64 -3: expandium:palm_log"), "no axe, no stripping: " + out);
			// Turning off mayBuild gives the player the limits of adventure mode, under which the
			// axe strips nothing.
			dev.getAbilities().mayBuild = false;
			out = s.run("hold minecraft:iron_axe", "useon -7 64 -3", "block -7 64 -3");
			assertTrue(out.contains("block -7 64 -3: expandium:palm_log"), "adventure mode strips nothing: " + out);
		}
	}
}
