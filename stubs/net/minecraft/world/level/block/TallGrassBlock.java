// Stand-in for Minecraft's TallGrassBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class TallGrassBlock extends VegetationBlock implements BonemealableBlock {
    public TallGrassBlock(Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends TallGrassBlock> codec() { return simpleCodec(TallGrassBlock::new); }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        return level.getBlockState(pos.above()).isAir();
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
        BlockState tall = (state.is(Blocks.FERN) ? Blocks.LARGE_FERN : Blocks.TALL_GRASS).defaultBlockState();
        if (level.getBlockState(pos.above()).isAir()) DoublePlantBlock.placeAt(level, tall, pos, UPDATE_CLIENTS);
    }
}
