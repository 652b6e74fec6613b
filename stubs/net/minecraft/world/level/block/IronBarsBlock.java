// Stand-in for Minecraft's IronBarsBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends IronBarsBlock> codec() { return simpleCodec(IronBarsBlock::new); }
}
