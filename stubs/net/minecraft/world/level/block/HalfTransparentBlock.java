// Stand-in for Minecraft's HalfTransparentBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public class HalfTransparentBlock extends Block {
    public HalfTransparentBlock(Properties properties) {
        super(properties);
    }
}
