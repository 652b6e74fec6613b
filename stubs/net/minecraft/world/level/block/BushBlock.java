// Stand-in for Minecraft's BushBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public class BushBlock extends VegetationBlock implements BonemealableBlock {
    public BushBlock(Properties properties) {
        super(properties);
    }
}
