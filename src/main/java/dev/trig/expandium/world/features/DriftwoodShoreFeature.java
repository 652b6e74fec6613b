package dev.trig.expandium.world.features;

import net.minecraft.core.BlockPos;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/**
 * Roughens exposed sand and gravel in a ragged disc around the origin: either hollows out
 * surface blocks above sea level, or piles single blocks of sand or gravel on top.
 */
public final class DriftwoodShoreFeature extends Feature<NoneFeatureConfiguration> {
    public DriftwoodShoreFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> c) {
        WorldGenLevel world = c.level();
        RandomSource random = c.random();
        BlockPos origin = c.origin();

        int radius = 2 + random.nextInt(3);
        boolean flotsam = random.nextFloat() < 0.3f;

        boolean placed = false;
        for (int dx = -radius; dx <= radius; dx++) {
            for (int dz = -radius; dz <= radius; dz++) {
                if (dx * dx + dz * dz > radius * radius) continue;
                if (random.nextFloat() < 0.25f) continue; // ragged edge, not a perfect disc

                int x = origin.getX() + dx;
                int z = origin.getZ() + dz;
                // topmost non-air block of the column
                int y = world.getHeight(Heightmap.Types.WORLD_SURFACE_WG, x, z) - 1;
                // only columns whose surface is close to the origin's height
                if (Math.abs(y + 1 - origin.getY()) > 2) continue;
                BlockPos pos = new BlockPos(x, y, z);
                BlockState existing = world.getBlockState(pos);
                if (!existing.is(BlockTags.SAND) && !existing.is(Blocks.GRAVEL)) continue;
                if (!world.getBlockState(pos.above()).isAir()) continue; // only exposed surface blocks
                if (!existing.getFluidState().isEmpty()) continue; // skip waterlogged blocks

                if (flotsam) {
                    // hollow only above sea level and where sand or gravel remains underneath
                    if (y <= world.getSeaLevel()) continue;
                    BlockState below = world.getBlockState(pos.below());
                    if (!below.is(BlockTags.SAND) && !below.is(Blocks.GRAVEL)) continue;
                    setBlock(world, pos, Blocks.AIR.defaultBlockState());
                } else {
                    if (pos.above().getY() > world.getMaxY()) continue;
                    setBlock(world, pos.above(),
                            random.nextFloat() < 0.3f ? Blocks.GRAVEL.defaultBlockState() : Blocks.SAND.defaultBlockState());
                }
                placed = true;
            }
        }
        return placed;
    }
}
