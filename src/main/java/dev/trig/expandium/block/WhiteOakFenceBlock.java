/*
 * Declares a wooden fence with hardness 2 and blast resistance 3 that lava can ignite, that plays
 * bass on note blocks, and that is forced solid for placement checks.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class WhiteOakFenceBlock extends FenceBlock {
    public WhiteOakFenceBlock(BlockBehaviour.Properties settings) {
        super(settings
                .sound(SoundType.WOOD)
                .strength(2.0f, 3.0f)
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS)
                .forceSolidOn());
    }
}
