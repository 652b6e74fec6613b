/*
 * Baobab wooden button with oak set-type behaviour, wood sound, no collision, lava ignition and a
 * bass note-block sound.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class BaobabButtonBlock extends ButtonBlock {
    public BaobabButtonBlock(Properties properties) {
        // 30 is how many ticks the button stays pressed.
        super(BlockSetType.OAK,30, properties.sound(SoundType.WOOD).strength(2.0F, 3.0F).noCollision().ignitedByLava().instrument(NoteBlockInstrument.BASS));
    }


}
