/*
 * Ebony button that uses the oak block set's sounds; it has no collision box, lava can ignite it,
 * and a note block above it plays bass.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class EbonyButtonBlock extends ButtonBlock {
    public EbonyButtonBlock(BlockBehaviour.Properties properties) {
        // The 30 is how many ticks the button stays pressed, which is 1.5 seconds at 20 ticks per
        // second.
        super(BlockSetType.OAK, 30,
                properties
                        .sound(SoundType.WOOD)
                        .strength(2.4f, 3.6f)
                        .noCollision()
                        .ignitedByLava()
                        .instrument(NoteBlockInstrument.BASS));
    }
}
