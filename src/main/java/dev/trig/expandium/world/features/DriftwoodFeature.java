/*
 * Worldgen feature that lays two to six driftwood logs in a straight line from the origin, on
 * sand, gravel or stone near sea level beside coastal water. place checks the origin, then tries
 * each horizontal direction at the longest random length before shortening the line. nearCoast and
 * exposedWater decide whether nearby water in ocean or beach biomes qualifies.
 */
package dev.trig.expandium.world.features;

import dev.trig.expandium.init.ExtraWoodSets;

import java.util.HashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

/** Places a short straight line of driftwood logs on beach ground near coastal water. */
public final class DriftwoodFeature extends Feature<NoneFeatureConfiguration> {
    public DriftwoodFeature() {
        super(NoneFeatureConfiguration.CODEC);
    }

    private static boolean beachGround(BlockState state) {
        return state.is(BlockTags.SAND) || state.is(Blocks.GRAVEL) || state.is(Blocks.STONE);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> c) {
        WorldGenLevel level = c.level();
        BlockPos pos = c.origin();
        RandomSource random = c.random();
        int sea = c.chunkGenerator().getSeaLevel();
        // only on beach ground within five blocks of sea level and near the coast
        if (Math.abs(pos.getY() - sea) > 5 || !beachGround(level.getBlockState(pos.below())) || !nearCoast(level, pos, sea)) return false;

        // Caches nearCoast per position because each call scans a 17 by 17 area and cells repeat
        // across directions and lengths; the origin has already passed.
        var coast = new HashMap<BlockPos, Boolean>();
        coast.put(pos, true);
        Direction[] directions = {Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST};
        // The direction order starts at a random index and the length at 3 to 6, so longer strips
        // are tried first and shortened one block at a time down to 2.
        int first = random.nextInt(4);
        int maximum = 3 + random.nextInt(4);
        for (int length = maximum; length >= 2; length--) {
            for (int turn = 0; turn < 4; turn++) {
                Direction along = directions[(first + turn) % 4];
                boolean fits = true;
                for (int i = 0; i < length; i++) {
                    // Index 0 is the origin, so every strip includes it; each cell must be
                    // writable in this generation region, air, on beach ground and near the coast.
                    BlockPos target = pos.relative(along, i);
                    if (!level.ensureCanWrite(target) || !level.getBlockState(target).isAir()
                            || !beachGround(level.getBlockState(target.below()))
                            || !coast.computeIfAbsent(target, p -> nearCoast(level, p, sea))) { fits = false; break; }
                }
                if (!fits) continue;
                // the logs lie along the direction of the strip
                BlockState log = ExtraWoodSets.FAMILIES.get("driftwood").BLOCKS.get("driftwood_log")
                        .defaultBlockState().setValue(RotatedPillarBlock.AXIS, along.getAxis());
                for (int i = 0; i < length; i++) setBlock(level, pos.relative(along, i), log);
                return true;
            }
        }
        return false;
    }

    /** Whether open water just below sea level lies within eight blocks horizontally, either in an
     *  ocean biome or in a beach biome where the water opens out into more water. */
    public static boolean nearCoast(WorldGenLevel level, BlockPos pos, int sea) {
        // Checks every column in a disc of radius 8 (dx² + dz² <= 64) at sea - 1, returning on the
        // first one that qualifies.
        for (int dz = -8; dz <= 8; dz++) for (int dx = -8; dx <= 8; dx++) {
            if (dx * dx + dz * dz > 64) continue;
            BlockPos water = new BlockPos(pos.getX() + dx, sea - 1, pos.getZ() + dz);
            if (!exposedWater(level, water)) continue;
            // ocean water always counts
            var biome = level.getBiome(water);
            if (biome.is(BiomeTags.IS_OCEAN)) return true;
            // beach water counts only where it extends outward into more open water
            String beachPath = biome.unwrapKey().map(k -> k.identifier().getPath()).orElse("");
            boolean okBeach = biome.is(BiomeTags.IS_BEACH)
                    || beachPath.equals("driftwood_beach") || beachPath.equals("volcanic_coast")
                    || beachPath.equals("stony_shore");
            if (okBeach) {
                // Beach water also needs a horizontal direction where the next two blocks outward
                // and the block clockwise of the first are exposed water, so a lone water block
                // does not count.
                for (Direction out : Direction.Plane.HORIZONTAL) {
                    BlockPos open = water.relative(out);
                    BlockPos deep = water.relative(out, 2);
                    if (exposedWater(level, open) && exposedWater(level, deep)
                            && exposedWater(level, open.relative(out.getClockWise()))) return true;
                }
            }
        }
        return false;
    }

    private static boolean exposedWater(WorldGenLevel level, BlockPos pos) {
        // hasChunk is checked first so the block reads never touch a chunk that is not present;
        // the block must be water with water fluid and air directly above.
        return level.hasChunk(pos.getX() >> 4, pos.getZ() >> 4)
                && level.getBlockState(pos).is(Blocks.WATER)
                && level.getFluidState(pos).is(FluidTags.WATER)
                && level.getBlockState(pos.above()).isAir();
    }
}
