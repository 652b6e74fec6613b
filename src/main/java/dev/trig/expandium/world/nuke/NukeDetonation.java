/*
 * Applies a nuclear strike's effects on the server. detonate starts the client blast effects and
 * hands the impact to NukeFallout. PressureWave damages and shoves entities inside a sphere that
 * grows each tick. alterColumn carves and scorches the terrain one vertical column at a time.
 * Column offsets are built once per yield, cached, and sorted from the centre outward, so stepping
 * index from 0 to columnCount - 1 works outward across the disc.
 */
package dev.trig.expandium.world.nuke;

import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.network.NukeBlastEffects;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.VegetationBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public final class NukeDetonation {
	public static final int BLAST_RADIUS = 140;
	public static final int CRATER_RADIUS = 60;
	public static final int SCORCH_RADIUS = 96;
	/**
	 * Lazily filled cache of column offsets for each yield; each stored list is immutable.
	 */
	private static final Map<NukeYield, List<BlockPos>> COLUMNS = new EnumMap<>(NukeYield.class);

	private static List<BlockPos> createColumns(NukeYield yield) {
		int scorchRadius = yield.scorchRadius();
		List<BlockPos> columns = new ArrayList<>();
		for (int x = -scorchRadius; x <= scorchRadius; x++)
			for (int z = -scorchRadius; z <= scorchRadius; z++)
				if (x * x + z * z <= scorchRadius * scorchRadius)
					columns.add(new BlockPos(x, 0, z));
		// Sorting by squared horizontal distance puts the centre at index 0 and outer rings at
		// higher indices; for scorchRadius 2 the disc holds 13 columns.
		columns.sort(Comparator.comparingInt(p -> p.getX() * p.getX() + p.getZ() * p.getZ()));
		return List.copyOf(columns);
	}

	public static int columnCount(NukeYield yield) {
		return columns(yield).size();
	}

	public static int columnCount() {
		return columnCount(NukeYield.KT_500);
	}

	private static List<BlockPos> columns(NukeYield yield) {
		return COLUMNS.computeIfAbsent(yield, NukeDetonation::createColumns);
	}

	public static float damageAt(double distance) {
		// Damage falls off from 260 at the centre to 0 at BLAST_RADIUS; at distance 70, pressure
		// 0.5 gives 260 * 0.5^1.4 ≈ 98.5.
		double pressure = Math.max(0.0, 1.0 - distance / BLAST_RADIUS);
		return (float) (260.0 * Math.pow(pressure, 1.4));
	}

	public static void detonate(ServerLevel level, BlockPos impact) {
		detonate(level, impact, NukeYield.KT_500);
	}

	public static void detonate(ServerLevel level, BlockPos impact, NukeYield yield) {
		Vec3 center = new Vec3(impact.getX() + 0.5, impact.getY() + 1, impact.getZ() + 0.5);
		NukeBlastEffects.start(level, center.x, center.y, center.z, yield);
		NukeFallout.get(level).add(level, impact, yield);
	}

	public static double waveRadius(float age) {
		// The wave front grows linearly with age and is capped at BLAST_RADIUS; age 0 already
		// covers one tick of travel.
		return Math.min(BLAST_RADIUS, (age + 1.0F) * NukeYield.WAVE_BLOCKS_PER_TICK);
	}

	public static final class PressureWave {
		private final Vec3 center;
		/**
		 * UUIDs of entities already struck, so each entity takes the blast at most once across all
		 * ticks.
		 */
		private final Set<UUID> hit = new HashSet<>();
		private int age;
		private final NukeYield yield;

		public PressureWave(BlockPos impact) {
			this(impact, NukeYield.KT_500);
		}

		public PressureWave(BlockPos impact, NukeYield yield) {
			this.yield = yield;
			this.center = new Vec3(impact.getX() + 0.5, impact.getY() + 1, impact.getZ() + 0.5);
		}

		public boolean tick(ServerLevel level) {
			int blastRadius = yield.blastRadius();
			int craterRadius = yield.craterRadius();
			// Same growth as waveRadius but capped by this yield's blast radius.
			double radius = Math.min(blastRadius, (age + 1) * NukeYield.WAVE_BLOCKS_PER_TICK);
			DamageSource source = level.damageSources().explosion(null, null);
			for (Entity entity : level.getEntities(null, new AABB(center, center).inflate(radius))) {
				if (entity instanceof Player player && (player.hasInfiniteMaterials() || player.isSpectator()))
					continue;
				Vec3 offset = entity.getBoundingBox().getCenter().subtract(center);
				double distance = offset.length();
				// hit.add runs last, so an entity inside the search box but outside the current
				// sphere is not recorded yet and can still be struck on a later tick.
				if (distance >= blastRadius || distance > radius || !hit.add(entity.getUUID()))
					continue;
				// Item entities inside the crater are removed outright rather than damaged.
				if (entity instanceof ItemEntity && distance < craterRadius) {
					entity.discard();
					continue;
				}
				double shielding = NukeShielding.transmission(level, center, entity.getBoundingBox().getCenter());
				// A fully shielded entity is skipped but stays in hit, so later ticks ignore it
				// too.
				if (shielding == 0.0)
					continue;
				// Line of sight only scales the blast between 35% and 100%, and shielding
				// multiplies on top of that.
				double visibility = (0.35 + 0.65 * ServerExplosion.getSeenPercent(center, entity)) * shielding;
				entity.hurtServer(level, source, (float) (260.0 * Math.pow(Math.max(0.0, 1.0 - distance / blastRadius), 1.4) * visibility));
				double pressure = (1.0 - distance / blastRadius) * visibility;
				// An entity at the exact centre has no direction, so it is pushed straight up; the
				// vertical push is at least 0.1 of the pressure, so entities are always lifted a
				// little.
				Vec3 push = offset.lengthSqr() < 0.001 ? new Vec3(0.0, 1.0, 0.0) : offset.normalize();
				entity.push(push.x * pressure * 3.5, Math.max(0.1, push.y) * pressure * 2.0, push.z * pressure * 3.5);
				// Marks the entity so its new velocity is sent to clients.
				entity.hurtMarked = true;
			}
			// Returns true once the wave has run for the yield's waveTicks.
			return ++age >= yield.waveTicks();
		}
	}

	public static void alterColumn(ServerLevel level, BlockPos center, int index) {
		alterColumn(level, center, index, NukeYield.KT_500);
	}

	public static void alterColumn(ServerLevel level, BlockPos center, int index, NukeYield yield) {
		int craterRadius = yield.craterRadius();
		int scorchRadius = yield.scorchRadius();
		double scale = yield.scale();
		// index must lie below columnCount(yield), or List.get throws.
		BlockPos offset = columns(yield).get(index);
		int x = center.getX() + offset.getX(), z = center.getZ() + offset.getZ();
		// Columns in unloaded chunks are skipped entirely, not deferred.
		if (!level.hasChunk(x >> 4, z >> 4))
			return;
		double radius = Math.hypot(offset.getX(), offset.getZ());
		BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
		if (radius < craterRadius) {
			// Depth and height shrink toward the crater edge; at half the crater radius with scale
			// 1, shape is 0.75, so blocks are cleared from 15 below the impact to 29 above.
			double shape = 1.0 - radius * radius / (craterRadius * craterRadius);
			int bottom = Math.max(level.getMinY(), center.getY() - (int) Math.round(20.0 * Math.sqrt(scale) * shape));
			int top = Math.min(level.getMaxY() - 1, center.getY() + 1 + (int) Math.round(32.0 * Math.sqrt(scale) * Math.sqrt(shape)));
			for (int y = top; y >= bottom; y--) {
				pos.set(x, y, z);
				BlockState state = level.getBlockState(pos);
				// Unbreakable blocks (negative destroy speed) and blocks with explosion resistance
				// of 1200 or more survive.
				if (!state.isAir() && state.getDestroySpeed(level, pos) >= 0.0F && state.getBlock().getExplosionResistance() < 1200.0F)
					level.setBlock(pos, Blocks.AIR.defaultBlockState(), 34);
			}
		}
		// The outer eighth of the scorch disc is ragged: with scorchRadius 96, a column at radius
		// 90 is skipped half the time, and one at exactly 96 is skipped almost always.
		if (radius > scorchRadius * 0.875 && level.getRandom().nextDouble() > (scorchRadius - radius) / (scorchRadius * 0.125))
			return;
		// Scorching spans from 34 below the impact up to 24 above the surface, but never above 64
		// over the impact.
		int top = Math.min(level.getMaxY() - 1, level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) + 24);
		int bottom = Math.max(level.getMinY(), center.getY() - 34);
		top = Math.min(top, center.getY() + 64);
		for (int y = top; y >= bottom; y--) {
			pos.set(x, y, z);
			BlockState state = level.getBlockState(pos);
			// Air needs no change.
			if (state.isAir())
			{
			}
			else if (state.is(BlockTags.GRASS_BLOCKS) || state.is(Blocks.GRASS_BLOCK)
					|| state.is(Blocks.MYCELIUM) || state.is(Blocks.MOSS_BLOCK) || state.is(ExpandiumModBlocks.CLASSIC_GRASS_BLOCK)
					|| state.is(Blocks.FARMLAND))
				level.setBlock(pos, (state.is(ExpandiumModBlocks.CLASSIC_GRASS_BLOCK) ? ExpandiumModBlocks.CLASSIC_DIRT_BLOCK : Blocks.COARSE_DIRT).defaultBlockState(), 2);
			else if (state.is(BlockTags.LEAVES) || state.getBlock() instanceof LeavesBlock
					|| state.is(BlockTags.CROPS) || state.getBlock() instanceof VegetationBlock)
				level.setBlock(pos, Blocks.AIR.defaultBlockState(), 34);
		}
		// In the ring from three quarters of the crater radius to 15/16 of the scorch radius,
		// about one column in 65 gets fire on its surface, if that surface is within 28 blocks of
		// the impact height.
		if (radius > craterRadius * 0.75 && radius < scorchRadius * 0.9375 && level.getRandom().nextInt(65) == 0) {
			int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
			pos.set(x, y, z);
			if (Math.abs(y - center.getY()) < 28 && level.getBlockState(pos).isAir()) {
				BlockState fire = BaseFireBlock.getState(level, pos);
				if (fire.canSurvive(level, pos))
					level.setBlock(pos, fire, 3);
			}
		}
	}
}
