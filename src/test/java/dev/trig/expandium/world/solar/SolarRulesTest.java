/*
 * These tests check the solar formulas and block ladders against exact numbers, mostly without
 * running the world. One Session serves every test in the class; it is opened before all of them
 * and closed after, because the block constants need the mod's blocks registered. Only the last
 * test touches the live player, changing its boots, health and fire.
 */
package dev.trig.expandium.world.solar;

import static org.junit.jupiter.api.Assertions.*;
import static dev.trig.expandium.init.ExpandiumModBlocks.*;

import dev.trig.expandium.Session;
import dev.trig.expandium.client.SolarClient;
import dev.trig.expandium.client.VolcanoClient;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

class SolarRulesTest {
	/**
	 * Shared by all tests, so any change one test makes to the player or world stays for the tests
	 * that run after it.
	 */
	static Session session;

	@BeforeAll
	static void start() {
		session = new Session(); // the mod's blocks
	}

	@AfterAll
	static void stop() {
		session.close();
	}

	@Test
	void heatCurve() {
		SolarEvent e = new SolarEvent();
		e.elapsed = 48_000;
		assertEquals(0, e.baseHeat()); // inactive
		e.active = true;
		// The active event gives 2.45 at 48 000 ticks. At 72 000 ticks with direction -1 it gives
		// −(2.45 × 2.45), about −6.0.
		assertEquals(2.45, e.baseHeat(), 1e-9);
		e.elapsed = 23_999;
		assertEquals(0, e.baseHeat()); // the first day is calm
		e.elapsed = 72_000;
		e.direction = -1;
		assertEquals(-2.45 * 2.45, e.baseHeat(), 1e-9);
		assertEquals(100, SolarEvent.heatAt(100, 6_000), 1e-9); // noon peak
		// At 18 000 ticks a base of 100 falls to 100 × (1 − 0.88 × e^−1.25), about 74.8.
		assertEquals(100 * (1 - .88 * Math.exp(-100 / 80.0)), SolarEvent.heatAt(100, 18_000), 1e-9); // night floor
		assertEquals(-100, SolarEvent.heatAt(-100, 18_000), 1e-9);
		// A cold base of -100 holds fully at 18 000 ticks and eases to about -85.3 at 30 000
		// ticks.
		assertEquals(-100 * (1 - .3 * Math.exp(-100 / 140.0)), SolarEvent.heatAt(-100, 30_000), 1e-9); // cold eases at noon
		// solarLight is 1 at 50 and 2^−1.3, about 0.406, at -140.
		assertEquals(1, SolarEvent.solarLight(50));
		assertEquals(Math.pow(2, -1.3), SolarEvent.solarLight(-140), 1e-9);
		assertEquals(0, SolarEvent.coldStrength(10));
		// The sun scale is 1 at 0, above 5 at 1000 and below 0.5 at -500. Daytime stars go from 0
		// at -160 to 1 at -600.
		assertEquals(1, SolarClient.sunScaleForHeat(0));
		assertTrue(SolarClient.sunScaleForHeat(1000) > 5 && SolarClient.sunScaleForHeat(-500) < .5);
		assertEquals(0, SolarClient.daytimeStarsForHeat(-160));
		assertEquals(1, SolarClient.daytimeStarsForHeat(-600));
		// The volume is 0.5 when the first argument is 0 and 0.125 at 50 of 100, a quarter of
		// that. With the first flag false it is multiplied by 0.18, and it is 0 at 100 of 100.
		assertEquals(.5, VolcanoClient.soundVolume(0, 100, true, false));
		assertEquals(.125, VolcanoClient.soundVolume(50, 100, true, false), 1e-6);
		assertEquals(.5 * .18, VolcanoClient.soundVolume(0, 100, false, false), 1e-6);
		assertEquals(0, VolcanoClient.soundVolume(100, 100, true, true));
	}

	@Test
	void stoneAndAshLadders() {
		// The minimum stone stage is 0 below 1000 and 4 at 1000, and it stops at 8 however high
		// the heat.
		assertEquals(0, SolarHeating.minimumStoneStage(999));
		assertEquals(4, SolarHeating.minimumStoneStage(1000));
		assertEquals(8, SolarHeating.minimumStoneStage(1e9));
		// At low heat nextStoneStage climbs one stage at a time, at 1e5 it jumps from 2 to 6, and
		// at 8 it stays put.
		assertEquals(1, SolarHeating.nextStoneStage(0, 10));
		assertEquals(6, SolarHeating.nextStoneStage(2, 1e5));
		assertEquals(8, SolarHeating.nextStoneStage(8, 10));
		// The cooking probability is 1 at stage 0, 1/3 at stage 2 with no heat, and above 0.99
		// with very high heat.
		assertEquals(1, SolarHeating.cookingProbability(0, 0));
		assertEquals(1 / 3f, SolarHeating.cookingProbability(2, 0), 1e-6);
		assertTrue(SolarHeating.cookingProbability(50, 1e6) > .99);

		assertEquals(1, SolarCooling.stoneStage(COBBLED_WARMSTONE));
		assertEquals(8, SolarCooling.stoneStage(CORESTONE));
		assertEquals(0, SolarCooling.stoneStage(Blocks.STONE));
		assertEquals(4, SolarCooling.ashStage(MELTING_ASH));
		assertEquals(0, SolarCooling.ashStage(ASH));
		// At stage 8 with heat 0, the base chance is 128 × 128 / 240 / 3000, about 0.0228. The
		// last flag multiplies it by 5 and heat -1000 by 11, while the second flag makes it
		// certain.
		assertEquals(0, SolarCooling.coolingChance(0, false, 0, false));
		assertEquals(0, SolarCooling.coolingChance(1, false, 5, false)); // still as hot as the stage
		assertEquals(128 * 128 / 240.0 / 3000, SolarCooling.coolingChance(8, false, 0, false), 1e-9);
		assertEquals(5 * 128 * 128 / 240.0 / 3000, SolarCooling.coolingChance(8, false, 0, true), 1e-9);
		assertEquals(11 * 128 * 128 / 240.0 / 3000, SolarCooling.coolingChance(8, false, -1000, false), 1e-9);
		assertEquals(1, SolarCooling.coolingChance(1, true, 0, false));
		// Cooling steps a block one stage down. Warmstone becomes stone, or the classic stone
		// block when the flag is set, and plain stone maps to itself.
		assertEquals(WARMSTONE, SolarCooling.cooledBlock(HOTSTONE, false));
		assertEquals(Blocks.STONE, SolarCooling.cooledBlock(WARMSTONE, false));
		assertEquals(CLASSIC_STONE_BLOCK, SolarCooling.cooledBlock(WARMSTONE, true));
		assertEquals(Blocks.COBBLESTONE, SolarCooling.cooledBlock(COBBLED_WARMSTONE, false));
		assertEquals(COBBLED_OUTERSTONE, SolarCooling.cooledBlock(COBBLED_CORESTONE, false));
		assertEquals(ASH, SolarCooling.cooledBlock(WARM_ASH, false));
		assertEquals(SCORCHING_ASH, SolarCooling.cooledBlock(MELTING_ASH, false));
		assertEquals(Blocks.STONE, SolarCooling.cooledBlock(Blocks.STONE, false));
	}

	@Test
	void extremeHeat() {
		// A fixed seed makes the 200 draws repeatable. The set equalities need every listed
		// outcome to appear at least once, with nothing else.
		RandomSource random = RandomSource.create(1);
		// Ash gives no outcome at 15 000, and sand gives none even at 50 000.
		assertNull(SolarExtremeHeat.ashOutcome(ASH.defaultBlockState(), 15_000, random));
		assertNull(SolarExtremeHeat.ashOutcome(Blocks.SAND.defaultBlockState(), 50_000, random));
		Set<Block> fromAsh = new HashSet<>(), fromMelting = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			fromAsh.add(SolarExtremeHeat.ashOutcome(ASH.defaultBlockState(), 20_000, random));
			fromMelting.add(SolarExtremeHeat.ashOutcome(MELTING_ASH.defaultBlockState(), 20_000, random));
		}
		assertEquals(Set.of(Blocks.AIR, HOT_ASH, ASH), fromAsh);
		assertEquals(Set.of(Blocks.AIR, MELTING_ASH), fromMelting);
		// At 30 000 the second argument decides the result: 0.05 gives air and 0.5 gives lava.
		assertEquals(Blocks.AIR, SolarExtremeHeat.coreOutcome(30_000, .05));
		assertEquals(Blocks.LAVA, SolarExtremeHeat.coreOutcome(30_000, .5));
		// lavaChance is 0 at 60 000 with the flag set. At 100 000 the unflagged chance is 0.08
		// times the flagged one.
		assertEquals(0, SolarExtremeHeat.lavaChance(60_000, true));
		assertEquals(.08 * SolarExtremeHeat.lavaChance(100_000, true), SolarExtremeHeat.lavaChance(100_000, false), 1e-12);
		assertEquals(0, SolarExtremeHeat.meltChance(20_000));

		// The boil delay is 30 ticks at heat 100 and bottoms out at 2.
		assertEquals(2, SolarWater.boilDelay(1e9));
		assertEquals(30, SolarWater.boilDelay(100));
		// The patch stops at five positions, all on z 0 within two blocks of the start along x.
		List<BlockPos> patch = SolarWater.collectPatch(BlockPos.ZERO, 5, p -> p.getZ() == 0);
		assertEquals(5, patch.size());
		assertTrue(patch.stream().allMatch(p -> p.getZ() == 0 && Math.abs(p.getX()) <= 2));
		// The cold depth is 0 at -1 and stops at 96, and the chance is 0 when both arguments are
		// 25.
		assertEquals(0, SolarCold.depth(-1));
		assertEquals(96, SolarCold.depth(1e9));
		assertEquals(0, SolarCold.chance(25, 25));
	}

	@Test
	void heatContactHurtsUnlessBootsTakeIt() {
		ServerPlayer dev = session.server.getPlayerList().getPlayerByName("Dev");
		ItemStack boots = new ItemStack(Items.NETHERITE_BOOTS);
		dev.setItemSlot(EquipmentSlot.FEET, boots);
		HeatContact.apply(dev.level(), dev, HeatContact.Profile.SCORCHING_ASH);
		// The netherite boots take one point of durability in place of the player, whose health
		// stays at 20.
		assertEquals(1, boots.getDamageValue());
		assertEquals(20, dev.getHealth());
		dev.setItemSlot(EquipmentSlot.FEET, ItemStack.EMPTY);
		HeatContact.apply(dev.level(), dev, HeatContact.Profile.SCORCHING_ASH);
		// Without boots the scorching ash costs 2 health and sets the player on fire.
		assertEquals(18, dev.getHealth());
		assertTrue(dev.getRemainingFireTicks() > 0);
		// Putting the fire out and waiting 20 ticks keeps the earlier burn from showing up in the
		// hotstone checks.
		dev.clearFire();
		session.run("tick 20");
		HeatContact.apply(dev.level(), dev, HeatContact.Profile.HOTSTONE); // boots do not help on stone; the burn comes later
		assertFalse(session.run("tick 30").contains("entity.generic.hurt"));
		assertTrue(session.run("tick 20").contains("entity.generic.hurt"));
	}
}
