/*
 * Defines a falling ash block with the same two tick paths as ScorchingAshBlock. A scheduled tick
 * may vaporize it before it falls, and SolarCooling runs its random tick. It has no heat contact,
 * no glow and no light blocking.
 */
package dev.trig.expandium.block;

import com.mojang.serialization.MapCodec;

import dev.trig.expandium.world.solar.SolarCooling;
import dev.trig.expandium.world.solar.SolarExtremeHeat;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

/**
 * Falling warm ash that can vaporize when heated and cools down through {@link SolarCooling} on random ticks.
 */
public class WarmAshBlock extends FallingBlock {

    /**
     * Codec built from the properties constructor and returned by codec().
     */
    public static final MapCodec<WarmAshBlock> CODEC = simpleCodec(WarmAshBlock::new);

    @Override
    public MapCodec<WarmAshBlock> codec() {
        return CODEC;
    }

    @Override
    public int getDustColor(BlockState blockstate, BlockGetter world, BlockPos pos) {
        // Falling-dust particles use the state's map colour at that position.
        return blockstate.getMapColor(world, pos).col;
    }

    public WarmAshBlock(BlockBehaviour.Properties settings) {
        // Without randomTicks the SolarCooling hook would never run; the 0.9 speed factor slows
        // entities on it to 90%.
        super(settings
                .randomTicks()
                .sound(SoundType.SAND)
                .strength(0.5f, 1)
                .speedFactor(0.9f)
                .instrument(NoteBlockInstrument.SNARE));
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Vaporized ash no longer exists, so the normal falling logic is skipped.
        if (SolarExtremeHeat.vaporizeHeatedAsh(level, pos, state)) {
            return;
        }
        super.tick(state, level, pos, random);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Overrides the inherited random tick, leaving every random-tick change to SolarCooling.
        SolarCooling.randomTick(level, pos, state, random);
    }
}
