/*
 * Both use paths funnel into use(), so clicks in the air and on blocks behave the same. The yield
 * set at construction is final and is the only variant data passed on to targeting.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.network.NukeTargetingNetwork;
import dev.trig.expandium.world.nuke.NukeYield;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

/**
 * Nuke item. {@link #yield} picks the variant; using it on the server opens
 * nuke targeting for the player.
 */
public class NukeItem extends Item {
    public final NukeYield yield;

    /**
     * Yield defaults to KT_500 when no variant is given.
     */
    public NukeItem(Properties pProperties) {
        this(pProperties, NukeYield.KT_500);
    }

    public NukeItem(Properties pProperties, NukeYield yield) {
        super(pProperties.stacksTo(1));
        this.yield = yield;
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The client reports SUCCESS without opening anything, which leaves targeting to the
        // server-side call.
        if (level.isClientSide()) return InteractionResult.SUCCESS;
        // Returns FAIL when the player is not a ServerPlayer or when open returns false, so the
        // result shows whether targeting actually opened.
        return player instanceof ServerPlayer server && NukeTargetingNetwork.open(server, hand, yield)
                ? InteractionResult.SUCCESS : InteractionResult.FAIL;
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        // A block click without a player fails; otherwise the clicked block is ignored and the
        // normal use path runs.
        return context.getPlayer() == null ? InteractionResult.FAIL
                : use(context.getLevel(), context.getPlayer(), context.getHand());
    }
}
