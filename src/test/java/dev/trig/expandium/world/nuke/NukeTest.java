/*
 * These tests exercise the nuke through a Session that runs scripted commands and returns their
 * printed output, and each assertion searches that output for exact text. The first test drives
 * the targeting screen with clicks and ticks until the siren sounds and the blast reshapes the
 * ground. The second calls the server's confirm handler directly, using the nonce read by
 * reflection from the open screen. The third checks the NukeYield, NukeDetonation and NukeFallout
 * numbers, and the fourth checks how obsidian between source and target cuts fallout. Each test
 * opens its own Session in try-with-resources, so the world is closed even when an assertion
 * fails.
 */
package dev.trig.expandium.world.nuke;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModItems;
import dev.trig.expandium.network.NukeTargetingNetwork;

import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class NukeTest {
	@Test
	void targetConfirmSirenDetonationAndFallout() {
		try (Session s = new Session()) {
			// The first click picks a point too near the player, so the screen shows the too_close
			// text and leaves the confirm button inactive.
			String out = s.run("hold expandium:nuke_15kt", "use", "click 213 108", "screen");
			assertTrue(out.contains("text \"gui.expandium.nuke.yield 15 kt 44\"") && out.contains("text \"gui.expandium.nuke.too_close\"")
					&& out.contains("Button \"gui.expandium.nuke.confirm\" 75 214 inactive"), out);
			// A farther point is picked, but its tile has not streamed in yet, so the screen
			// reports unloaded instead of a target.
			out = s.run("click 213 97", "screen");
			assertTrue(out.contains("text \"gui.expandium.nuke.unloaded\""), "tile not streamed yet: " + out);
			// After 100 ticks the tile has arrived, so the target line appears and confirm turns
			// active.
			out = s.run("tick 100", "screen");
			assertTrue(out.contains("text \"gui.expandium.nuke.target 0 -98 97\"") && out.contains("gui.expandium.nuke.confirm\" 75 214 active"), out);
			// Confirming closes the screen within one tick and plays the siren at 0.5 64.5 -97.5,
			// the centre of block 0 64 -98 named in the action bar.
			out = s.run("click gui.expandium.nuke.confirm", "tick", "screen");
			assertTrue(out.contains("[sound] expandium:nuke_siren 0.5 64.5 -97.5") && out.contains("[actionbar Dev] message.expandium.nuke.target 0 64 -98")
					&& out.contains("[screen] none"), out);

			// The target column is air at y 52 over stone at 51. The block 20 out along z (-78) is
			// coarse dirt, while the block 48 out (-50) keeps its grass.
			out = s.run("tick 240", "block 0 52 -98", "block 0 51 -98", "block 0 63 -78", "block 0 63 -50");
			assertTrue(out.contains("block 0 52 -98: minecraft:air") && out.contains("block 0 51 -98: minecraft:stone")
					&& out.contains("block 0 63 -78: minecraft:coarse_dirt") && out.contains("block 0 63 -50: minecraft:grass_block"), out);
			// Standing 18 blocks from the target for 200 ticks raises the high radiation warning
			// and a level-0 weakness effect.
			out = s.run("goto 0 70 -80", "tick 200", "player");
			assertTrue(out.contains("[actionbar Dev] message.expandium.radiation message.expandium.radiation.high 10")
					&& out.contains("effects [minecraft:weakness 0 "), out);
		}
	}

	@Test
	void serverRejectsTargetsTheScreenWouldNotSend() throws ReflectiveOperationException {
		try (Session s = new Session()) {
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			s.run("hold expandium:nuke", "use");
			// The nonce sits in a private field named session on the open screen, so renaming that
			// field breaks this test.
			Field session = Minecraft.getInstance().gui.screen().getClass().getDeclaredField("session");
			session.setAccessible(true);
			long nonce = ((NukeTargetingNetwork.Open) session.get(Minecraft.getInstance().gui.screen())).nonce();
			// Each case holds the two coordinates and the expected message key: -10 is refused as
			// too close and -600 as out of range.
			String[][] cases = { { "0", "-10", "too_close" }, { "0", "-600", "out_of_range" } };
			for (String[] c : cases) {
				// Calling confirm directly bypasses the screen's own checks, so any refusal here
				// comes from the server.
				NukeTargetingNetwork.confirm(dev, new NukeTargetingNetwork.Confirm(nonce, Integer.parseInt(c[0]), Integer.parseInt(c[1])));
				assertTrue(s.run("screen").contains("text \"gui.expandium.nuke." + c[2] + "\""), c[2]);
			}
			// a stale nonce is refused and leaves the session open
			NukeTargetingNetwork.confirm(dev, new NukeTargetingNetwork.Confirm(nonce + 1, 0, -100));
			// With a different nuke in hand, an otherwise valid confirm is refused with
			// changed_item.
			dev.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ExpandiumModItems.NUKE_15KT));
			NukeTargetingNetwork.confirm(dev, new NukeTargetingNetwork.Confirm(nonce, 0, -100));
			assertTrue(s.run("screen").contains("text \"gui.expandium.nuke.changed_item\""));
			assertTrue(s.run("tick", "screen").contains("[screen] none"), "the screen closes when the nuke leaves the hand");
			// Once the screen has closed, the nonce is no longer authorized, and 200 quiet ticks
			// show that nothing was launched.
			assertFalse(NukeTargetingNetwork.authorized(dev, nonce));
			assertFalse(s.run("tick 200").contains("nuke_siren"));
		}
	}

	@Test
	void yieldScalesBlastCraterAndFallout() {
		// Each constant is compared with the one declared before it, so the test relies on
		// NukeYield declaring yields in rising order.
		NukeYield previous = null;
		for (NukeYield y : NukeYield.values()) {
			if (previous != null)
				assertTrue(y.blastRadius() > previous.blastRadius() && y.craterRadius() > previous.craterRadius()
						&& y.scorchRadius() > previous.scorchRadius() && y.falloutRadius() > previous.falloutRadius(), y.name());
			// fromKilotons must return the same constant for every declared yield's own kiloton
			// value.
			assertEquals(y, NukeYield.fromKilotons(y.kilotons));
			previous = y;
		}
		assertEquals(140, NukeYield.KT_500.blastRadius());
		assertEquals(360, NukeYield.MT_50.blastRadius(), "50 Mt is capped");
		assertEquals(30, NukeYield.MT_50.waveTicks());
		// fromKilotons(7) resolves to KT_500.
		assertEquals(NukeYield.KT_500, NukeYield.fromKilotons(7));
		// The sound delay is 0 at 64 blocks and reaches exactly 1 tick one SOUND_BLOCKS_PER_TICK
		// farther out.
		assertEquals(0.0, NukeYield.soundDelayTicks(64.0));
		assertEquals(1.0, NukeYield.soundDelayTicks(64.0 + NukeYield.SOUND_BLOCKS_PER_TICK), 1e-9);
		// Blast damage runs from 260 at the centre down to 0 at BLAST_RADIUS.
		assertEquals(260.0F, NukeDetonation.damageAt(0.0));
		assertEquals(0.0F, NukeDetonation.damageAt(NukeDetonation.BLAST_RADIUS));

		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// At distance 0, 15 kt leaves air at y 52 over stone at 51, while 1 Mt reaches down to
			// air at 41 over stone at 40.
			NukeDetonation.alterColumn(level, new BlockPos(-8, 63, -8), 0, NukeYield.KT_15);
			NukeDetonation.alterColumn(level, new BlockPos(8, 63, 8), 0, NukeYield.MT_1);
			assertTrue(level.getBlockState(new BlockPos(-8, 52, -8)).isAir() && level.getBlockState(new BlockPos(-8, 51, -8)).is(Blocks.STONE));
			assertTrue(level.getBlockState(new BlockPos(8, 41, 8)).isAir() && level.getBlockState(new BlockPos(8, 40, 8)).is(Blocks.STONE));

			// Two separate trackers keep the two yields' fallout from adding together.
			NukeFallout small = new NukeFallout(), big = new NukeFallout();
			small.add(level, BlockPos.ZERO, NukeYield.KT_15);
			big.add(level, BlockPos.ZERO, NukeYield.MT_1);
			long now = level.getGameTime();
			Vec3 zero = new Vec3(0.5, 1.0, 0.5), away = new Vec3(50.5, 1.0, 0.5);
			// At the source, intensity starts at 1.0, is 0.65 halfway through DURATION and 0 at
			// DURATION. Fifty blocks out, 15 kt gives 0 while 1 Mt still exceeds 0.3.
			assertEquals(1.0, small.intensity(zero, now), 1e-9);
			assertEquals(0.65, small.intensity(zero, now + NukeFallout.DURATION / 2), 1e-9);
			assertEquals(0.0, small.intensity(zero, now + NukeFallout.DURATION));
			assertEquals(0.0, small.intensity(away, now));
			assertTrue(big.intensity(away, now) > 0.3);
		}
	}

	@Test
	void blastResistantLayersShieldFallout() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			NukeFallout fallout = new NukeFallout();
			fallout.add(level, new BlockPos(0, 63, 0), NukeYield.KT_500);
			Vec3 target = new Vec3(0.5, 64.5, 20.5);
			long now = level.getGameTime();
			// With nothing between source and target, the shielded value equals the plain
			// intensity.
			double open = fallout.shieldedIntensity(level, target, now);
			assertEquals(fallout.intensity(target, now), open, 1e-9);
			// One obsidian block on the way at z 8 cuts the intensity to a tenth, and a second at
			// z 9 cuts it to zero.
			level.setBlockAndUpdate(new BlockPos(0, 64, 8), Blocks.OBSIDIAN.defaultBlockState());
			assertEquals(open * 0.1, fallout.shieldedIntensity(level, target, now), 1e-9);
			level.setBlockAndUpdate(new BlockPos(0, 64, 9), Blocks.OBSIDIAN.defaultBlockState());
			assertEquals(0.0, fallout.shieldedIntensity(level, target, now));
		}
	}
}
