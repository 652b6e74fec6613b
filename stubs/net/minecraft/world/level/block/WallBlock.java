// Stand-in for Minecraft's WallBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public class WallBlock extends Block {
    public WallBlock(Properties properties) {
        super(properties);
    }
}
