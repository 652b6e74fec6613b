// Stand-in for Minecraft's IronBarsBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public class IronBarsBlock extends Block {
    public IronBarsBlock(Properties properties) {
        super(properties);
    }
}
