// Stand-in for Minecraft's StandingSignBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.properties.WoodType;

public class StandingSignBlock extends SignBlock {

    public StandingSignBlock(WoodType type, Properties properties) {
        super(type, properties);
    }
}
