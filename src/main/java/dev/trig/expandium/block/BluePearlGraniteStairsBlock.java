/*
 * Stair form of blue pearl granite with deepslate sound, hardness 2.3 and a correct-tool
 * requirement.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class BluePearlGraniteStairsBlock extends StairBlock {
    public BluePearlGraniteStairsBlock(BlockBehaviour.Properties properties) {
        super(Blocks.AIR.defaultBlockState(), properties.sound(SoundType.DEEPSLATE).strength(2.3F, 900F).requiresCorrectToolForDrops());
    }

    /**
     * Fixed at 900 to match the properties value, rather than any resistance StairBlock derives
     * from the air base state given above.
     */
    @Override
    public float getExplosionResistance() {
        return 900F;
    }

}
