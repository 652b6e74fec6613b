// Stand-in for Minecraft's WallBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class WallBlock extends Block {
    public WallBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends WallBlock> codec() { return simpleCodec(WallBlock::new); }
}
