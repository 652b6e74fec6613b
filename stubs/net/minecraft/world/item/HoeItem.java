// Stand-in for Minecraft's HoeItem: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class HoeItem extends Item {
    public HoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.hoe(material, attackDamage, attackSpeed));
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Tilling: dirt and grass under air become farmland
        return ShovelItem.convertTop(context, "farmland", "dirt", "grass_block", "dirt_path", "coarse_dirt");
    }
}
