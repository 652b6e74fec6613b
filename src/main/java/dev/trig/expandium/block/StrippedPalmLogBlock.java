/*
 * Declares a plain wooden block with no axis property, having hardness 3 and blast resistance 4.5,
 * that lava can ignite and that plays bass on note blocks.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class StrippedPalmLogBlock extends Block {
    public StrippedPalmLogBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.WOOD)
                .strength(3f, 4.5f)
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS));
    }
}
