/*
 * Declares a metal block with a speed factor of 1.65, so entities on it move 65% faster; strength
 * 10000 sets both hardness and blast resistance.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class SpeedBlockBlock extends Block {
    public SpeedBlockBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.METAL)
                .strength(10000)
                .speedFactor(1.65f)
                .instrument(NoteBlockInstrument.BASEDRUM));
    }
}
