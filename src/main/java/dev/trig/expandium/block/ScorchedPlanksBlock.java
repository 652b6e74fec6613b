/*
 * Declares a plank block that lava can ignite, with hardness 1.4 and blast resistance 2.255276,
 * that sounds like wood and plays bass on note blocks.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ScorchedPlanksBlock extends Block {
    public ScorchedPlanksBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.WOOD)
                .strength(1.4f, 2.255276f)
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS));
    }
}
