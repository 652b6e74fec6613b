/*
 * An unstackable item that hands a world position to MeteorLauncher.execute on every use: the
 * player's own position when used in the air, or the clicked block's position when used on a
 * block.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.world.meteor.MeteorLauncher;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class MeteoriteLauncherItem extends Item {

    public MeteoriteLauncherItem(Item.Properties properties) {
        super(properties.stacksTo(1));
    }

    @Override
    public InteractionResult use(Level world, Player entity, InteractionHand hand) {
        // Player coordinates are fractional, so the position passed here can lie anywhere inside a
        // block.
        MeteorLauncher.execute(world, entity.getX(), entity.getY(), entity.getZ());
        return InteractionResult.SUCCESS;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Returning SUCCESS stops the game from also calling use for the same click, so one click
        // gives one launch; block coordinates are whole numbers, so this passes the block's
        // minimum corner.
        MeteorLauncher.execute(context.getLevel(), context.getClickedPos().getX(), context.getClickedPos().getY(), context.getClickedPos().getZ());
        return InteractionResult.SUCCESS;
    }

}
