/*
 * Ebony fence with wood sounds, the same hardness and lava flammability as the ebony button, and
 * bass under note blocks.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class EbonyFenceBlock extends FenceBlock {
    public EbonyFenceBlock(BlockBehaviour.Properties properties) {
        // forceSolidOn treats the fence as solid despite its thin shape.
        super(properties
                .sound(SoundType.WOOD)
                .strength(2.4f, 3.6f)
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS)
                .forceSolidOn());
    }
}
