/*
 * Declares a wooden fence gate that uses the oak wood type for its open and close sounds, with
 * hardness 2, blast resistance 3, lava ignition, a bass note and forced solidity.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;

public class WhiteOakFenceGateBlock extends FenceGateBlock {
    public WhiteOakFenceGateBlock(BlockBehaviour.Properties settings) {
        super(WoodType.OAK, settings
                .sound(SoundType.WOOD)
                .strength(2.0f, 3.0f)
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS)
                .forceSolidOn());
    }
}
