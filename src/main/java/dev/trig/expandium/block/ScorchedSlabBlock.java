/*
 * Declares a wooden slab with the same settings as the other scorched pieces: wood sound, hardness
 * 1.4, blast resistance 2.1, lava ignition and a bass note.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ScorchedSlabBlock extends SlabBlock {
    public ScorchedSlabBlock(BlockBehaviour.Properties settings) {
        super(settings.sound(SoundType.WOOD).strength(1.4f, 2.1f).ignitedByLava().instrument(NoteBlockInstrument.BASS));
    }
}
