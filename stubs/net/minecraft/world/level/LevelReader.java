// Stand-in for Minecraft's LevelReader: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;

public interface LevelReader extends BlockGetter {
    default ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
        return null;
    }

    boolean hasChunk(int x, int z);

    int getHeight(Heightmap.Types type, int x, int z);

    int getSeaLevel();

    boolean isClientSide();

    DimensionType dimensionType();

    Holder<Biome> getBiome(BlockPos pos);

    RegistryAccess registryAccess();

    int getSkyDarken();

    /** Sky light 15 at or above the motion-blocking height (in dimensions with sky light), else 0. */
    default boolean canSeeSky(BlockPos pos) {
        return dimensionType().hasSkyLight() && pos.getY() >= getHeight(Heightmap.Types.MOTION_BLOCKING, pos.getX(), pos.getZ());
    }

    default int getRawBrightness(BlockPos pos, int skyDarken) {
        int sky = canSeeSky(pos) ? 15 - skyDarken : 0;
        // Block light here is only the emission of the block at pos itself; Minecraft's light
        // engine spreads light from nearby sources.
        return Math.max(sky, getLightEmission(pos));
    }

    default int getMaxLocalRawBrightness(BlockPos pos) {
        return getRawBrightness(pos, getSkyDarken());
    }

    default boolean hasChunkAt(int x, int z) {
        return hasChunk(x >> 4, z >> 4);
    }

    default boolean hasChunkAt(BlockPos pos) {
        return hasChunkAt(pos.getX(), pos.getZ());
    }

    default boolean isEmptyBlock(BlockPos pos) {
        return getBlockState(pos).isAir();
    }

    /** Collision shapes of the blocks touching the box (entity-independent, plain). */
    default Iterable<VoxelShape> getBlockCollisions(Entity entity, AABB box) {
        List<VoxelShape> shapes = new java.util.ArrayList<>();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int x0 = net.minecraft.util.Mth.floor(box.minX - 1.0E-7) - 1, x1 = net.minecraft.util.Mth.floor(box.maxX + 1.0E-7) + 1;
        int y0 = net.minecraft.util.Mth.floor(box.minY - 1.0E-7) - 1, y1 = net.minecraft.util.Mth.floor(box.maxY + 1.0E-7) + 1;
        int z0 = net.minecraft.util.Mth.floor(box.minZ - 1.0E-7) - 1, z1 = net.minecraft.util.Mth.floor(box.maxZ + 1.0E-7) + 1;
        for (int x = x0; x <= x1; x++)
            for (int z = z0; z <= z1; z++) {
                if (!hasChunkAt(x, z)) continue;
                for (int y = Math.max(y0, getMinY()); y <= Math.min(y1, getMaxY()); y++) {
                    pos.set(x, y, z);
                    BlockState state = getBlockState(pos);
                    if (state.isAir()) continue;
                    VoxelShape shape = state.getCollisionShape(this, pos);
                    if (shape.isEmpty()) continue;
                    VoxelShape moved = shape.move(x, y, z);
                    for (AABB part : moved.toAabbs()) {
                        if (part.intersects(box)) {
                            shapes.add(moved);
                            break;
                        }
                    }
                }
            }
        return shapes;
    }

    default List<VoxelShape> getEntityCollisions(Entity entity, AABB box) {
        return List.of();
    }

    default boolean noBlockCollision(Entity entity, AABB box) {
        return !getBlockCollisions(entity, box).iterator().hasNext();
    }

    /**
     * Unlike Minecraft, the world border is not checked here, so an entity outside it still counts
     * as free of collision.
     */
    default boolean noCollision(Entity entity, AABB box) {
        return noBlockCollision(entity, box) && getEntityCollisions(entity, box).isEmpty();
    }
}
