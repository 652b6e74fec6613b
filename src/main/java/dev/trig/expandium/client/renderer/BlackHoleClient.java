/*
 * Sets up the client side of black holes. load starts the diagnostics, mining, platform and
 * ambience loaders and registers renderers for the chunk, hole and debris entities. It also
 * installs a receiver that applies pull packets to the local player.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.world.blackhole.BlackHoleFeature;
import dev.trig.expandium.world.blackhole.BlackHolePhysics;
import dev.trig.expandium.world.blackhole.BlackHolePlatforms;
import dev.trig.expandium.world.blackhole.BlackHolePlayerPull;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.player.LocalPlayer;

public final class BlackHoleClient {
	public static void load() {
		BlackHoleDiagnosticsClient.load();
		// The packet is handled on the client thread through execute, because the player's motion
		// is changed there.
		ClientPlayNetworking.registerGlobalReceiver(BlackHolePlayerPull.TYPE, (pull, context) -> context.client().execute(() -> {
			LocalPlayer player = context.client().player;
			// The impulse applies only to players who are neither creative nor spectator, who are
			// in the packet's dimension, and who have no platform support beneath them.
			if (player != null && !player.isCreative() && !player.isSpectator()
					&& player.level().dimension().identifier().equals(pull.dimension())
					&& BlackHolePlatforms.support(player.level(), player) == null)
				player.setDeltaMovement(BlackHolePhysics.playerVelocity(player.getDeltaMovement(), pull.impulse()));
		}));
		EntityRendererRegistry.register(BlackHoleFeature.CHUNK, BlackHoleChunkRenderer::new);
		BlackHoleMiningClient.load();
		BlackHolePlatformClient.load();
		BlackHoleAmbience.load();
		EntityRendererRegistry.register(BlackHoleFeature.HOLE, BlackHoleRenderer::new);
		EntityRendererRegistry.register(BlackHoleFeature.DEBRIS, BlackHoleDebrisRenderer::new);
	}
}
