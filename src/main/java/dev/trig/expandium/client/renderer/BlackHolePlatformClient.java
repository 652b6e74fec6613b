/*
 * Moves the local player along with the debris platform under it, once at the start and once at
 * the end of every client tick. Each pass first applies the platform's displacement since the
 * previously recorded position, then re-selects the supporting platform and records its current
 * position. That order matters: follow needs the position saved by the previous remember.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.world.blackhole.BlackHoleDebris;
import dev.trig.expandium.world.blackhole.BlackHolePlatforms;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** Carries the local player along with the debris platform it stands on. */
public final class BlackHolePlatformClient {
	private static BlackHoleDebris platform;
	private static Vec3 previous;

	private BlackHolePlatformClient() {}

	private static void follow(Minecraft client) {
		if (platform == null || previous == null || platform.isRemoved() || platform.level() != client.level) return;
		Vec3 displacement = platform.position().subtract(previous);
		// Shifting the current box back by the displacement rebuilds where the platform stood when
		// its position was recorded.
		AABB oldBox = platform.getBoundingBox().move(displacement.scale(-1.0));
		BlackHolePlatforms.carryClient(client.player, oldBox, displacement);
	}

	private static void remember(Minecraft client) {
		// Keeps the current platform while it still supports the player; otherwise it searches the
		// level for a new one.
		if (platform == null || platform.isRemoved() || platform.level() != client.level
				|| !BlackHolePlatforms.supports(client.player, platform.getBoundingBox()))
			platform = BlackHolePlatforms.support(client.level, client.player);
		previous = platform == null ? null : platform.position();
	}

	public static void load() {
		ClientTickEvents.START_CLIENT_TICK.register(client -> {
			// Without a level or player, tracking is dropped, so no stale displacement is applied
			// later.
			if (client.level == null || client.player == null) { platform = null; previous = null; return; }
			follow(client);
			remember(client);
		});
		ClientTickEvents.END_CLIENT_TICK.register(client -> {
			if (client.level == null || client.player == null) { platform = null; previous = null; return; }
			follow(client);
			remember(client);
		});
	}
}
