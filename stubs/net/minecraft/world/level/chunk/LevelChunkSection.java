// Stand-in for Minecraft's LevelChunkSection: plain host state for the mod, not the game's code.
package net.minecraft.world.level.chunk;

import java.util.Arrays;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;

/** 16x16x16 block states (index y<<8 | z<<4 | x); the array is only allocated once a non-air state is set. */
public class LevelChunkSection {
    private BlockState[] states;
    private final Set<BlockState> palette = Collections.newSetFromMap(new IdentityHashMap<>());
    private int nonEmptyBlockCount;
    private int tickingBlockCount;
    private int tickingFluidCount;

    private static BlockState air() {
        return Blocks.AIR.defaultBlockState();
    }

    private static int index(int x, int y, int z) {
        return (y & 15) << 8 | (z & 15) << 4 | (x & 15);
    }

    public BlockState getBlockState(int x, int y, int z) {
        return states == null ? air() : states[index(x, y, z)];
    }

    public BlockState setBlockState(int x, int y, int z, BlockState state) {
        if (states == null) {
            if (state.isAir()) return air();
            states = new BlockState[4096];
            Arrays.fill(states, air());
            palette.add(air());
        }
        int i = index(x, y, z);
        BlockState old = states[i];
        if (old == state) return old;
        states[i] = state;
        palette.add(state);
        count(old, -1);
        count(state, 1);
        return old;
    }

    private void count(BlockState state, int delta) {
        FluidState fluid = state.getFluidState();
        if (!state.isAir()) {
            nonEmptyBlockCount += delta;
            if (state.isRandomlyTicking()) tickingBlockCount += delta;
        }
        if (!fluid.isEmpty()) {
            if (state.isAir()) nonEmptyBlockCount += delta;
            if (fluid.isRandomlyTicking()) tickingFluidCount += delta;
        }
    }

    public boolean hasOnlyAir() {
        return nonEmptyBlockCount == 0;
    }

    public boolean isRandomlyTicking() {
        return tickingBlockCount > 0 || tickingFluidCount > 0;
    }

    /** True if some state ever set in this section matches (like vanilla's palette check, may over-report). */
    public boolean maybeHas(Predicate<BlockState> predicate) {
        if (states == null) return predicate.test(air());
        for (BlockState state : palette) if (predicate.test(state)) return true;
        return false;
    }
}
