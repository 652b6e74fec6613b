/*
 * Adds a full-screen lensing pass for black holes in two steps. extract picks up to four visible
 * BlackHoleEntity instances, ranked by apparent size. It stores an immutable Frame with the
 * projection, its inverse and each lens as a view-space offset, and records the chosen entity ids
 * for rendersShadow. render later reads that Frame, copies the main colour target into a private
 * scene texture and writes the uniforms. It then draws the lensing shader over the main target,
 * sampling the copy and the depth. clear drops the snapshot; close also frees the texture and the
 * uniform buffer.
 */
package dev.trig.expandium.client.renderer;

import com.mojang.blaze3d.PrimitiveTopology;
import com.mojang.blaze3d.buffers.Std140Builder;
import com.mojang.blaze3d.pipeline.BindGroupLayout;
import com.mojang.blaze3d.pipeline.ColorTargetState;
import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.UniformType;
import com.mojang.blaze3d.systems.CommandEncoder;
import com.mojang.blaze3d.systems.GpuDevice;
import com.mojang.blaze3d.systems.RenderPass;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.FilterMode;
import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

import dev.trig.expandium.world.blackhole.BlackHoleEntity;
import dev.trig.expandium.world.blackhole.BlackHoleOptics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MappableRingBuffer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.system.MemoryStack;

public final class BlackHoleLensing {
    private static final int MAX_LENSES = 4;
    /**
     * Matches the layout written in render: two mat4 at 64 bytes each, one vec4 at 16, and
     * MAX_LENSES vec4 at 16 each, giving 128 + 16 + 64 = 208.
     */
    private static final int UNIFORM_BYTES = 208;
    private static final int UNIFORM_USAGE = 138;
    /**
     * The sampler and uniform names declared here must match the ones bound in render.
     */
    private static final RenderPipeline PIPELINE = RenderPipeline.builder()
            .withLocation(Identifier.parse("expandium:pipeline/black_hole_lensing"))
            .withVertexShader(Identifier.parse("minecraft:core/screenquad"))
            .withFragmentShader(Identifier.parse("expandium:post/black_hole_lensing"))
            .withBindGroupLayout(BindGroupLayout.builder()
                    .withSampler("SceneSampler")
                    .withSampler("DepthSampler")
                    .withUniform("LensingConfig", UniformType.UNIFORM_BUFFER)
                    .build())
            .withColorTargetState(ColorTargetState.DEFAULT)
            .withCull(false)
            .withPrimitiveTopology(PrimitiveTopology.TRIANGLES)
            .build();

    /**
     * score is the radius-to-distance ratio used for ranking. eye holds the view-space offset in
     * units of the radius in xyz, with the radius in w.
     */
    private record Lens(Vector4f eye, double score, int entityId) {
    }

    private record Frame(Matrix4f projection, Matrix4f inverse, Vector4f[] lenses) {
    }

    /**
     * Written by extract and clear. render reads it once into a local, so a clear in between
     * cannot swap the snapshot out mid-draw.
     */
    private static volatile Frame frame;
    private static volatile Set<Integer> lensedEntityIds = Set.of();
    /**
     * GPU resources owned here, created lazily in render and released by releaseScene or close.
     */
    private static GpuTexture scene;
    private static GpuTextureView sceneView;
    private static MappableRingBuffer uniforms;

    private BlackHoleLensing() {
    }

    public static void clear() {
        frame = null;
        lensedEntityIds = Set.of();
    }

    /**
     * True only for ids chosen by the last extract, so for at most MAX_LENSES holes.
     */
    public static boolean rendersShadow(final int entityId) {
        return lensedEntityIds.contains(entityId);
    }

    public static void extract(final GameRenderer renderer, final DeltaTracker delta, final boolean renderLevel) {
        final Minecraft client = Minecraft.getInstance();
        // Skipped level rendering or a missing level clears the snapshot, so render draws nothing.
        if (!renderLevel || client.level == null) {
            clear();
            return;
        }
        final CameraRenderState camera = renderer.gameRenderState().levelRenderState.cameraRenderState;
        if (camera == null || !camera.initialized) {
            clear();
            return;
        }

        final var lenses = new ArrayList<Lens>();
        final float partial = renderer.mainCamera().getCameraEntityPartialTicks(delta);
        for (final Entity entity : client.level.entitiesForRendering()) {
            // The negated comparison also drops a NaN size, since NaN > 0 is false.
            if (!(entity instanceof BlackHoleEntity hole) || hole.isRemoved() || !(hole.size() > 0.0F)) {
                continue;
            }
            final double radius = hole.size();
            final Vec3 relative = hole.getPosition(partial).subtract(camera.pos);
            final double distance = relative.length();
            // Flooring the distance at radius * 0.001 caps the ratio at 1000 and avoids dividing
            // by zero when the camera sits at the centre.
            final double ratio = radius / Math.max(radius * 0.001, distance);
            // Apparent size in pixels of window height; holes under 0.35 are skipped. Radius 1 at
            // distance 5000 on a 1080-pixel window gives 0.0002 * 1080 = 0.216, so it is skipped;
            // radius 2 at 100 gives 21.6, so it is kept.
            final double projected = ratio * client.getWindow().getHeight();
            if (projected < 0.35) {
                continue;
            }
            // Camera-relative offset in units of the hole's radius, rotated into view space.
            final Vector3f eye = new Vector3f(
                    (float) (relative.x / radius),
                    (float) (relative.y / radius),
                    (float) (relative.z / radius));
            // transformDirection applies only the rotation, so the offset stays in radius units.
            camera.viewRotationMatrix.transformDirection(eye);
            lenses.add(new Lens(new Vector4f(eye, (float) radius), ratio, hole.getId()));
        }
        if (lenses.isEmpty()) {
            clear();
            return;
        }
        // Largest first. Both the id set and packLenses take the head of this order, so the shadow
        // ids and the shader lenses are the same holes.
        lenses.sort(Comparator.comparingDouble(Lens::score).reversed());
        final var ids = new HashSet<Integer>();
        for (int i = 0; i < Math.min(MAX_LENSES, lenses.size()); i++) {
            ids.add(lenses.get(i).entityId());
        }
        lensedEntityIds = Set.copyOf(ids);

        final Matrix4f projection = new Matrix4f(camera.projectionMatrix);
        frame = new Frame(projection, new Matrix4f(projection).invert(), packLenses(lenses));
    }

    private static Vector4f[] packLenses(final List<Lens> lenses) {
        // Unused slots are zero vectors, so their radius in w is 0.
        final var values = new Vector4f[MAX_LENSES];
        for (int i = 0; i < MAX_LENSES; i++) {
            values[i] = i < lenses.size() ? lenses.get(i).eye() : new Vector4f();
        }
        return values;
    }

    public static void render(final GameRenderer renderer) {
        final Frame current = frame;
        if (current == null) {
            return;
        }
        final RenderTarget target = renderer.mainRenderTarget();
        // Nothing is drawn until the target has a size, a colour texture and a depth view.
        if (target.width <= 0 || target.height <= 0 || target.getColorTexture() == null || target.getDepthTextureView() == null) {
            return;
        }
        final GpuDevice device = RenderSystem.getDevice();
        // Recreated whenever the target size or colour format changes, so the copy below fits; the
        // old texture is released first.
        if (scene == null || scene.getWidth(0) != target.width || scene.getHeight(0) != target.height
                || scene.getFormat() != target.getColorTexture().getFormat()) {
            releaseScene();
            scene = device.createTexture(
                    "Expandium black hole scene",
                    5,
                    target.getColorTexture().getFormat(),
                    target.width,
                    target.height,
                    1,
                    1);
            sceneView = device.createTextureView(scene);
        }
        if (uniforms == null) {
            uniforms = new MappableRingBuffer(() -> "Expandium black hole lens uniforms", UNIFORM_USAGE, UNIFORM_BYTES);
        }

        final CommandEncoder encoder = device.createCommandEncoder();
        // The pass writes into the main colour target while sampling the scene, so it reads this
        // copy taken before the pass.
        encoder.copyTextureToTexture(target.getColorTexture(), scene, 0, 0, 0, 0, 0, target.width, target.height);
        try (MemoryStack stack = MemoryStack.stackPush()) {
            // The order must match UNIFORM_BYTES: projection, inverse, then width, height, horizon
            // fraction and a 1 or 0 flag for zero-to-one depth, then the four lens vectors.
            final Std140Builder data = Std140Builder.onStack(stack, UNIFORM_BYTES)
                    .putMat4f(current.projection())
                    .putMat4f(current.inverse())
                    .putVec4(
                            target.width,
                            target.height,
                            (float) BlackHoleOptics.HORIZON_FRACTION,
                            device.getDeviceInfo().isZZeroToOne() ? 1.0F : 0.0F);
            for (final Vector4f lens : current.lenses()) {
                data.putVec4(lens);
            }
            encoder.writeToBuffer(uniforms.currentBuffer().slice(), data.get());
        }

        // No depth attachment; depth is only sampled.
        try (RenderPass pass = encoder.createRenderPass(() -> "Expandium black hole lensing", target.getColorTextureView(), Optional.empty())) {
            pass.setPipeline(PIPELINE);
            pass.setUniform("LensingConfig", uniforms.currentBuffer());
            final GpuSampler sampler = RenderSystem.getSamplerCache().getClampToEdge(FilterMode.LINEAR);
            // Scene colour is filtered linearly, while depth uses nearest filtering so
            // neighbouring depth values are not blended.
            pass.bindTexture("SceneSampler", sceneView, sampler);
            pass.bindTexture(
                    "DepthSampler",
                    target.getDepthTextureView(),
                    RenderSystem.getSamplerCache().getClampToEdge(FilterMode.NEAREST));
            // Three vertices and one instance, with no vertex buffer bound.
            pass.draw(3, 1, 0, 0);
        }
        // Advances the ring, so the next frame writes a different buffer from the one just
        // submitted.
        uniforms.rotate();
    }

    private static void releaseScene() {
        // The view is closed before the texture it was created from.
        if (sceneView != null) {
            sceneView.close();
            sceneView = null;
        }
        if (scene != null) {
            scene.close();
            scene = null;
        }
    }

    /**
     * A later render recreates the texture and buffer if extract stores a new frame.
     */
    public static void close() {
        clear();
        releaseScene();
        if (uniforms != null) {
            uniforms.close();
            uniforms = null;
        }
    }
}
