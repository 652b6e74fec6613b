/*
 * Declares a wooden button on the oak block set that stays pressed for 30 ticks, which is 1.5
 * seconds; having no collision lets entities pass through it, and lava can set it alight.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ScorchedButtonBlock extends ButtonBlock {
    public ScorchedButtonBlock(BlockBehaviour.Properties settings) {
        super(BlockSetType.OAK, 30, settings
                .sound(SoundType.WOOD)
                .strength(1.4f, 2.1f)
                .noCollision()
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS));
    }
}
