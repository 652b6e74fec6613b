/*
 * Tough warmstone rubble that opts into random ticking and hands each of those ticks to
 * SolarCooling with its level, position, state and random source, so any change over time is
 * decided there rather than in this block.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.world.solar.SolarCooling;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class CobbledWarmstoneBlock extends Block {
    public CobbledWarmstoneBlock(BlockBehaviour.Properties properties) {
        // randomTicks() is what makes the game call randomTick at all; without it the override
        // below never runs.
        super(properties
                .randomTicks()
                .sound(SoundType.DEEPSLATE)
                .strength(5.0f, 10.0f)
                .requiresCorrectToolForDrops()
                .instrument(NoteBlockInstrument.BASEDRUM));
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        SolarCooling.randomTick(level, pos, state, random);
    }
}
