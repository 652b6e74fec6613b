// Stand-in for Minecraft's OreFeature: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;
import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.feature.configurations.OreConfiguration;


/** Plain ore blob: up to size blocks of the target block near the origin become the ore. */
public class OreFeature extends Feature<OreConfiguration> {
    public OreFeature(Codec<OreConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<OreConfiguration> context) {
        OreConfiguration config = context.config();
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        BlockPos.MutableBlockPos pos = context.origin().mutable();
        boolean placed = false;
        for (int i = 0; i < config.size(); i++) {
            if (level.getBlockState(pos).is(config.target().getBlock())) {
                this.setBlock(level, pos, config.state());
                placed = true;
            }
            pos.move(random.nextInt(3) - 1, random.nextInt(3) - 1, random.nextInt(3) - 1);
        }
        return placed;
    }
}
