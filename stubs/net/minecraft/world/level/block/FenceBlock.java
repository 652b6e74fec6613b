// Stand-in for Minecraft's FenceBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public class FenceBlock extends Block {
    public FenceBlock(Properties properties) {
        super(properties);
    }
}
