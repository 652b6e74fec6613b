/*
 * Decorates one chunk after its blocks are placed. decorate seeds a Random from the world seed and
 * chunk position. It then places, in a fixed order, dirt, gravel and ore veins, trees, flowers and
 * mushrooms, and water and lava springs. Every placement draws from that one Random, so the order
 * of calls and of draws inside each helper decides where everything lands. The helpers in this
 * file write only through set or after an ensureCanWrite check, and only within y 0..127.
 */
package dev.trig.expandium.world.alpha;

import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;

final class AlphaDecoration {
    static void decorate(WorldGenLevel level, ChunkPos position, AlphaTerrain terrain) {
        // Uses the same odd-multiplier seeding as AlphaCaves.carve, applied to this chunk's
        // coordinates, so a given world seed always yields the same draw sequence for a chunk.
        Random random = new Random(level.getSeed());
        long xScale = random.nextLong() / 2L * 2L + 1L;
        long zScale = random.nextLong() / 2L * 2L + 1L;
        random.setSeed(xScale * position.x() + zScale * position.z() ^ level.getSeed());
        int originX = position.getMinBlockX();
        int originZ = position.getMinBlockZ();

        // Arguments are attempts per chunk, vein size and exclusive top height: coal gets 20 veins
        // of size 16 over 0..127, diamond one vein of size 7 below 16.
        oreAttempts(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_DIRT_BLOCK, 20, 32, 128);
        oreAttempts(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_GRAVEL, 10, 32, 128);
        oreAttempts(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_COAL_ORE, 20, 16, 128);
        oreAttempts(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_IRON_ORE, 20, 8, 64);
        oreAttempts(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_GOLD_ORE, 2, 8, 32);
        oreAttempts(level, random, originX, originZ, ClassicTerrainBlocks.REDSTONE_ORE, 8, 7, 16);
        oreAttempts(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_DIAMOND_ORE, 1, 7, 16);

        // Tree count comes from the terrain's tree noise plus a random 0..4: with noise 0 and a
        // draw of 0.5, (0 + 2 + 4) / 3 truncates to 2; strongly negative noise clamps to 0, and
        // one chunk in ten then gets one more.
        int regularTrees = Math.max(
            0,
            (int)((terrain.treeNoise(originX, originZ) / 8.0 + random.nextDouble() * 4.0 + 4.0) / 3.0)
        );
        if (random.nextInt(10) == 0) {
            regularTrees++;
        }
        // One chunk in ten grows only large trees, and a single LargeTree is reused for every tree
        // in that chunk.
        AlphaTrees.LargeTree largeTree = random.nextInt(10) == 0 ? new AlphaTrees.LargeTree(level) : null;
        for (int index = 0; index < regularTrees; index++) {
            int x = originX + random.nextInt(16);
            int z = originZ + random.nextInt(16);
            // Each tree starts at the top of the highest motion-blocking block, leaves ignored, so
            // it stands on the ground and not on another canopy.
            int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
            if (largeTree != null) {
                largeTree.place(random, x, y, z);
            } else {
                AlphaTrees.small(level, random, x, y, z);
            }
        }

        // Dandelions get two clusters in every chunk; roses, brown mushrooms and red mushrooms get
        // one cluster with chance 1/2, 1/4 and 1/8.
        flowers(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_DANDELION, 2);
        if (random.nextInt(2) == 0) {
            flowers(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_ROSE, 1);
        }
        if (random.nextInt(4) == 0) {
            flowers(level, random, originX, originZ, ClassicTerrainBlocks.BROWN_MUSHROOM, 1);
        }
        if (random.nextInt(8) == 0) {
            flowers(level, random, originX, originZ, ClassicTerrainBlocks.RED_MUSHROOM, 1);
        }

        // Water gets 50 spring attempts and lava 20, with lava heights drawn lower.
        springs(level, random, originX, originZ, ExpandiumModBlocks.CLASSIC_WATER.defaultBlockState(), 50, false);
        springs(level, random, originX, originZ, ClassicTerrainBlocks.LAVA.defaultBlockState(), 20, true);
    }

    private static void oreAttempts(
        WorldGenLevel level,
        Random random,
        int originX,
        int originZ,
        Block block,
        int attempts,
        int veinSize,
        int maxY
    ) {
        for (int index = 0; index < attempts; index++) {
            int x = originX + random.nextInt(16);
            int y = random.nextInt(maxY);
            int z = originZ + random.nextInt(16);
            vein(level, random, x, y, z, block.defaultBlockState(), veinSize);
        }
    }

    private static void vein(
        WorldGenLevel level,
        Random random,
        int x,
        int y,
        int z,
        BlockState state,
        int length
    ) {
        // The vein runs along a horizontal line of length/4 through (x, z) at a random angle,
        // raised 2..4 blocks, with each end height drawn separately; length 16 at angle 0 runs
        // from z+2 to z-2.
        float angle = random.nextFloat() * (float)Math.PI;
        double minX = x + AlphaCaves.sin(angle) * length / 8.0F;
        double maxX = x - AlphaCaves.sin(angle) * length / 8.0F;
        double minZ = z + AlphaCaves.cos(angle) * length / 8.0F;
        double maxZ = z - AlphaCaves.cos(angle) * length / 8.0F;
        double minY = y + random.nextInt(3) + 2;
        double maxY = y + random.nextInt(3) + 2;

        for (int step = 0; step <= length; step++) {
            double centerX = minX + (maxX - minX) * step / length;
            double centerY = minY + (maxY - minY) * step / length;
            double centerZ = minZ + (maxZ - minZ) * step / length;
            // Blob radius peaks mid-vein: for length 16 and a draw of 0.5, the middle step gives
            // ((1 + 1) * 0.5 * 16/16 + 1) / 2 = 1.0 and the end steps give 0.75.
            double radius = ((AlphaCaves.sin(step * (float)Math.PI / length) + 1.0F)
                * random.nextDouble()
                * length
                / 16.0
                + 1.0) / 2.0;

            for (int blockX = (int)(centerX - radius); blockX <= (int)(centerX + radius); blockX++) {
                for (int blockY = Math.max(0, (int)(centerY - radius));
                     blockY <= Math.min(127, (int)(centerY + radius));
                     blockY++) {
                    for (int blockZ = (int)(centerZ - radius); blockZ <= (int)(centerZ + radius); blockZ++) {
                        double nx = (blockX + 0.5 - centerX) / radius;
                        double ny = (blockY + 0.5 - centerY) / radius;
                        double nz = (blockZ + 0.5 - centerZ) / radius;
                        BlockPos pos = new BlockPos(blockX, blockY, blockZ);
                        // Only classic stone inside the sphere is replaced, so veins never
                        // overwrite air, dirt or other ores.
                        if (nx * nx + ny * ny + nz * nz < 1.0
                            && level.getBlockState(pos).is(ExpandiumModBlocks.CLASSIC_STONE_BLOCK)) {
                            set(level, pos, state);
                        }
                    }
                }
            }
        }
    }

    private static void flowers(
        WorldGenLevel level,
        Random random,
        int originX,
        int originZ,
        Block block,
        int attempts
    ) {
        for (int attempt = 0; attempt < attempts; attempt++) {
            int x = originX + random.nextInt(16);
            int y = random.nextInt(128);
            int z = originZ + random.nextInt(16);

            // Each attempt scatters 64 tries around one centre, up to 7 blocks away horizontally
            // and 3 vertically; each try needs an empty spot within 1..127.
            for (int hop = 0; hop < 64; hop++) {
                BlockPos position = new BlockPos(
                    x + random.nextInt(8) - random.nextInt(8),
                    y + random.nextInt(4) - random.nextInt(4),
                    z + random.nextInt(8) - random.nextInt(8)
                );
                if (position.getY() < 1 || position.getY() > 127 || !level.isEmptyBlock(position)) {
                    continue;
                }

                // Mushrooms follow the block's own survival rule; other plants need grass or dirt
                // directly below.
                boolean mushroom = block == ClassicTerrainBlocks.BROWN_MUSHROOM
                    || block == ClassicTerrainBlocks.RED_MUSHROOM;
                boolean growable = level.getBlockState(position.below()).is(ExpandiumModBlocks.CLASSIC_GRASS_BLOCK)
                    || level.getBlockState(position.below()).is(ExpandiumModBlocks.CLASSIC_DIRT_BLOCK);
                if (mushroom ? block.defaultBlockState().canSurvive(level, position) : growable) {
                    set(level, position, block.defaultBlockState());
                }
            }
        }
    }

    private static void springs(
        WorldGenLevel level,
        Random random,
        int originX,
        int originZ,
        BlockState state,
        int attempts,
        boolean lava
    ) {
        for (int attempt = 0; attempt < attempts; attempt++) {
            int x = originX + random.nextInt(16);
            // Lava uses one more nested nextInt than water, so its heights lean further toward the
            // bottom.
            int y = lava
                ? random.nextInt(random.nextInt(random.nextInt(112) + 8) + 8)
                : random.nextInt(random.nextInt(120) + 8);
            int z = originZ + random.nextInt(16);
            BlockPos position = new BlockPos(x, y, z);
            // A spring needs stone above and below it and must itself be air or stone.
            if (!level.getBlockState(position.above()).is(ExpandiumModBlocks.CLASSIC_STONE_BLOCK)
                || !level.getBlockState(position.below()).is(ExpandiumModBlocks.CLASSIC_STONE_BLOCK)
                || !level.isEmptyBlock(position) && !level.getBlockState(position).is(ExpandiumModBlocks.CLASSIC_STONE_BLOCK)) {
                continue;
            }

            int stoneNeighbors = 0;
            int emptyNeighbors = 0;
            for (BlockPos neighbor : new BlockPos[] {
                position.east(),
                position.west(),
                position.north(),
                position.south()
            }) {
                if (level.getBlockState(neighbor).is(ExpandiumModBlocks.CLASSIC_STONE_BLOCK)) {
                    stoneNeighbors++;
                }
                if (level.isEmptyBlock(neighbor)) {
                    emptyNeighbors++;
                }
            }

            // Exactly three stone neighbours and one empty one place the spring in a wall with a
            // single opening, so the fluid can leave on only one side.
            if (stoneNeighbors == 3 && emptyNeighbors == 1 && y > 0 && y < 127
                && level.ensureCanWrite(position)) {
                level.setBlock(position, state, 2);
                // The fluid tick one tick later makes the placed source start spreading.
                level.scheduleTick(position, state.getFluidState().getType(), 1);
            }
        }
    }

    static void set(WorldGenLevel level, BlockPos position, BlockState state) {
        // Positions outside 0..127, or ones the region will not let this code write, are dropped
        // silently; flag 2 sends the change to clients without neighbour updates.
        if (position.getY() < 0 || position.getY() >= 128 || !level.ensureCanWrite(position)) {
            return;
        }

        level.setBlock(position, state, 2);
    }

    static BlockState leaves(int distance) {
        // The distance is clamped into 1..6, so any caller value gives a valid leaves distance: 0
        // becomes 1 and 9 becomes 6.
        return ExpandiumModBlocks.CLASSIC_OAK_LEAVES.defaultBlockState()
            .setValue(LeavesBlock.DISTANCE, Math.clamp(distance, 1, 6));
    }
}
