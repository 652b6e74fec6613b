/*
 * Single-stack item whose right-click, whether in the air or on a block, hands the player to
 * MeteorBounderUse.execute; there is no side check, so the action runs wherever these methods are
 * called.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.world.meteor.MeteorBounderUse;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class MeteoriteBounderItem extends Item {

    public MeteoriteBounderItem(Item.Properties properties) {
        super(properties.stacksTo(1));
    }

    /**
     * Fixed use time of 32 ticks for every stack, which bounds how long startUsingItem keeps the
     * item in use.
     */
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    /**
     * Zero mining speed against every block state.
     */
    public float getDestroySpeed(ItemStack stack, BlockState state) {
        return 0.0F;
    }

    @Override
    public InteractionResult use(Level world, Player entity, InteractionHand hand) {
        InteractionResult result = super.use(world, entity, hand);
        entity.startUsingItem(hand);
        MeteorBounderUse.execute(entity);
        return result;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // The base result is discarded; the action runs for the context's player and SUCCESS is
        // always returned.
        super.useOn(context);
        MeteorBounderUse.execute(context.getPlayer());
        return InteractionResult.SUCCESS;
    }

}
