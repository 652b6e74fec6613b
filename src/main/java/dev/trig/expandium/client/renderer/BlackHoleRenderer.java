/*
 * Each frame extractRenderState copies the entity id and horizon radius into a State, and submit
 * then works only from that snapshot. The id is checked against BlackHoleLensing before any
 * geometry is built, and the radius scales a unit sphere assembled vertex by vertex in
 * sphereVertex.
 */
package dev.trig.expandium.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.trig.expandium.world.blackhole.BlackHoleEntity;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.phys.AABB;

/** Renders the black hole's horizon as a black sphere unless the lensing pass draws its shadow. */
public class BlackHoleRenderer extends EntityRenderer<BlackHoleEntity, BlackHoleRenderer.State> {
	public static class State extends EntityRenderState { public int entityId; public float radius; }

	public BlackHoleRenderer(EntityRendererProvider.Context context) { super(context); }

	@Override
	protected AABB getBoundingBoxForCulling(BlackHoleEntity e) {
		// A zero-size box at the entity position grows by twice size() on every side, so a size of
		// 1.5 gives a 6-block cube.
		return new AABB(e.position(), e.position()).inflate(e.size() * 2.0F);
	}

	@Override public State createRenderState() { return new State(); }

	@Override
	public void extractRenderState(BlackHoleEntity e, State s, float partial) {
		super.extractRenderState(e, s, partial);
		s.entityId = e.getId();
		// The radius is narrowed to float here, so submit never needs the entity itself.
		s.radius = (float) e.horizonRadius();
	}

	@Override
	public void submit(State state, PoseStack stack, SubmitNodeCollector collector, CameraRenderState camera) {
		// Draw the opaque core only when the lensing pass does not render the shadow itself.
		if (!BlackHoleLensing.rendersShadow(state.entityId)) {
			float r = state.radius;
			collector.submitCustomGeometry(stack, RenderTypes.entitySolid(
					Identifier.parse("expandium:textures/entity/black_hole.png")), (pose, v) -> {
				// 16×32 latitude/longitude sphere, each quad emitted with both windings.
				final int lat = 16, lon = 32;
				for (int φ = 0; φ < lat; ++φ) for (int θ = 0; θ < lon; ++θ) {
					// Latitude runs from -π/2 at the bottom pole to π/2 at the top, so the first
					// band spans -π/2 to -π/2 + π/16.
					double φ0 = -Math.PI / 2 + Math.PI * φ / lat, φ1 = -Math.PI / 2 + Math.PI * (φ + 1) / lat;
					double θ0 = Math.PI * 2 * θ / lon, θ1 = Math.PI * 2 * (θ + 1) / lon;
					sphereVertex(v, pose, r, φ0, θ0); sphereVertex(v, pose, r, φ1, θ0); sphereVertex(v, pose, r, φ1, θ1); sphereVertex(v, pose, r, φ0, θ1);
					// The reversed order gives each quad the opposite facing, so the sphere still
					// shows from inside.
					sphereVertex(v, pose, r, φ0, θ1); sphereVertex(v, pose, r, φ1, θ1); sphereVertex(v, pose, r, φ1, θ0); sphereVertex(v, pose, r, φ0, θ0);
				}
			});
		}
		// The base submission runs whether or not the sphere was drawn.
		super.submit(state, stack, collector, camera);
	}

	private static void sphereVertex(VertexConsumer v, PoseStack.Pose p, float r, double φ, double θ) {
		// The direction has length 1, so it also serves as the outward normal, for example (0, 1,
		// 0) at φ = π/2.
		float x = (float) (Math.cos(φ) * Math.cos(θ)), y = (float) Math.sin(φ), z = (float) (Math.cos(φ) * Math.sin(θ));
		// The vertex is opaque black with a fixed texture coordinate, and full packed light keeps
		// world lighting from tinting it.
		v.addVertex(p, r * x, r * y, r * z).setColor(0, 0, 0, 0xFF).setUv(.5f, .5f)
				.setOverlay(OverlayTexture.NO_OVERLAY).setLight(0xF000F0).setNormal(p, x, y, z);
	}
}
