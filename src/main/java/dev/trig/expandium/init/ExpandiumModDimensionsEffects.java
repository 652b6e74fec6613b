/*
 * This is a client-only entry point that passes client setup on to the classic world dimension
 * effects class.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.client.dimension.ClassicWorldDimensionEffects;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class ExpandiumModDimensionsEffects {
	public static void clientLoad() {
		ClassicWorldDimensionEffects.clientLoad();
	}
}
