// Stand-in for Minecraft's BushBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;

public class BushBlock extends VegetationBlock implements BonemealableBlock {
    public BushBlock(Properties properties) {
        super(properties);
    }

    @Override
    public MapCodec<? extends BushBlock> codec() { return simpleCodec(BushBlock::new); }

    @Override
    public boolean isValidBonemealTarget(LevelReader level, BlockPos pos, BlockState state) {
        return false;
    }

    @Override
    public void performBonemeal(ServerLevel level, RandomSource random, BlockPos pos, BlockState state) {
    }
}
