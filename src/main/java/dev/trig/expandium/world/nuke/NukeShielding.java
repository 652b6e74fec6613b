/*
 * Returns the fraction of fallout that reaches a target point from a source, used to scale each
 * zone's strength.
 */
package dev.trig.expandium.world.nuke;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/** Counts blast-resistant solid layers between a burst and a sampled point. */
public final class NukeShielding {
	public static double transmission(ServerLevel level, Vec3 source, Vec3 target) {
		int[] layers = {0};
		BlockGetter.traverseBlocks(source, target, level, (world, pos) -> {
			BlockState state = world.getBlockState(pos);
			// The walk stops at the second qualifying block, because more layers cannot lower the
			// result below zero.
			if (state.isSolid() && state.getBlock().getExplosionResistance() >= 1200.0F && ++layers[0] >= 2) {
				return Boolean.TRUE;
			}
			return null;
		}, world -> Boolean.FALSE);
		return layers[0] >= 2 ? 0.0 : layers[0] == 1 ? 0.10 : 1.0;
	}
}
