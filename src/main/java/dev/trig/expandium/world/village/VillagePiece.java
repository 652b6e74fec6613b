/*
 * Template-backed structure piece used for every village building, road and walk tile. Both
 * constructors build the same placement settings from a rotation: entities are kept and finalized,
 * and structure blocks are dropped. The rotation and a roadFitted flag go into the saved tag, so a
 * reloaded piece gets the same settings and is not shifted twice. Pieces whose template path ends
 * in road or walk are snapped onto the real surface the first time postProcess runs, before the
 * template is placed.
 */
package dev.trig.expandium.world.village;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.TemplateStructurePiece;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.templatesystem.BlockIgnoreProcessor;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

public final class VillagePiece extends TemplateStructurePiece {
	/**
	 * Set once the vertical snap has been applied; it is saved, so later postProcess calls for
	 * other chunks or after a reload leave the height alone.
	 */
	private boolean roadFitted;

	public VillagePiece(StructureTemplateManager manager, Identifier template, BlockPos pos, Rotation rotation) {
		// Gen depth 0; the template id string doubles as the template name.
		super(VillageStructures.PIECE, 0, manager, template, template.toString(), settings(rotation), pos);
	}

	public VillagePiece(StructureTemplateManager manager, CompoundTag tag) {
		// A tag without a rotation loads as NONE.
		super(VillageStructures.PIECE, tag, manager, id -> settings(Rotation.valueOf(tag.getStringOr("ExpandiumRotation", "NONE"))));
		roadFitted = tag.getBooleanOr("ExpandiumRoadFitted", false);
	}

	private static StructurePlaceSettings settings(Rotation rotation) {
		return new StructurePlaceSettings().setRotation(rotation).setIgnoreEntities(false).setFinalizeEntities(true)
				.addProcessor(BlockIgnoreProcessor.STRUCTURE_BLOCK);
	}
	@Override protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
		super.addAdditionalSaveData(context, tag);
		tag.putString("ExpandiumRotation", getRotation().name());
		tag.putBoolean("ExpandiumRoadFitted", roadFitted);
	}
	@Override public void postProcess(WorldGenLevel level, StructureManager structures, ChunkGenerator generator,
			RandomSource random, BoundingBox clip, ChunkPos chunk, BlockPos origin) {
		// Road and walk pieces are moved once onto the actual surface height at their center.
		if (!roadFitted && (templateName.endsWith("/road") || templateName.endsWith("/walk"))) {
			BlockPos center = getBoundingBox().getCenter();
			// Surface height ignoring leaves, minus one, matching the h - 1 used during planning;
			// the move is relative to the current origin height.
			int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, center.getX(), center.getZ()) - 1;
			move(0, y - templatePosition.getY(), 0);
			roadFitted = true;
		}
		super.postProcess(level, structures, generator, random, clip, chunk, origin);
	}
	/**
	 * Data markers in village templates are ignored.
	 */
	@Override protected void handleDataMarker(String metadata, BlockPos pos, ServerLevelAccessor level, RandomSource random, BoundingBox box) {}
}
