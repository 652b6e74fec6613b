// Stand-in for Minecraft's AxeItem: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class AxeItem extends Item {
    /** Log -> stripped log. Fabric's StrippableBlockRegistry.register puts its entries here. */
    public static final Map<Block, Block> STRIPPABLES = new HashMap<>();

    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.axe(material, attackDamage, attackSpeed));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Only log stripping is handled, with no sound or game event; vanilla's axe also scrapes
        // and unwaxes copper.
        Block stripped = STRIPPABLES.get(state.getBlock());
        if (stripped == null) return InteractionResult.PASS;
        Player player = context.getPlayer();
        level.setBlock(pos, stripped.defaultBlockState().setValue(BlockStateProperties.AXIS, state.getValue(BlockStateProperties.AXIS)), 11);
        if (player != null) context.getItemInHand().hurtAndBreak(1, player, context.getHand());
        return InteractionResult.SUCCESS;
    }
}
