/*
 * Decorates the chunk-aligned 16x16 square that contains the placement origin, and acts only in
 * the two volcanic biomes. It first samples surface heights, and whether the surface block is
 * grass, over a 22x22 grid that reaches 3 blocks past each side of the square. It then walks each
 * column of the square. Grass blocks get a vanilla bush, tall grass or short grass. Rocky ground
 * gets a VolcanicBush, but only within radius 3 of a sampled grass column of similar height. Every
 * chance grows with clump, a smooth noise in [0,1) taken from the world seed, so plants gather in
 * patches. The method returns true if it set any block.
 */
package dev.trig.expandium.world.volcano;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** Scatters grass and bushes in the volcanic biomes, with volcanic bushes on rocky ground next to grass. */
public final class VolcanicGrassFeature extends Feature<NoneFeatureConfiguration> {
    public VolcanicGrassFeature() { super(NoneFeatureConfiguration.CODEC); }

    private static final Identifier HIGHLANDS = Identifier.fromNamespaceAndPath("expandium", "volcanic_highlands");
    private static final Identifier BARRENS = Identifier.fromNamespaceAndPath("expandium", "volcanic_barrens");

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        long seed = level.getSeed();
        boolean placed = false;
        // Rounds down to the chunk corner; for example x = -5 gives floorDiv = -1, so startX =
        // -16.
        int startX = Math.floorDiv(context.origin().getX(), 16) * 16;
        int startZ = Math.floorDiv(context.origin().getZ(), 16) * 16;
        int[][] heights = new int[22][22];
        boolean[][] turf = new boolean[22][22];
        for (int x = 0; x < 22; ++x) {
            for (int z = 0; z < 22; ++z) {
                int worldX = startX + x - 3;
                int worldZ = startZ + z - 3;
                // Columns in unloaded chunks keep height 0 and turf false, so they never count as
                // nearby grass.
                if (!level.hasChunk(worldX >> 4, worldZ >> 4)) continue;
                int height = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, worldX, worldZ);
                heights[x][z] = height;
                // The block just below the heightmap surface, which is the ground that plants
                // would sit on.
                turf[x][z] = level.getBlockState(new BlockPos(worldX, height - 1, worldZ)).is(Blocks.GRASS_BLOCK);
            }
        }
        BlockPos.MutableBlockPos soil = new BlockPos.MutableBlockPos();
        for (int worldX = startX; worldX < startX + 16; ++worldX)
            for (int worldZ = startZ; worldZ < startZ + 16; ++worldZ) {
                int x = worldX - startX + 3;
                int z = worldZ - startZ + 3;
                int y = heights[x][z];
                // Skips columns whose surface lies at the bottom of the world or within one block
                // of the top, which leaves room for the block below and for the upper half of tall
                // grass.
                if (y < level.getMinY() + 1 || y >= level.getMaxY() - 1) continue;
                soil.set(worldX, y - 1, worldZ);
                BlockState ground = level.getBlockState(soil);
                boolean grassGround = ground.is(Blocks.GRASS_BLOCK);
                if (!grassGround && !VolcanicBush.rockyGround(ground)) continue;
                Holder<Biome> biome = level.getBiome(soil);
                if (!biome.is(HIGHLANDS) && !biome.is(BARRENS)) continue;
                BlockPos pos = new BlockPos(worldX, y, worldZ);
                // Only air columns are decorated, so existing blocks are never replaced.
                if (!level.isEmptyBlock(pos)) continue;
                double variation = clump(seed, worldX, worldZ);
                if (grassGround) {
                    // With v = 0.5, this gives an 14% chance of a vanilla bush. Otherwise there is
                    // a 70% chance of grass, and within that a 30.5% chance of tall grass when the
                    // block above is free, with short grass as the fallback. Each test draws a
                    // fresh random number.
                    if (random.nextDouble() < 0.08D + 0.12D * variation
                            && Blocks.BUSH.defaultBlockState().canSurvive(level, pos))
                        placed |= level.setBlock(pos, Blocks.BUSH.defaultBlockState(), 2);
                    else if (random.nextDouble() <= 0.55D + 0.3D * variation) {
                        if (random.nextDouble() < 0.18D + 0.25D * variation && level.isEmptyBlock(pos.above())
                                && Blocks.TALL_GRASS.defaultBlockState().canSurvive(level, pos)) {
                            // placeAt sets both halves, and since it returns nothing, placed is
                            // set directly.
                            DoublePlantBlock.placeAt(level, Blocks.TALL_GRASS.defaultBlockState(), pos, 2);
                            placed = true;
                        } else if (Blocks.SHORT_GRASS.defaultBlockState().canSurvive(level, pos))
                            placed |= level.setBlock(pos, Blocks.SHORT_GRASS.defaultBlockState(), 2);
                    }
                } else {
                    // 4 means no grass was found, because only offsets within distance 3 can lower
                    // it.
                    double nearest = 4.0D;
                    for (int cx = -3; cx <= 3; ++cx)
                        for (int cz = -3; cz <= 3; ++cz) {
                            double distance = Math.hypot(cx, cz);
                            // x and z run from 3 to 18, so adding an offset of ±3 stays inside the
                            // 0..21 grid; neighbours must be grass and within 3 blocks of height
                            // of this column.
                            if (distance <= 3.0D && distance < nearest && turf[x + cx][z + cz]
                                    && Math.abs(heights[x + cx][z + cz] - y) <= 3) nearest = distance;
                        }
                    // The chance falls linearly with distance; with v = 0.5, an adjacent grass
                    // block (nearest 1) gives 0.30 × 0.8 = 0.24, and nearest 3 gives 0.30 × 0.4 =
                    // 0.12.
                    if (nearest <= 3.0D && random.nextDouble() < (0.22D + 0.16D * variation)
                            * (1.0D - nearest / 5.0D))
                        placed |= level.setBlock(pos, VolcanicBush.BLOCK.defaultBlockState(), 2);
                }
            }
        return placed;
    }

    /**
     * Blends the unit values at the four corners of a 12-block cell, with smoothstep weights in
     * place of linear ones, so the value is continuous across cells. For example x = 18 gives cell
     * 1 with fx = 0.5, and smoothstep 0.25 × 2 = 0.5 keeps equal weights.
     */
    private static double clump(long seed, int x, int z) {
        int cx = Math.floorDiv(x, 12), cz = Math.floorDiv(z, 12);
        double fx = Math.floorMod(x, 12) / 12.0D, fz = Math.floorMod(z, 12) / 12.0D;
        fx = fx * fx * (3.0D - 2.0D * fx);
        fz = fz * fz * (3.0D - 2.0D * fz);
        return (unit(seed, cx, cz) * (1.0D - fx) + unit(seed, cx + 1, cz) * fx) * (1.0D - fz)
                + (unit(seed, cx, cz + 1) * (1.0D - fx) + unit(seed, cx + 1, cz + 1) * fx) * fz;
    }

    /**
     * Mixes the seed and the cell coordinates by multiplying and xor-shifting, then keeps the top
     * 53 bits and scales them by 2^-53 to get a repeatable value in [0,1).
     */
    private static double unit(long seed, int x, int z) {
        long h = seed ^ (long)x * 0x9E3779B97F4A7C15L ^ (long)z * 0xC2B2AE3D27D4EB4FL ^ 0x47524153534CL;
        h = (h ^ h >>> 30) * 0xBF58476D1CE4E5B9L;
        h = (h ^ h >>> 27) * 0x94D049BB133111EBL;
        return ((h ^ h >>> 31) >>> 11) * 0x1.0p-53D;
    }
}
