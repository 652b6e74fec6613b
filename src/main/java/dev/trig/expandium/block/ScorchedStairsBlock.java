/*
 * Declares wooden stairs whose base state is air, with hardness 2.1 and blast resistance 1.4 set
 * through strength.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;

public class ScorchedStairsBlock extends StairBlock {
    public ScorchedStairsBlock(BlockBehaviour.Properties settings) {
        super(Blocks.AIR.defaultBlockState(), settings
                .sound(SoundType.WOOD)
                .strength(2.1f, 1.4f)
                .ignitedByLava()
                .instrument(NoteBlockInstrument.BASS));
    }

    /**
     * Returns the same 1.4 that strength sets, so the resistance does not depend on the properties
     * passed in.
     */
    @Override
    public float getExplosionResistance() {
        return 1.4F;
    }
}
