/*
 * Declares a hard stone block that needs the correct tool to drop and is cooled by SolarCooling on
 * random ticks; it has no heat contact, no glow and does not fall.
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

public class WarmstoneBlock extends Block {
    public WarmstoneBlock(BlockBehaviour.Properties settings) {
        // randomTicks is required for randomTick to be called at all.
        super(settings
                .randomTicks()
                .sound(SoundType.DEEPSLATE)
                .strength(5f, 10f)
                .requiresCorrectToolForDrops()
                .instrument(NoteBlockInstrument.BASEDRUM));
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The inherited random tick is replaced, so SolarCooling alone handles each random tick.
        SolarCooling.randomTick(level, pos, state, random);
    }
}
