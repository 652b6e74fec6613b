/*
 * Stone-type button that matches blue pearl granite's sound, hardness and tool requirement, with
 * no collision.
 */
package dev.trig.expandium.block;

import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public class BluePearlGraniteButtonBlock extends ButtonBlock {
    public BluePearlGraniteButtonBlock(BlockBehaviour.Properties properties) {
        // 20 is how many ticks the button stays pressed, one second at the normal tick rate.
        super(BlockSetType.STONE,20, properties.sound(SoundType.DEEPSLATE).strength(2.3F, 900F).requiresCorrectToolForDrops().noCollision());
    }

}
