/*
 * Checks on the real server tick that the mod's mixins act. The item-pickup event fires for Dev
 * picking up a stick. A very low proximityToSun gamerule puts out placed fire and stops burning,
 * and a very high one removes falling scorching ash.
 */
package dev.trig.expandium.mixin;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;
import dev.trig.expandium.event.LivingEntityEvents;
import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

/** The mixins whose targets the host's tick reaches act there. */
class AppliedMixinsTest {
	@Test
	void pickupColdAndHeatMixinsActOnTheTick() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			ServerPlayer dev = s.server.getPlayerList().getPlayerByName("Dev");
			// A one-element array, because a lambda can only capture effectively final locals but
			// must count.
			int[] picked = {0};
			// Counts only Dev picking up sticks.
			LivingEntityEvents.ENTITY_PICKUP_ITEM.register((entity, stack) -> picked[0] += entity == dev && stack.is(Items.STICK) ? 1 : 0);
			// The stick is spawned at Dev's feet, so the next ticks pick it up.
			level.addFreshEntity(new ItemEntity(level, dev.getX(), dev.getY(), dev.getZ(), new ItemStack(Items.STICK)));
			s.run("tick 20");
			assertEquals(1, picked[0], "LivingEntityPickupMixin");

			// At -200 the fire placed at 3 64 3 is gone, leaving air.
			String out = s.run("/gamerule proximityToSun -200", "tick", "place 3 64 3 minecraft:fire", "block 3 64 3");
			assertTrue(out.contains("block 3 64 3: minecraft:air"), "SolarColdIgnitionMixin: " + out);
			dev.igniteForSeconds(5);
			s.run("tick");
			assertFalse(dev.isOnFire(), "SolarColdBurningMixin");

			s.run("/gamerule proximityToSun 20000", "tick 5");
			// Ash starts falling at y 70; one tick at 20000 removes the entity.
			FallingBlockEntity ash = FallingBlockEntity.fall(level, new BlockPos(5, 70, 5), ExpandiumModBlocks.SCORCHING_ASH.defaultBlockState());
			s.run("tick");
			assertTrue(ash.isRemoved(), "SolarFallingAshMixin");
		}
	}
}
