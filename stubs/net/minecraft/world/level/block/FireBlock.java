// Stand-in for Minecraft's FireBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

// Plain fire: ages on its scheduled ticks and burns out (soon when nothing flammable is next to it); it does not spread.
public class FireBlock extends BaseFireBlock {
    public static final IntegerProperty AGE = BlockStateProperties.AGE_15;

    public FireBlock(Properties properties) {
        super(properties, 1.0F);
        registerDefaultState(stateDefinition.any().setValue(AGE, 0));
    }

    private static boolean nextToFuel(LevelReader level, BlockPos pos) {
        // Counts a neighbour as fuel by its ignitedByLava flag, while vanilla fire uses its own
        // flammability odds.
        for (Direction d : Direction.values()) if (level.getBlockState(pos.relative(d)).ignitedByLava()) return true;
        return false;
    }

    @Override
    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        BlockPos below = pos.below();
        return level.getBlockState(below).isFaceSturdy(level, below, Direction.UP) || nextToFuel(level, pos);
    }

    @Override
    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
        super.onPlace(state, level, pos, oldState, movedByPiston);
        level.scheduleTick(pos, this, 30 + level.getRandom().nextInt(10));
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        if (!state.canSurvive(level, pos)) {
            level.removeBlock(pos, false);
            return;
        }
        int age = state.getValue(AGE);
        // Vanilla fire never burns out on infiniburn blocks such as netherrack, keeps going at age
        // 15 while the block below can burn, and is also put out by rain.
        if (!nextToFuel(level, pos) && age > 3 || age == 15 && random.nextInt(4) == 0) {
            level.removeBlock(pos, false);
            return;
        }
        int next = Math.min(15, age + random.nextInt(3) / 2);
        if (next != age) level.setBlock(pos, state.setValue(AGE, next), UPDATE_INVISIBLE);
        level.scheduleTick(pos, this, 30 + random.nextInt(10));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(AGE);
    }
}
