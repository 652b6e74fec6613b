/*
 * Cools heated stone and ash blocks down one stage at a time on random ticks. randomTick reads
 * ambient heat from SolarEnvironmentScheduler and first lets SolarExtremeHeat turn the block into
 * ash. Otherwise it calls cool, which finds the block's stage, turns the heat into a per-tick
 * probability with coolingChance, and swaps in the block that cooledBlock returns. Stone stages
 * 1–8 and ash stages 1–4 index parallel tables of cooling times and heat limits. A compatibility
 * hook can supply stages and replacement blocks.
 */
package dev.trig.expandium.world.solar;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.compat.ExpandiumCompatibility;
import dev.trig.expandium.init.ExpandiumModBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class SolarCooling {
    private SolarCooling() {}
    /**
     * Per-stage cooling times; index 0 is never read because stage 0 returns before any lookup.
     */
    private static final double[] STONE_SECONDS = {0, 180, 300, 480, 720, 1080, 1500, 2100, 3000};
    private static final double[] ASH_SECONDS = {0, 60, 120, 210, 360};
    /**
     * Heat at or above a stage's entry stops cooling entirely; heat below it scales the chance
     * down linearly toward that limit.
     */
    private static final double[] STONE_HEAT = {0, 5, 10, 20, 40, 80, 160, 320, 640};
    private static final double[] ASH_HEAT = {0, 20, 50, 100, 250};

    public static int stoneStage(Block block) {
        // A non-negative compatibility stage wins outright, so it must stay within the 0–8 table
        // range.
        int wcgd = ExpandiumCompatibility.wcgdThermalStage(block);
        if (wcgd >= 0) return wcgd;
        if (block == ExpandiumModBlocks.WARMSTONE || block == ExpandiumModBlocks.COBBLED_WARMSTONE) return 1;
        if (block == ExpandiumModBlocks.HOTSTONE || block == ExpandiumModBlocks.COBBLED_HOTSTONE) return 2;
        if (block == ExpandiumModBlocks.SCORCHSTONE || block == ExpandiumModBlocks.COBBLED_SCORCHSTONE) return 3;
        if (block == ExpandiumModBlocks.BURNSTONE || block == ExpandiumModBlocks.COBBLED_BURNSTONE) return 4;
        if (block == ExpandiumModBlocks.INFERNOSTONE || block == ExpandiumModBlocks.COBBLED_INFERNOSTONE) return 5;
        if (block == ExpandiumModBlocks.LAVASTONE || block == ExpandiumModBlocks.COBBLED_LAVASTONE) return 6;
        if (block == ExpandiumModBlocks.OUTERSTONE || block == ExpandiumModBlocks.COBBLED_OUTERSTONE) return 7;
        if (block == ExpandiumModBlocks.CORESTONE || block == ExpandiumModBlocks.COBBLED_CORESTONE) return 8;
        return 0;
    }

    public static int ashStage(Block block) {
        if (block == ExpandiumModBlocks.WARM_ASH) return 1;
        if (block == ExpandiumModBlocks.HOT_ASH) return 2;
        if (block == ExpandiumModBlocks.SCORCHING_ASH) return 3;
        if (block == ExpandiumModBlocks.MELTING_ASH) return 4;
        return 0;
    }

    public static double coolingChance(int stage, boolean ash, double heat, boolean rain) {
        if (stage <= 0) return 0;
        double[] thresholds = ash ? ASH_HEAT : STONE_HEAT;
        if (heat >= thresholds[stage]) return 0;
        // Example: stone stage 2 (limit 10) at heat 5 gives ambient 1 - 5/10 = 0.5, while any heat
        // at or below 0 gives 1.
        double ambient = Math.max(0.0, 1.0 - Math.max(0.0, heat) / thresholds[stage]);
        // Cold below zero adds sqrt(-heat/10), so heat -1000 gives 1 + 10 = 11; the cap of 63 is
        // hit at heat -39690, so the boost never exceeds 64.
        double coldBoost = 1.0 + Math.min(63.0, Math.sqrt(Math.max(0.0, -heat) / 10.0));
        // The base rate grows with the square of the scheduler radius and falls with the stage's
        // cooling time; rain multiplies it by 5, and the result is clamped to 1.
        double chance = SolarEnvironmentScheduler.RADIUS * SolarEnvironmentScheduler.RADIUS / 240.0
                / (ash ? ASH_SECONDS[stage] : STONE_SECONDS[stage]) * ambient * coldBoost * (rain ? 5 : 1);
        return Math.min(1.0, chance);
    }

    public static Block baseStone(boolean alpha, boolean cobbled) {
        return alpha ? ExpandiumModBlocks.CLASSIC_STONE_BLOCK : cobbled ? Blocks.COBBLESTONE : Blocks.STONE;
    }

    private static boolean cobbled(Block block) {
        if (ExpandiumCompatibility.isWcgdCobbled(block)) return true;
        return block == ExpandiumModBlocks.COBBLED_WARMSTONE || block == ExpandiumModBlocks.COBBLED_HOTSTONE
                || block == ExpandiumModBlocks.COBBLED_SCORCHSTONE || block == ExpandiumModBlocks.COBBLED_BURNSTONE
                || block == ExpandiumModBlocks.COBBLED_INFERNOSTONE || block == ExpandiumModBlocks.COBBLED_LAVASTONE
                || block == ExpandiumModBlocks.COBBLED_OUTERSTONE || block == ExpandiumModBlocks.COBBLED_CORESTONE;
    }

    public static Block cooledBlock(Block block, boolean alpha) {
        int ash = ashStage(block);
        // Ash drops exactly one stage, and stage 1 becomes plain ash.
        if (ash > 0) return ash == 1 ? ExpandiumModBlocks.ASH : ash == 2 ? ExpandiumModBlocks.WARM_ASH : ash == 3 ? ExpandiumModBlocks.HOT_ASH : ExpandiumModBlocks.SCORCHING_ASH;
        int stage = stoneStage(block);
        // The cobbled flag carries over so cobbled variants cool into cobbled variants.
        boolean cobbled = cobbled(block);
        if (stage == 0) return block;
        // Stage 1 returns to vanilla stone or cobblestone, except in alpha worlds, where it
        // becomes the classic stone block whether cobbled or not.
        if (stage == 1) return baseStone(alpha, cobbled);
        Block fallback = switch (stage - 1) {
            case 1 -> cobbled ? ExpandiumModBlocks.COBBLED_WARMSTONE : ExpandiumModBlocks.WARMSTONE;
            case 2 -> cobbled ? ExpandiumModBlocks.COBBLED_HOTSTONE : ExpandiumModBlocks.HOTSTONE;
            case 3 -> cobbled ? ExpandiumModBlocks.COBBLED_SCORCHSTONE : ExpandiumModBlocks.SCORCHSTONE;
            case 4 -> cobbled ? ExpandiumModBlocks.COBBLED_BURNSTONE : ExpandiumModBlocks.BURNSTONE;
            case 5 -> cobbled ? ExpandiumModBlocks.COBBLED_INFERNOSTONE : ExpandiumModBlocks.INFERNOSTONE;
            case 6 -> cobbled ? ExpandiumModBlocks.COBBLED_LAVASTONE : ExpandiumModBlocks.LAVASTONE;
            // Reached only from stage 8, which cools to outerstone.
            default -> cobbled ? ExpandiumModBlocks.COBBLED_OUTERSTONE : ExpandiumModBlocks.OUTERSTONE;
        };
        // The compatibility hook may replace the built-in block for the target stage.
        return ExpandiumCompatibility.thermalBlock(stage - 1, cobbled, fallback);
    }

    public static void randomTick(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        double heat = SolarEnvironmentScheduler.ambientHeat(level);
        Block ash = SolarExtremeHeat.ashOutcome(state, heat, random);
        if (ash != null) {
            // The ash outcome takes precedence over cooling; an unchanged block skips the block
            // update, and cooling is still not tried this tick.
            if (ash != state.getBlock()) level.setBlock(pos, ash.defaultBlockState(), Block.UPDATE_ALL);
            return;
        }
        cool(level, pos, state, heat, random);
    }

    public static boolean cool(ServerLevel level, BlockPos pos, BlockState state, double heat, RandomSource random) {
        Block block = state.getBlock();
        int ash = ashStage(block);
        int stage = ash > 0 ? ash : stoneStage(block);
        if (stage == 0) return false;
        // Rain is passed as false here and applied below from the block above, giving the same ×5
        // boost and cap.
        double chance = coolingChance(stage, ash > 0, heat, false);
        // Zero means the heat is at or above the stage's limit; returning early skips the random
        // draw.
        if (chance == 0.0) return false;
        if (level.isRainingAt(pos.above())) chance = Math.min(1.0, chance * 5.0);
        // Cools with probability chance, so a chance of 1 always cools.
        if (random.nextDouble() >= chance) return false;
        level.setBlock(pos, cooledBlock(block, Alphazation.isAlpha(level)).defaultBlockState(), Block.UPDATE_ALL);
        return true;
    }
}
