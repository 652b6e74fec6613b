/*
 * Moves an entity between the classic world and the overworld: from a level that
 * Alphazation.isAlpha accepts it goes to the overworld, and from any other level to the classic
 * world. The x and z carry over unscaled, and the entity lands in the nearest portal that
 * findPortal sees or in one that buildPortal makes. POI stays null until registerPointOfInterest
 * runs.
 */
package dev.trig.expandium.world.teleporter;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.world.alpha.ClassicTerrainBlocks;

import java.util.Set;

import net.fabricmc.fabric.api.object.builder.v1.world.poi.PointOfInterestHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.NetherPortalBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

/** Takes entities through Classic world portals: into the Classic world, or from it back to the overworld. */
public final class ClassicWorldTeleporter {
	public static PoiType POI;

	private ClassicWorldTeleporter() {}

	public static void registerPointOfInterest() {
		POI = PointOfInterestHelper.register(Identifier.fromNamespaceAndPath("expandium", "classic_world_portal"), 0, 1,
				ExpandiumModBlocks.CLASSIC_WORLD_PORTAL);
	}

	// Arrives in the nearest portal within 16 blocks of the same column, or in a new one built on the surface there.
	public static void teleport(ServerLevel from, Entity entity, BlockPos entry) {
		ServerLevel destination = from.getServer().getLevel(Alphazation.isAlpha(from) ? Level.OVERWORLD : Alphazation.CLASSIC_WORLD_KEY);
		if (destination == null)
			return;
		BlockPos portal = findPortal(destination, entry);
		if (portal == null)
			portal = buildPortal(destination, entry, from.getBlockState(entry).getValue(NetherPortalBlock.AXIS));
		entity.setPortalCooldown();
		entity.teleportTo(destination, portal.getX() + 0.5, portal.getY(), portal.getZ() + 0.5, Set.of(), entity.getYRot(), entity.getXRot(), true);
	}

	private static BlockPos findPortal(ServerLevel level, BlockPos entry) {
		BlockPos found = null;
		// Scans 33 by 33 columns over every layer but the lowest, which is 1,089 times 383
		// positions in a world from -64 to 319.
		for (BlockPos pos : BlockPos.betweenClosed(entry.getX() - 16, level.getMinY() + 1, entry.getZ() - 16, entry.getX() + 16, level.getMaxY(), entry.getZ() + 16)) {
			// Only the bottom block of each portal column counts; the least squared distance wins,
			// and a tie keeps the one found first.
			if (level.getBlockState(pos).is(ExpandiumModBlocks.CLASSIC_WORLD_PORTAL) && !level.getBlockState(pos.below()).is(ExpandiumModBlocks.CLASSIC_WORLD_PORTAL)
					&& (found == null || pos.distSqr(entry) < found.distSqr(entry)))
				found = pos.immutable();
		}
		return found;
	}

	// A frame of classic obsidian four wide and five high around two by three portal blocks.
	private static BlockPos buildPortal(ServerLevel level, BlockPos entry, Direction.Axis axis) {
		// The clamp keeps the whole frame, from y - 1 to y + 3, inside the buildable layers.
		int y = Mth.clamp(level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, entry.getX(), entry.getZ()), level.getMinY() + 1, level.getMaxY() - 3);
		BlockPos base = new BlockPos(entry.getX(), y, entry.getZ());
		Direction along = axis.getPositive();
		BlockState portal = ExpandiumModBlocks.CLASSIC_WORLD_PORTAL.defaultBlockState().setValue(NetherPortalBlock.AXIS, axis);
		for (int i = -1; i <= 2; i++) {
			for (int j = -1; j <= 3; j++) {
				// Offsets -1 and 2 along the axis and -1 and 3 upward are obsidian and the rest is
				// portal, so base is the lower inside corner; whatever was there is overwritten.
				boolean frame = i == -1 || i == 2 || j == -1 || j == 3;
				level.setBlock(base.relative(along, i).above(j), frame ? ClassicTerrainBlocks.OBSIDIAN.defaultBlockState() : portal, 2);
			}
		}
		return base;
	}
}
