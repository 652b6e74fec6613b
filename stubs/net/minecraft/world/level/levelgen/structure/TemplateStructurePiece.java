// Stand-in for Minecraft's TemplateStructurePiece: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure;

import java.util.function.Function;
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
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceSerializationContext;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/** A piece placing one structure template at templatePosition. */
public abstract class TemplateStructurePiece extends StructurePiece {
    protected final String templateName;
    protected StructureTemplate template;
    protected StructurePlaceSettings placeSettings;
    protected BlockPos templatePosition;

    public TemplateStructurePiece(StructurePieceType type, int genDepth, StructureTemplateManager manager, Identifier location,
        String templateName, StructurePlaceSettings placeSettings, BlockPos templatePosition) {
        // The type and genDepth arguments are dropped here, unlike Minecraft, which passes them to
        // StructurePiece.
        super(manager.getOrCreate(location).getBoundingBox(placeSettings, templatePosition));
        this.templateName = templateName;
        this.templatePosition = templatePosition;
        this.template = manager.getOrCreate(location);
        this.placeSettings = placeSettings;
    }

    public TemplateStructurePiece(StructurePieceType type, CompoundTag tag, StructureTemplateManager manager,
        Function<Identifier, StructurePlaceSettings> settingsFactory) {
        super(new BoundingBox(0, 0, 0, 0, 0, 0));
        this.templateName = tag.getStringOr("Template", "minecraft:empty");
        this.templatePosition = new BlockPos(tag.getIntOr("TPX", 0), tag.getIntOr("TPY", 0), tag.getIntOr("TPZ", 0));
        Identifier location = Identifier.parse(this.templateName);
        this.template = manager.getOrCreate(location);
        this.placeSettings = settingsFactory.apply(location);
        this.boundingBox = this.template.getBoundingBox(this.placeSettings, this.templatePosition);
    }

    public BlockPos templatePosition() {
        return this.templatePosition;
    }

    @Override
    protected void addAdditionalSaveData(StructurePieceSerializationContext context, CompoundTag tag) {
        tag.putInt("TPX", this.templatePosition.getX());
        tag.putInt("TPY", this.templatePosition.getY());
        tag.putInt("TPZ", this.templatePosition.getZ());
        tag.putString("Template", this.templateName);
    }

    protected abstract void handleDataMarker(String metadata, BlockPos pos, ServerLevelAccessor level, RandomSource random,
        BoundingBox box);

    @Override
    public void postProcess(WorldGenLevel level, StructureManager structureManager, ChunkGenerator generator, RandomSource random,
        BoundingBox box, ChunkPos chunkPos, BlockPos pos) {
        // This stub only calls placeInWorld. Minecraft also limits placement to the given box and
        // then calls handleDataMarker for each data-mode structure block in the template, which
        // never happens here.
        this.template.placeInWorld(level, this.templatePosition, pos, this.placeSettings, random, 2);
    }

    @Override
    public void move(int dx, int dy, int dz) {
        super.move(dx, dy, dz);
        this.templatePosition = this.templatePosition.offset(dx, dy, dz);
    }

    public Rotation getRotation() {
        return this.placeSettings.getRotation();
    }
}
