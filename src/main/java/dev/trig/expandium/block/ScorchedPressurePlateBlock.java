/*
 * Declares a wooden pressure plate built on the oak block set, which sets its click sounds and
 * which entities press it; it has hardness 1.4, resistance 2.1, lava ignition and forced solidity.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ScorchedPressurePlateBlock extends PressurePlateBlock {
    public ScorchedPressurePlateBlock(BlockBehaviour.Properties settings) {
        super(BlockSetType.OAK, settings
                .sound(SoundType.WOOD)
                .strength(1.4f, 2.1f)
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS)
                .forceSolidOn());
    }
}
