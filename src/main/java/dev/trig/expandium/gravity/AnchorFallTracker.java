/*
 * Accumulates a player's fall distance along their current gravity direction across one movement,
 * bracketed by begin and finish, and on landing passes it to the block's fallOn. begin returns the
 * position that finish needs as before. The total restarts whenever the player, level or direction
 * changes, or gravity is inactive.
 */
package dev.trig.expandium.gravity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public final class AnchorFallTracker {
	private Player owner; private Level world; private Vec3 direction; private double distance;
	public void reset() { owner = null; world = null; direction = null; distance = 0; }

	public Vec3 begin(Player player) {
		Vec3 down = AnchorGravity.direction(player);
		// A squared distance above 1e-12 treats the direction as changed.
		if (owner != player || world != player.level() || direction == null || direction.distanceToSqr(down) > 1.0E-12) distance = 0;
		owner = player; world = player.level(); direction = down;
		if (!AnchorGravity.active(player)) distance = 0;
		return player.position();
	}

	public void finish(Player player, Vec3 before) {
		if (before == null || owner != player || !AnchorGravity.active(player)) { reset(); return; }
		// Water, lava, climbables, elytra flight and slow falling all clear the total.
		if (player.isInWater() || player.isInLava() || player.onClimbable() || player.isFallFlying() || player.hasEffect(MobEffects.SLOW_FALLING)) { distance = 0; return; }
		Vec3 motion = player.position().subtract(before);
		double inward = motion.dot(direction);
		// Motion against gravity beyond 1e-7 clears the total; otherwise the inward part is added.
		// For example, direction (0,-1,0) and motion (0,-0.5,0) add 0.5.
		if (inward < -1.0E-7) distance = 0; else distance += Math.max(0, inward);
		Vec3 probe = direction.scale(1.0E-4);
		Vec3 allowed = Entity.collideBoundingBox(player, probe, player.getBoundingBox(), player.level(), player.level().getEntityCollisions(player, player.getBoundingBox().expandTowards(probe)));
		// A 1e-4 probe along gravity that collision shortens below 0.000099 means the player rests
		// on something in that direction.
		if (player.onGround() && allowed.dot(direction) < 0.000099) {
			// The total is cleared before fallOn, so each landing is applied only once.
			double landedDistance = distance; distance = 0;
			if (landedDistance > 0) {
				BlockPos pos = player.getOnPos(); BlockState state = player.level().getBlockState(pos);
				state.getBlock().fallOn(player.level(), state, pos, player, landedDistance);
			}
		}
	}
}
