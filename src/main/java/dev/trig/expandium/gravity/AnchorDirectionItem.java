/*
 * Backs both the arrow items and the controller: an item with a fixed direction sets gravity
 * directly, and a null direction opens the controller screen. Only the server side acts, while
 * both sides report SUCCESS unless the player is a spectator.
 */
package dev.trig.expandium.gravity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class AnchorDirectionItem extends Item {
	private final Vec3 direction;
	/**
	 * Every such item stacks to one.
	 */
	public AnchorDirectionItem(Properties properties, Vec3 direction) { super(properties.stacksTo(1)); this.direction=direction; }

	@Override public InteractionResult use(Level level, Player player, InteractionHand hand) {
		if (player.isSpectator()) return InteractionResult.PASS;
		if (!level.isClientSide() && player instanceof ServerPlayer server) {
			if (direction == null) AnchorDirection.open(server, hand);
			else AnchorDirection.set(server, direction, true);
		}
		return InteractionResult.SUCCESS;
	}
	/**
	 * Clicks on blocks reuse use; a context without a player returns PASS.
	 */
	@Override public InteractionResult useOn(UseOnContext context) { return context.getPlayer()==null ? InteractionResult.PASS : use(context.getLevel(), context.getPlayer(), context.getHand()); }
}
