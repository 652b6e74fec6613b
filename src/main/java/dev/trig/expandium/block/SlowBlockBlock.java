/*
 * Declares a metal block with a speed factor of 0.6, so entities on it move at 60% speed; strength
 * 10000 sets hardness and blast resistance alike.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class SlowBlockBlock extends Block {
    public SlowBlockBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.METAL)
                .strength(10000)
                .speedFactor(0.6f)
                .instrument(NoteBlockInstrument.BASEDRUM));
    }
}
