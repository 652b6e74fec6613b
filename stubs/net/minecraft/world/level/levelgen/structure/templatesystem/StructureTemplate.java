// Stand-in for Minecraft's StructureTemplate: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Vec3i;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.structure.BoundingBox;


/** A structure template. No template files are loaded on the host, so every template is empty. */
public class StructureTemplate {
    private final Vec3i size = Vec3i.ZERO;

    public Vec3i getSize() {
        return this.size;
    }

    private Vec3i getSize(Rotation rotation) {
        return rotation == Rotation.CLOCKWISE_90 || rotation == Rotation.COUNTERCLOCKWISE_90
            ? new Vec3i(this.size.getZ(), this.size.getY(), this.size.getX()) : this.size;
    }

    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos pos) {
        Vec3i rotated = this.getSize(settings.getRotation());
        BlockPos far = pos.offset(Math.max(0, rotated.getX() - 1), Math.max(0, rotated.getY() - 1), Math.max(0, rotated.getZ() - 1));
        return BoundingBox.fromCorners(pos, far);
    }

    /** Places the template's blocks; an empty template places nothing and reports false. */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
        RandomSource random, int flags) {
        return false;
    }
}
