// Stand-in for Minecraft's ShovelItem: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.Set;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class ShovelItem extends Item {
    public ShovelItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.shovel(material, attackDamage, attackSpeed));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Flattening: grass and dirt under air become a dirt path
        return convertTop(context, "dirt_path", "grass_block", "dirt", "coarse_dirt", "podzol", "mycelium", "rooted_dirt");
    }

    static InteractionResult convertTop(UseOnContext context, String result, String... from) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        Identifier target = Identifier.withDefaultNamespace(result);
        if (context.getClickedFace() == Direction.DOWN || !level.getBlockState(pos.above()).isAir()
                || !BuiltInRegistries.BLOCK.containsKey(target)) return InteractionResult.PASS;
        Identifier id = BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock());
        if (!id.getNamespace().equals("minecraft") || !Set.of(from).contains(id.getPath())) return InteractionResult.PASS;
        level.setBlock(pos, BuiltInRegistries.BLOCK.getValue(target).defaultBlockState(), 11);
        if (context.getPlayer() != null) context.getItemInHand().hurtAndBreak(1, context.getPlayer(), context.getHand());
        return InteractionResult.SUCCESS;
    }
}
