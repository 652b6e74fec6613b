// Stand-in for Minecraft's TreeFeature: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;


/** The host's plain tree: a straight trunk with a small foliage cap, where the column is free. */
public class TreeFeature extends Feature<TreeConfiguration> {
    public TreeFeature(Codec<TreeConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<TreeConfiguration> context) {
        TreeConfiguration config = context.config();
        WorldGenLevel level = context.level();
        BlockPos origin = context.origin();
        for (int y = 1; y <= config.height(); y++) {
            if (!level.getBlockState(origin.above(y)).isAir()) return false;
        }
        for (int y = 0; y < config.height(); y++) this.setBlock(level, origin.above(y), config.trunk());
        BlockPos top = origin.above(config.height());
        for (int dx = -1; dx <= 1; dx++) {
            for (int dz = -1; dz <= 1; dz++) {
                for (int dy = -1; dy <= 0; dy++) {
                    BlockPos leaf = top.offset(dx, dy, dz);
                    if (level.getBlockState(leaf).isAir()) this.setBlock(level, leaf, config.foliage());
                }
            }
        }
        return true;
    }
}
