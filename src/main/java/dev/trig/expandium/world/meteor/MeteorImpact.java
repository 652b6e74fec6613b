/*
 * Carves a meteor crater on the server and scatters debris around it. It starts the impact effects
 * and sound, then casts rays from the impact point that spend energy on each block they cross. It
 * collects cells to clear and cells to turn into minerals before changing any block, so every ray
 * reads the same unchanged world. It then applies removals, minerals and fire, raises an obsidian
 * core at the crater floor, and throws item drops and falling blocks outward.
 * isEnclosedByResistantBlocks is shared by the fire and core steps.
 */
package dev.trig.expandium.world.meteor;

import dev.trig.expandium.network.MeteorImpactEffects;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class MeteorImpact {
	public static boolean eventResult = true;

	/**
	 * Crater radius at meteorScale 1.5; it grows in proportion to meteorScale.
	 */
	private static final int BASE_CRATER_RADIUS = 13;
	/**
	 * Lowest travel-axis squash, reached by a horizontal impact; a vertical impact gets 1.0.
	 */
	private static final double MIN_TRAVEL_SCALE = 0.45;
	private static final float MINERAL_CHANCE = 0.01f;
	/**
	 * Blocks at or above this resistance stop a ray and are never overwritten by the core
	 * decoration.
	 */
	private static final float RESISTANT_THRESHOLD = 100.0f;
	private static final int RAY_COUNT = 8000;
	/**
	 * Each non-air step costs resistance * 0.012 + 0.5, so a block of resistance 6 costs 0.572
	 * energy.
	 */
	private static final float RESISTANCE_COST_SCALE = 0.012f;

	/**
	 * Obsidian fills three of five slots, so it is picked 60% of the time.
	 */
	private static final BlockState[] FLYING_BLOCK_STATES = { Blocks.OBSIDIAN.defaultBlockState(),
			Blocks.OBSIDIAN.defaultBlockState(), Blocks.OBSIDIAN.defaultBlockState(),
			Blocks.COAL_ORE.defaultBlockState(), Blocks.RAW_IRON_BLOCK.defaultBlockState() };

	/**
	 * Straight-down impact with no rotation and the reference scale 1.5.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z) {
		execute(world, x, y, z, Vec3.ZERO, 0.0f, 1.5f);
	}

	public static void execute(LevelAccessor world, double x, double y, double z, Vec3 velocity, float spawnRotation,
			float meteorScale) {
		// On the client side nothing happens.
		if (!(world instanceof ServerLevel level))
			return;

		BlockPos center = BlockPos.containing(x, y, z);

		MeteorImpactEffects.start(level, x, y, z, meteorScale);

		level.playSound(null, center,
				BuiltInRegistries.SOUND_EVENT.getValue(Identifier.parse("expandium:meteorite_impact")),
				SoundSource.MASTER, 5, 1);

		RandomSource rand = level.getRandom();

		// Scale 1.5 gives 13, and scale 0.9 gives round(7.8) = 8; it is never below 1.
		int craterRadius = Math.max(1, Math.round(BASE_CRATER_RADIUS * (meteorScale / 1.5f)));

		Vec3 travelDir;
		double travelScale;
		// A near-zero velocity has no usable direction and is treated as a straight-down fall.
		if (velocity.lengthSqr() < 1.0e-7) {
			travelDir = new Vec3(0, -1, 0);
			travelScale = 1.0;
		} else {
			travelDir = velocity.normalize();
			double steepness = Math.abs(travelDir.y);
			// Example: a 45° fall has steepness 0.707, so travelScale is 0.45 + 0.707 * 0.55 ≈
			// 0.84.
			travelScale = MIN_TRAVEL_SCALE + steepness * 0.55;
		}

		Vec3 sideDir;
		// Vertical travel has no horizontal perpendicular, so the x axis is used.
		if (Math.abs(travelDir.x) < 0.001 && Math.abs(travelDir.z) < 0.001) {
			sideDir = new Vec3(1, 0, 0);
		} else {
			sideDir = new Vec3(-travelDir.z, 0, travelDir.x).normalize();
		}

		// Turns the side axis around Y by 15% of spawnRotation degrees; a rotation of 90 gives
		// 13.5°.
		double skewRad = Math.toRadians(spawnRotation * 0.15);
		double cos = Math.cos(skewRad);
		double sin = Math.sin(skewRad);
		sideDir = new Vec3(sideDir.x * cos - sideDir.z * sin, 0, sideDir.x * sin + sideDir.z * cos).normalize();

		// The up axis is perpendicular to both the side and travel axes, which completes the frame
		// used to reshape rays.
		Vec3 upDir = sideDir.cross(travelDir).normalize();

		Vec3 origin = new Vec3(x, y, z);
		// With radius 13 this is 14.95, and rays reach at most 1.5 times that, about 22.4 blocks.
		float baseEnergy = craterRadius * 1.15f;

		Set<BlockPos> toRemove = new HashSet<>();
		Set<BlockPos> toMineral = new HashSet<>();

		// Rays spread evenly over a sphere (golden-angle spiral), squashed along the travel direction
		double goldenAngle = Math.PI * (3.0 - Math.sqrt(5.0));
		for (int i = 0; i < RAY_COUNT; i++) {
			// yy runs evenly from 1 down to -1, so each ray gets its own height on the unit
			// sphere.
			double yy = 1.0 - (i / (double) (RAY_COUNT - 1)) * 2.0;
			double rad = Math.sqrt(Math.max(0.0, 1.0 - yy * yy));
			double phi = goldenAngle * i;
			Vec3 rawDir = new Vec3(Math.cos(phi) * rad, yy, Math.sin(phi) * rad);

			// The travel component is shrunk before renormalising, so rays lean away from the
			// travel axis while their reach stays the same.
			double tComp = rawDir.dot(travelDir) * travelScale;
			double sComp = rawDir.dot(sideDir);
			double uComp = rawDir.dot(upDir);
			Vec3 rayDir = travelDir.scale(tComp).add(sideDir.scale(sComp)).add(upDir.scale(uComp));

			double len = rayDir.length();
			if (len < 1.0e-6)
				continue;
			rayDir = rayDir.scale(1.0 / len);

			// Each ray's energy varies by ±15% so the crater rim is ragged.
			float energy = baseEnergy * (0.85f + rand.nextFloat() * 0.3f);
			double stepSize = 0.5;
			double traveled = 0;

			while (energy > 0 && traveled < baseEnergy * 1.5) {
				traveled += stepSize;
				BlockPos pos = BlockPos.containing(origin.x + rayDir.x * traveled, origin.y + rayDir.y * traveled,
						origin.z + rayDir.z * traveled);
				BlockState state = level.getBlockState(pos);

				// Air costs nothing, so rays pass through caves and open sky.
				if (state.isAir())
					continue;
				if (state.getBlock() == Blocks.BEDROCK)
					break;

				float resistance = state.getBlock().getExplosionResistance();
				if (resistance >= RESISTANT_THRESHOLD)
					break;

				energy -= resistance * RESISTANCE_COST_SCALE + stepSize;

				// The block that exhausts a ray stays in place; if solid, it has a 1% chance to
				// become a mineral.
				if (energy > 0) {
					toRemove.add(pos);
				} else if (state.isSolid() && rand.nextFloat() < MINERAL_CHANCE) {
					toMineral.add(pos);
				}
			}
		}

		// Removals run first, so a cell one ray cleared and another marked as a mineral stays air.
		for (BlockPos pos : toRemove) {
			if (!level.getBlockState(pos).isAir())
				level.removeBlock(pos, false);
		}

		for (BlockPos pos : toMineral) {
			if (!level.getBlockState(pos).isAir())
				level.setBlock(pos, pickMineral(rand), 3);
		}

		// Fire goes only on cleared cells with a solid block below that are not sealed in, at a
		// 65% chance each.
		for (BlockPos pos : toRemove) {
			if (level.getBlockState(pos).isAir()
					&& level.getBlockState(pos.below()).isSolid()
					&& !isEnclosedByResistantBlocks(level, pos)
					&& rand.nextFloat() < 0.65f) {
				level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
			}
		}

		level.sendParticles(ColorParticleOption.create(ParticleTypes.FLASH, -1), x, y + 1, z, 1, 0, 0, 0, 0);
		level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, x, y + 1, z, 4, 3, 2, 3, 0.05);

		BlockPos craterFloor = center;
		// Scans down at most radius + 5 cells for the first non-solid cell above a solid one; if
		// none is found, the center is kept.
		for (int dy = 0; dy < craterRadius + 5; dy++) {
			BlockPos candidate = center.below(dy);
			if (!level.getBlockState(candidate).isSolid() && level.getBlockState(candidate.below()).isSolid()) {
				craterFloor = candidate;
				break;
			}
		}

		// Climbs until the cell and the two above it are non-solid and not sealed in; after radius
		// + 10 steps it stops wherever it is.
		for (int rise = 0; rise < craterRadius + 10; rise++) {
			boolean floorClear = !level.getBlockState(craterFloor).isSolid();
			boolean headClear = !level.getBlockState(craterFloor.above()).isSolid();
			boolean ceilClear = !level.getBlockState(craterFloor.above(2)).isSolid();
			boolean enclosed = isEnclosedByResistantBlocks(level, craterFloor);

			if (floorClear && headClear && ceilClear && !enclosed)
				break;
			craterFloor = craterFloor.above();
		}

		level.setBlock(craterFloor, Blocks.OBSIDIAN.defaultBlockState(), 3);
		level.setBlock(craterFloor.above(), Blocks.OBSIDIAN.defaultBlockState(), 3);

		int coalPlaced = 0;
		// Each side has a 70% chance; at most two become coal ore, and resistant neighbours are
		// left alone.
		for (Direction dir : new Direction[] { Direction.NORTH, Direction.SOUTH, Direction.EAST, Direction.WEST }) {
			if (rand.nextFloat() < 0.7f) {
				BlockPos nb = craterFloor.relative(dir);
				if (level.getBlockState(nb).getBlock().getExplosionResistance() >= RESISTANT_THRESHOLD)
					continue;
				if (coalPlaced < 2 && rand.nextFloat() < 0.28f) {
					level.setBlock(nb, Blocks.COAL_ORE.defaultBlockState(), 3);
					coalPlaced++;
				} else {
					level.setBlock(nb, Blocks.OBSIDIAN.defaultBlockState(), 3);
				}
			}
		}

		if (rand.nextFloat() < 0.5f) {
			BlockPos nb = craterFloor.north().east();
			if (level.getBlockState(nb).getBlock().getExplosionResistance() < RESISTANT_THRESHOLD)
				level.setBlock(nb, Blocks.OBSIDIAN.defaultBlockState(), 3);
		}
		if (rand.nextFloat() < 0.5f) {
			BlockPos nb = craterFloor.south().west();
			if (level.getBlockState(nb).getBlock().getExplosionResistance() < RESISTANT_THRESHOLD)
				level.setBlock(nb, Blocks.OBSIDIAN.defaultBlockState(), 3);
		}

		// Horizontal part of the travel direction, used to push drops and falling blocks forward.
		Vec3 ejectBase = travelDir.multiply(1, 0, 1).normalize();

		// 6 to 11 stacks: 40% obsidian, 30% raw iron, 30% coal, landing 4 to 14 blocks out plus a
		// 4-block forward shift.
		int dropCount = 6 + rand.nextInt(6);
		for (int i = 0; i < dropCount; i++) {
			double angle = rand.nextDouble() * Math.PI * 2.0;
			double dist = 4.0 + rand.nextDouble() * 10.0;
			ItemStack stack;
			float r = rand.nextFloat();
			if (r < 0.4f) {
				stack = new ItemStack(Items.OBSIDIAN, 1 + rand.nextInt(3));
			} else if (r < 0.7f) {
				stack = new ItemStack(Items.RAW_IRON, 1 + rand.nextInt(3));
			} else {
				stack = new ItemStack(Items.COAL, 1 + rand.nextInt(2));
			}
			ItemEntity drop = new ItemEntity(level,
					x + Math.sin(angle) * dist + ejectBase.x * 4,
					y + 1.5,
					z + Math.cos(angle) * dist + ejectBase.z * 4, stack);
			drop.setDeltaMovement(
					(rand.nextDouble() - 0.5) * 0.5 + ejectBase.x * 0.3,
					0.4 + rand.nextDouble() * 0.5,
					(rand.nextDouble() - 0.5) * 0.5 + ejectBase.z * 0.3);
			level.addFreshEntity(drop);
		}

		// 10 to 19 falling blocks spawn within 2.5 blocks of the center; FallingBlockEntity.fall
		// adds each to the level itself.
		int blockCount = 10 + rand.nextInt(10);
		for (int i = 0; i < blockCount; i++) {
			double angle = rand.nextDouble() * Math.PI * 2.0;
			double hSpeed = 0.45 + rand.nextDouble() * 0.7;
			double vSpeed = 0.8 + rand.nextDouble() * 1.1;
			BlockPos spawnPos = BlockPos.containing(
					x + (rand.nextDouble() - 0.5) * 5,
					y + 1.0,
					z + (rand.nextDouble() - 0.5) * 5);
			FallingBlockEntity falling = FallingBlockEntity.fall(level, spawnPos,
					FLYING_BLOCK_STATES[rand.nextInt(FLYING_BLOCK_STATES.length)]);
			falling.setDeltaMovement(
					Math.sin(angle) * hSpeed + ejectBase.x * hSpeed * 0.6,
					vSpeed,
					Math.cos(angle) * hSpeed + ejectBase.z * hSpeed * 0.6);
			falling.dropItem = true;
			falling.time = 1;
		}
	}

	/**
	 * True only when all six neighbours reach the resistance threshold; one weaker neighbour
	 * returns false.
	 */
	private static boolean isEnclosedByResistantBlocks(ServerLevel level, BlockPos pos) {
		for (Direction dir : Direction.values()) {
			if (level.getBlockState(pos.relative(dir)).getBlock().getExplosionResistance() < RESISTANT_THRESHOLD)
				return false;
		}
		return true;
	}

	/**
	 * Split is 50% obsidian, 30% raw iron block and 20% coal ore.
	 */
	private static BlockState pickMineral(RandomSource rand) {
		float r = rand.nextFloat();
		if (r < 0.5f)
			return Blocks.OBSIDIAN.defaultBlockState();
		if (r < 0.8f)
			return Blocks.RAW_IRON_BLOCK.defaultBlockState();
		return Blocks.COAL_ORE.defaultBlockState();
	}
}
