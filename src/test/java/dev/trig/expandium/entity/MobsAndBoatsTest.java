/*
 * Checks the mod's mobs and boats inside a Session. The first test places every spawn egg, then
 * checks positions, health, Steve's attributes and name, and that only Steve's death is announced
 * in chat. The second walks every expandium item id ending in _boat. It places each boat on water,
 * dispenses one from a south-facing dispenser, and checks where each lands.
 */
package dev.trig.expandium.entity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModEntities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.dispenser.BlockSource;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.junit.jupiter.api.Test;

class MobsAndBoatsTest {
	/**
	 * Returns the first overworld entity of the given type and fails the test if there is none.
	 */
	private static Entity find(Session s, EntityType<?> type) {
		for (Entity e : s.server.overworld().getAllEntities())
			if (e.getType() == type) return e;
		throw new AssertionError(type + " not spawned");
	}

	@Test
	void spawnEggsMakeMobsAndStevesDeathIsAnnounced() {
		try (Session s = new Session()) {
			// Egg i is used on block x = 2i - 6. Steve, at i = 0, uses x = -6 and appears at -5.50
			// 64.00 4.50, on top of the block and centred in it.
			List<String> mobs = List.of("steve", "goomba", "classic_pig", "classic_cow", "classic_zombie", "classic_skeleton", "missing_humanoid");
			for (int i = 0; i < mobs.size(); i++)
				s.run("hold expandium:" + mobs.get(i) + "_spawn_egg", "useon " + (2 * i - 6) + " 63 4");
			String out = s.run("entities 10");
			// The cow and zombie entries check only the x position.
			for (String mob : List.of("steve -5.50 64.00 4.50 health 20.0/20.0", "goomba -3.50 64.00 4.50 health 10.0/10.0", "classic_pig -1.50 64.00 4.50 health 10.0/10.0",
					"classic_cow 0.50", "classic_zombie 2.50", "classic_skeleton 4.50 64.00 4.50 health 20.0/20.0", "missing_humanoid 6.50 64.00 4.50 health 20.0/20.0"))
				assertTrue(out.contains("expandium:" + mob), mob + " in " + out);
			LivingEntity steve = (LivingEntity) find(s, ExpandiumModEntities.STEVE);
			assertEquals(1.0, steve.getAttributeValue(Attributes.ATTACK_DAMAGE));
			assertEquals(0.3, steve.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
			assertEquals("Steve", steve.getCustomName().getString());

			Entity goomba = find(s, ExpandiumModEntities.GOOMBA);
			// The 11 ticks after the hits let the hurt cooldown pass, so the next hit on Steve
			// lands in full.
			out = s.run("hold expandium:echo_sword", "attack " + goomba.getId(), "attack " + steve.getId(), "tick 11");
			assertFalse(out.contains("has died"), "only Steve is announced: " + out);
			out = s.run("attack " + steve.getId());
			// A second echo-sword hit kills Steve, and only his death produces the chat line.
			assertTrue(out.contains("[chat Dev] Steve has died!"), out);
		}
	}

	@Test
	void boatsOfEveryWoodGoOnWaterAndOutOfDispensers() {
		try (Session s = new Session()) {
			ServerLevel level = s.server.overworld();
			// A water block for each boat to be placed on.
			s.run("place 10 63 10 minecraft:water");
			// The source is a standalone dispenser at 0 64 20 facing south, built without a placed
			// block entity.
			BlockSource dispenser = new BlockSource(level, new BlockPos(0, 64, 20), new DispenserBlock(BlockBehaviour.Properties.of()).defaultBlockState().setValue(DispenserBlock.FACING, Direction.SOUTH), null);
			int boats = 0;
			for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
				if (!id.getNamespace().equals("expandium") || !id.getPath().endsWith("_boat")) continue;
				boats++;
				Item item = BuiltInRegistries.ITEM.getValue(id);
				// Each boat is checked by its own id together with its coordinates, so boats left
				// over from earlier loops don't match.
				String out = s.run("hold " + id, "useon 10 63 10", "entities 20");
				assertTrue(out.contains(" " + id + " 10.50 64.00 10.50"), out);
				// Dispensing uses the behaviour registered for the item, and an empty leftover
				// stack means the boat was used up.
				ItemStack left = DispenserBlock.DISPENSER_REGISTRY.get(item).dispense(dispenser, new ItemStack(item));
				assertTrue(left.isEmpty(), id + " dispensed");
				// The boat appears one block south of the dispenser, at z 21.5.
				assertTrue(s.run("entities 30").contains(" " + id + " 0.50 64.00 21.50"), id + " in front of the dispenser");
			}
			// The lower bound keeps the test from passing when no boat ids are found.
			assertTrue(boats >= 40, boats + " boats");
		}
	}
}
