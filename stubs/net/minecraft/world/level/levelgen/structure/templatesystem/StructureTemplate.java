// Stand-in for Minecraft's StructureTemplate: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.BoundingBox;

/** A structure template. No template files are loaded on the host, so every template is empty. */
public class StructureTemplate {
    public BoundingBox getBoundingBox(StructurePlaceSettings settings, BlockPos pos) {
        return BoundingBox.fromCorners(pos, pos);
    }

    /** Places the template's blocks; an empty template places nothing and reports false. */
    public boolean placeInWorld(ServerLevelAccessor level, BlockPos pos, BlockPos pivot, StructurePlaceSettings settings,
        RandomSource random, int flags) {
        return false;
    }
}
