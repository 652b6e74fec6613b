// Stand-in for Minecraft's TallGrassBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public class TallGrassBlock extends VegetationBlock implements BonemealableBlock {
    public TallGrassBlock(Properties properties) {
        super(properties);
    }
}
