// Stand-in for Minecraft's SoulFireBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public class SoulFireBlock extends BaseFireBlock {
    public SoulFireBlock(Properties properties) {
        super(properties, 2.0F);
    }
}
