// Stand-in for Minecraft's BedBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

/** Named by the mod (instanceof, PART); the host registers no beds. */
public class BedBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<BedPart> PART = BlockStateProperties.BED_PART;

    public BedBlock(DyeColor color, Properties properties) {
        super(properties);
    }
}
