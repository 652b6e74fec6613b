// Stand-in for Minecraft's AxeItem: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class AxeItem extends Item {
    /** Log -> stripped log. Fabric's StrippableBlockRegistry.register puts its entries here. */
    public static final Map<Block, Block> STRIPPABLES = new HashMap<>();

    static {
        for (String wood : new String[] {"oak", "spruce", "birch", "jungle", "acacia", "dark_oak", "mangrove", "cherry", "pale_oak"}) {
            vanillaStrip(wood + "_log", "stripped_" + wood + "_log");
            vanillaStrip(wood + "_wood", "stripped_" + wood + "_wood");
        }
        for (String wood : new String[] {"crimson", "warped"}) {
            vanillaStrip(wood + "_stem", "stripped_" + wood + "_stem");
            vanillaStrip(wood + "_hyphae", "stripped_" + wood + "_hyphae");
        }
        vanillaStrip("bamboo_block", "stripped_bamboo_block");
    }

    private static void vanillaStrip(String from, String to) {
        Identifier a = Identifier.withDefaultNamespace(from), b = Identifier.withDefaultNamespace(to);
        if (BuiltInRegistries.BLOCK.containsKey(a) && BuiltInRegistries.BLOCK.containsKey(b))
            STRIPPABLES.putIfAbsent(BuiltInRegistries.BLOCK.getValue(a), BuiltInRegistries.BLOCK.getValue(b));
    }

    public AxeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.axe(material, attackDamage, attackSpeed));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        Block stripped = STRIPPABLES.get(state.getBlock());
        if (stripped == null) return InteractionResult.PASS;
        Player player = context.getPlayer();
        level.setBlock(pos, copyProperties(state, stripped.defaultBlockState()), 11);
        if (player != null) context.getItemInHand().hurtAndBreak(1, player, context.getHand());
        return InteractionResult.SUCCESS;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static BlockState copyProperties(BlockState from, BlockState to) {
        for (Property<?> old : from.getProperties()) {
            Property property = to.getBlock().getStateDefinition().getProperty(old.getName());
            if (property != null) to = to.setValue(property, (Comparable) from.getValue(old));
        }
        return to;
    }
}
