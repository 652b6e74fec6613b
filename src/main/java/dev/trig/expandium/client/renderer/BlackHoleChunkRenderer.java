/*
 * Renders black hole chunk entities by supplying only a plain EntityRenderState, with no drawing
 * beyond what the base EntityRenderer does.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.world.blackhole.BlackHoleChunk;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public final class BlackHoleChunkRenderer extends EntityRenderer<BlackHoleChunk, EntityRenderState> {
	public BlackHoleChunkRenderer(EntityRendererProvider.Context ctx) {
		super(ctx);
	}

	@Override
	public EntityRenderState createRenderState() {
		// A fresh, empty state is created for each call.
		return new EntityRenderState();
	}
}
