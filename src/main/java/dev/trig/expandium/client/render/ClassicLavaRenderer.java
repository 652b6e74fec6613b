/*
 * Registers the classic lava textures with Fabric's fluid rendering registry for the still and
 * flowing classic lava blocks.
 */
package dev.trig.expandium.client.render;

import dev.trig.expandium.world.alpha.ClassicTerrainBlocks;

import net.fabricmc.fabric.api.client.render.fluid.v1.FluidRenderingRegistry;
import net.minecraft.client.renderer.block.FluidModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;

public final class ClassicLavaRenderer {
	public static void load() {
		// The still texture comes first and then the flowing one. The remaining two model slots
		// are passed as null.
		FluidRenderingRegistry.register(ClassicTerrainBlocks.STILL_LAVA, ClassicTerrainBlocks.FLOWING_LAVA, new FluidModel.Unbaked(
				new Material(Identifier.parse("expandium:block/classic_lava_still")),
				new Material(Identifier.parse("expandium:block/classic_lava_flow")), null, null));
	}
}
