/*
 * Declares a metal block whose friction of 0.925, above the default 0.6, makes entities slide
 * further; strength 10000 sets both hardness and blast resistance.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class SlipBlockBlock extends Block {
    public SlipBlockBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.METAL)
                .strength(10000)
                .friction(0.925f)
                .instrument(NoteBlockInstrument.BASEDRUM));
    }
}
