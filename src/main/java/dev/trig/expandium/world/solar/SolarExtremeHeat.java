package dev.trig.expandium.world.solar;

import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.state.BlockState;

public final class SolarExtremeHeat {
    public static final double MELT_START = 20000.0;
    public static final double LAVA_START = 60_000.0;
    public static final int MAX_COLUMN_CHECKS = 128;
    public static final int MAX_COLUMN_CHANGES = 16;
    // Heat above which ash vaporizes.
    public static final double ASH_VAPOR_START = 15_000.0;

    private SolarExtremeHeat() {
    }

    public static boolean ash(BlockState state) {
        return state.is(ExpandiumModBlocks.ASH) || SolarCooling.ashStage(state.getBlock()) > 0;
    }

    public static boolean fallingAshVaporizes(BlockState state, double heat) {
        return heat > ASH_VAPOR_START && ash(state);
    }

    // What a piece of ash becomes at `heat`, or null when it is not ash or the heat is too low.
    // Late stages mostly vaporize; earlier ones may advance to the next hot stage or stay as they are.
    public static Block ashOutcome(BlockState state, double heat, RandomSource random) {
        if (heat <= ASH_VAPOR_START || !ash(state)) {
            return null;
        }
        int stage = SolarCooling.ashStage(state.getBlock());
        if (random.nextDouble() < (stage >= 3 ? 0.65 : 0.1)) {
            return Blocks.AIR;
        }
        if (stage == 0) {
            return random.nextDouble() < 0.6 ? ExpandiumModBlocks.HOT_ASH : state.getBlock();
        }
        return random.nextDouble() < 0.4 ? ExpandiumModBlocks.MELTING_ASH : state.getBlock();
    }

    public static boolean vaporizeHeatedAsh(ServerLevel level, BlockPos pos, BlockState state) {
        if (!fallingAshVaporizes(state, SolarEnvironmentScheduler.ambientHeat(level))
                || !FallingBlock.isFree(level.getBlockState(pos.below()))
                || pos.getY() < level.getMinY()) {
            return false;
        }
        level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
        return true;
    }

    public static boolean core(BlockState state) {
        return state.is(ExpandiumModBlocks.CORESTONE) || state.is(ExpandiumModBlocks.COBBLED_CORESTONE);
    }

    public static boolean lava(BlockState state) {
        return state.is(Blocks.LAVA) || state.getFluidState().is(FluidTags.LAVA);
    }

    public static double meltChance(double heat) {
        return -Math.expm1(-Math.max(0.0, heat - MELT_START) / 100_000.0);
    }

    // Share of a melting core that boils to air rather than turning to lava: 8% up to 40000 heat,
    // rising toward 90% beyond it.
    public static double airShare(double heat) {
        return 0.08 + 0.82 * -Math.expm1(-Math.max(0.0, heat - 40_000.0) / 200_000.0);
    }

    public static double lavaChance(double heat, boolean exposed) {
        // Cores that are not exposed melt to lava far less often.
        return -Math.expm1(-Math.max(0.0, heat - LAVA_START) / 160_000.0) * (exposed ? 1.0 : 0.08);
    }

    public static Block coreOutcome(double heat, double roll) {
        return roll < airShare(heat) ? Blocks.AIR : Blocks.LAVA;
    }
}
