/*
 * Declares a wooden fence gate that takes its open and close sounds from the oak wood type, with
 * hardness 1.4, blast resistance 2.1, lava ignition, a bass note and forced solidity.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;

public class ScorchedFenceGateBlock extends FenceGateBlock {
    public ScorchedFenceGateBlock(BlockBehaviour.Properties settings) {
        super(WoodType.OAK, settings
                .sound(SoundType.WOOD)
                .strength(1.4f, 2.1f)
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS)
                .forceSolidOn());
    }
}
