// Stand-in for Minecraft's CropBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

/** Named by the mod (instanceof); the host registers no crops. */
public class CropBlock extends VegetationBlock implements BonemealableBlock {
    public CropBlock(Properties properties) {
        super(properties);
    }
}
