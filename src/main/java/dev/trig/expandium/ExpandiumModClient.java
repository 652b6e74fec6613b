/*
 * Client-side startup: it registers config and volcano networking, installs the client player
 * supplier used by common code, then loads the client model, renderer, particle, screen and
 * dimension-effect hooks. Last, it registers global receivers for the two variable sync payloads,
 * each forwarding to its message's handleData.
 */
package dev.trig.expandium;

import dev.trig.expandium.client.SolarClient;
import dev.trig.expandium.client.VolcanoClient;
import dev.trig.expandium.client.WoodComplementsClient;
import dev.trig.expandium.client.particle.NukeBlastClient;
import dev.trig.expandium.client.render.ClassicLavaRenderer;
import dev.trig.expandium.client.renderer.BlackHoleClient;
import dev.trig.expandium.client.screen.ExpandiumSettingsScreen;
import dev.trig.expandium.client.screen.NukeTargetingClient;
import dev.trig.expandium.config.ConfigNetwork;
import dev.trig.expandium.init.ExpandiumModArmorModels;
import dev.trig.expandium.init.ExpandiumModBlocksRenderers;
import dev.trig.expandium.init.ExpandiumModDimensionsEffects;
import dev.trig.expandium.init.ExpandiumModEntityRenderers;
import dev.trig.expandium.init.ExpandiumModFluids;
import dev.trig.expandium.init.ExpandiumModModels;
import dev.trig.expandium.network.ExpandiumModVariables;
import dev.trig.expandium.network.VolcanoEffects;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;

@Environment(EnvType.CLIENT)
public class ExpandiumModClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		ConfigNetwork.register();

		VolcanoEffects.register();

		ExpandiumSettingsScreen.load();
		// Replaces ExpandiumMod's default null supplier. The lambda reads Minecraft's current
		// player on each call rather than capturing a value now, so it returns null while no world
		// is loaded and follows the player across worlds.
		ExpandiumMod.setClientPlayerSupplier(() -> Minecraft.getInstance().player);

		ExpandiumModModels.clientLoad();
		WoodComplementsClient.load();
		ExpandiumModBlocksRenderers.clientLoad();
		ExpandiumModArmorModels.clientLoad();
		ExpandiumModEntityRenderers.clientLoad();
		BlackHoleClient.load();
		ExpandiumModFluids.clientLoad();
		ClassicLavaRenderer.load();
		SolarClient.load();
		VolcanoClient.load();
		NukeBlastClient.load();
		NukeTargetingClient.load();
		ExpandiumModDimensionsEffects.clientLoad();

		// Receivers for the variable sync messages (see ExpandiumModVariables.java)
		ClientPlayNetworking.registerGlobalReceiver(ExpandiumModVariables.SavedDataSyncMessage.TYPE, (payload, context) -> ExpandiumModVariables.SavedDataSyncMessage.handleData(payload, context));
		ClientPlayNetworking.registerGlobalReceiver(ExpandiumModVariables.PlayerVariablesSyncMessage.TYPE, (payload, context) -> ExpandiumModVariables.PlayerVariablesSyncMessage.handleData(payload, context));
	}
}
