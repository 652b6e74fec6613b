/*
 * Renders six 384×384 cube-face textures around the camera position, each a 92° square perspective
 * view, from a snapshot of loaded sections, entities and block entities. The snapshot is built by
 * extract. A later capture reads it, swaps it into the shared level render state, renders a few
 * faces into the face targets, then restores the main-pass state in a finally block. While a face
 * renders, captureTarget names the target being drawn, and capturing() reports that. Any failure
 * sets failed, which stops further snapshots and captures until reset or close.
 */
package dev.trig.expandium.client.renderer;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.ProjectionType;
import com.mojang.blaze3d.buffers.GpuBufferSlice;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.pipeline.TextureTarget;
import com.mojang.blaze3d.resource.GraphicsResourceAllocator;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTextureView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.client.RotatingSectionStorage;
import net.minecraft.client.SectionUpdateTracker;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.ProjectionMatrixBuffer;
import net.minecraft.client.renderer.ViewArea;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.chunk.RenderRegionCache;
import net.minecraft.client.renderer.chunk.RenderSectionRegion;
import net.minecraft.client.renderer.chunk.SectionRenderDispatcher;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.client.renderer.state.OptionsRenderState;
import net.minecraft.client.renderer.state.level.BlockBreakingRenderState;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.state.level.LevelRenderState;
import net.minecraft.client.renderer.state.level.SectionUpdateRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.slf4j.LoggerFactory;

/** Six wide-FOV cube faces captured around the camera in an untilted frame. */
public final class BlackHolePanorama {
	/**
	 * Width and height in pixels of every square face target.
	 */
	public static final int FACE_SIZE = 384;
	/**
	 * Slightly wider than the 90° a cube face spans, so each face reaches 1° past its edges and
	 * neighbouring faces overlap.
	 */
	private static final float FACE_FOV = (float) Math.toRadians(92.0);
	/**
	 * Face index order is +X, −X, +Y, −Y, +Z, −Z; the same index selects the target in faces and
	 * the up vector in UPS.
	 */
	private static final Vector3f[] DIRECTIONS = {
			new Vector3f(1, 0, 0), new Vector3f(-1, 0, 0),
			new Vector3f(0, 1, 0), new Vector3f(0, -1, 0),
			new Vector3f(0, 0, 1), new Vector3f(0, 0, -1)
	};
	/**
	 * The ±Y faces look along the usual up axis, so they use ±Z as up to keep the look-at basis
	 * well defined.
	 */
	private static final Vector3f[] UPS = {
			new Vector3f(0, 1, 0), new Vector3f(0, 1, 0),
			new Vector3f(0, 0, 1), new Vector3f(0, 0, -1),
			new Vector3f(0, 1, 0), new Vector3f(0, 1, 0)
	};

	/**
	 * Immutable lists built by extract and only read by capture.
	 */
	private record Snapshot(
			List<SectionRenderDispatcher.RenderSection> sections,
			List<EntityRenderState> entities,
			List<BlockEntityRenderState> blocks) {}

	/**
	 * Both lookups run during class initialisation, so a missing field stops the class from
	 * loading.
	 */
	private static final Field SECTIONS = field(ViewArea.class, "sections");
	private static final Field TRACKER = field(LevelExtractor.class, "sectionUpdateTracker");

	/**
	 * Written by extract and read once into a local by capture, so one capture always uses a
	 * single consistent snapshot.
	 */
	private static volatile Snapshot snapshot;
	private static TextureTarget[] faces;
	private static ProjectionMatrixBuffer projectionBuffer;
	private static RenderTarget captureTarget;
	private static boolean ready;
	private static boolean failed;
	/**
	 * Index of the next face to render; it cycles 0–5 across calls, so partial refreshes still
	 * rotate through all faces.
	 */
	private static int nextFace;
	/**
	 * Persistent round-robin position in the section list; floorMod keeps the index in range even
	 * after the int wraps negative.
	 */
	private static int compileCursor;
	/**
	 * Camera position of the last successful capture, used to decide between a partial and a full
	 * refresh.
	 */
	private static Vec3 previousOrigin;

	private BlackHolePanorama() {}

	private static Field field(Class<?> type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (ReflectiveOperationException e) {
			// Thrown from static initialisers, so this error type matches where the failure
			// surfaces.
			throw new ExceptionInInitializerError(e);
		}
	}

	public static RenderTarget captureTarget() { return captureTarget; }
	/**
	 * True only inside capture's face loop, because the finally block clears captureTarget.
	 */
	public static boolean capturing() { return captureTarget != null; }
	public static boolean ready() { return ready && !failed; }
	/**
	 * Valid only after capture has allocated the face targets.
	 */
	public static GpuTextureView view(int face) { return faces[face].getColorTextureView(); }
	/**
	 * Focal scale cot(FOV/2): for 92°, tan 46° ≈ 1.0355, giving about 0.966.
	 */
	public static float projectionScale() { return (float) (1.0 / Math.tan(FACE_FOV * 0.5)); }

	/**
	 * Forces the next capture to redraw all six faces and clears the failure flag; the GPU targets
	 * are kept.
	 */
	public static void reset() {
		snapshot = null;
		ready = false;
		nextFace = 0;
		previousOrigin = null;
		failed = false;
	}

	/** Snapshot the loaded sections, entities and block entities for the panorama faces. */
	@SuppressWarnings("UnstableApiUsage")
	public static void extract(GameRenderer renderer, DeltaTracker delta, boolean active) {
		// Clearing the snapshot makes the next capture return at once.
		if (!active || failed) {
			snapshot = null;
			return;
		}

		Minecraft client = Minecraft.getInstance();
		LevelRenderer levelRenderer = client.levelRenderer;
		ViewArea area = levelRenderer.viewArea();
		if (client.level == null || area == null) {
			snapshot = null;
			return;
		}

		try {
			ArrayList<SectionRenderDispatcher.RenderSection> all = new ArrayList<>();
			@SuppressWarnings("unchecked")
			RotatingSectionStorage<SectionRenderDispatcher.RenderSection> storage =
					(RotatingSectionStorage<SectionRenderDispatcher.RenderSection>) SECTIONS.get(area);
			// Storage slots can be null, so only real sections enter the list.
			for (SectionRenderDispatcher.RenderSection section : storage) {
				if (section != null) all.add(section);
			}

			CameraRenderState camera = renderer.gameRenderState().levelRenderState.cameraRenderState;
			float partial = renderer.mainCamera().getCameraEntityPartialTicks(delta);
			ArrayList<EntityRenderState> entities = new ArrayList<>();
			// Render distance in chunks times 16 gives blocks; at 12 chunks the limit is 192
			// blocks, compared squared below.
			double range = client.options.getEffectiveRenderDistance() * 16.0;
			for (Entity entity : client.level.entitiesForRendering()) {
				// && binds tighter than ||, so the camera entity is skipped only in first person,
				// and removed entities are always skipped.
				if (entity.isRemoved() || entity == client.getCameraEntity() && client.options.getCameraType().isFirstPerson()) continue;
				if (entity.distanceToSqr(camera.pos) > range * range) continue;
				if (!entity.shouldRender(camera.pos.x, camera.pos.y, camera.pos.z)) continue;
				entities.add(client.getEntityRenderDispatcher().extractEntity(entity, partial));
			}

			ArrayList<BlockEntityRenderState> blocks = new ArrayList<>();
			for (SectionRenderDispatcher.RenderSection section : all) {
				for (BlockEntity entity : section.getSectionMesh().getRenderableBlockEntities()) {
					BlockEntityRenderState state = client.getBlockEntityRenderDispatcher()
							.tryExtractRenderState(entity, partial, null, false);
					if (state != null) blocks.add(state);
				}
			}

			// Round-robin over the sections and schedule a few dirty ones for recompilation each frame.
			SectionUpdateTracker tracker = (SectionUpdateTracker) TRACKER.get(client.levelExtractor);
			if (tracker != null && !all.isEmpty()) {
				RenderRegionCache regions = new RenderRegionCache();
				int scheduled = 0;
				// Scans at most 2048 sections and queues at most 8 per call; the cursor carries
				// over, so the next frame resumes where this one stopped.
				for (int scanned = 0; scanned < Math.min(all.size(), 2048) && scheduled < 8; scanned++) {
					var section = all.get(Math.floorMod(compileCursor++, all.size()));
					var dirty = tracker.getDirtyState(section.getSectionNode());
					// Sections with missing neighbours are left dirty, so a later pass retries
					// them.
					if (dirty == null || !dirty.isDirty() || !tracker.hasAllNeighbors(client.level, section.getSectionNode())) continue;
					var region = regions.createRegion(client.level, section.getSectionNode());
					renderer.gameRenderState().levelRenderState.sectionUpdateRenderStates
							.add(new SectionUpdateRenderState(section.getSectionNode(), false, region));
					// Cleared after queuing so the same section is not queued twice.
					dirty.setNotDirty();
					scheduled++;
				}
			}

			// Copied so later changes to the working lists cannot reach the snapshot.
			snapshot = new Snapshot(List.copyOf(all), List.copyOf(entities), List.copyOf(blocks));
		} catch (ReflectiveOperationException e) {
			disable(e);
		}
	}

	/**
	 * Rotation only, looking from the origin; the camera position is applied separately when the
	 * frustum is prepared.
	 */
	public static Matrix4f faceView(int face) {
		return new Matrix4f().lookAt(new Vector3f(), DIRECTIONS[face], UPS[face]);
	}

	/**
	 * Copies position, fog and depth from the main camera; replaces the rotation, projection and
	 * frustum with the face's own.
	 */
	public static CameraRenderState faceCamera(CameraRenderState main, int face) {
		CameraRenderState camera = new CameraRenderState();
		camera.pos = main.pos;
		camera.blockPos = main.blockPos;
		camera.initialized = true;
		camera.isPanoramicMode = true;
		camera.smartCull = false;
		camera.fogType = main.fogType;
		camera.fogData = main.fogData;
		camera.depthFar = main.depthFar;
		camera.hudFov = 92.0F;
		camera.entityRenderState = main.entityRenderState;

		camera.viewRotationMatrix = faceView(face);
		// Inverting the world-to-view rotation gives the camera's orientation in world space.
		camera.orientation = new Matrix4f(camera.viewRotationMatrix).invert().getNormalizedRotation(new Quaternionf());
		// Near plane 0.05 and a far plane of at least 64, so a depthFar of 32 still yields 64; the
		// last argument matches the device's depth range.
		camera.projectionMatrix = new Matrix4f().perspective(FACE_FOV, 1.0F, 0.05F,
				Math.max(64.0F, main.depthFar), RenderSystem.getDevice().getDeviceInfo().isZZeroToOne());
		camera.cullFrustum = new Frustum(camera.viewRotationMatrix, camera.projectionMatrix);
		camera.cullFrustum.prepare(main.pos.x, main.pos.y, main.pos.z);
		return camera;
	}

	/**
	 * Lazy, one-time creation of the face targets and projection buffer; close releases them and
	 * the next capture recreates them.
	 */
	private static void allocate() {
		if (faces != null) return;
		faces = new TextureTarget[6];
		for (int i = 0; i < faces.length; ++i) {
			faces[i] = new TextureTarget("Expandium panorama face " + i,
					FACE_SIZE, FACE_SIZE, true, GpuFormat.RGBA8_UNORM);
		}
		projectionBuffer = new ProjectionMatrixBuffer("Expandium panorama projection");
	}

	/** Render the next cube faces from the snapshot into the face targets. */
	@SuppressWarnings("UnstableApiUsage")
	public static void capture(GameRenderer game, LevelRenderer renderer,
			GraphicsResourceAllocator allocator, DeltaTracker delta, CameraRenderState main,
			GpuBufferSlice fog, Vector4f clearColor, boolean sky) {
		Snapshot current = snapshot;
		// Also returns when a capture is already running, so a nested call made during a face
		// render does nothing.
		if (current == null || failed || capturing()) return;
		try {
			allocate();
		} catch (RuntimeException e) {
			disable(e);
			return;
		}

		LevelRenderState level = game.gameRenderState().levelRenderState;
		OptionsRenderState options = game.gameRenderState().optionsRenderState;
		// The main pass's lists, flags and projection are copied here, because the loop below
		// overwrites them in place.
		ArrayList<EntityRenderState> mainEntities = new ArrayList<>(level.entityRenderStates);
		ArrayList<BlockEntityRenderState> mainBlocks = new ArrayList<>(level.blockEntityRenderStates);
		ArrayList<SectionUpdateRenderState> updates = new ArrayList<>(level.sectionUpdateRenderStates);
		ArrayList<BlockBreakingRenderState> breaking = new ArrayList<>(level.blockBreakingRenderStates);
		ArrayList<SectionRenderDispatcher.RenderSection> visible = new ArrayList<>(renderer.visibleSections());
		ArrayList<SectionRenderDispatcher.RenderSection> nearby = new ArrayList<>(renderer.nearbyVisibleSections());
		BlockOutlineRenderState outline = level.blockOutlineRenderState;
		boolean crosshair = level.render3dCrosshair;
		boolean showOutlines = level.shouldShowEntityOutlines;
		GpuBufferSlice projection = RenderSystem.getProjectionMatrixBuffer();
		ProjectionType projectionType = RenderSystem.getProjectionType();
		boolean transparency = options.improvedTransparency;
		// Redraws 2 faces when a previous capture exists and the camera moved at most 4 blocks
		// (squared limit 16), otherwise all 6; moving 3 blocks gives 9, so 2 faces, while 5 blocks
		// gives 25, so 6.
		int count = ready && previousOrigin != null && !(previousOrigin.distanceToSqr(main.pos) > 16.0) ? 2 : 6;

		try {
			// Swap in the snapshot state for the face passes.
			level.sectionUpdateRenderStates.clear();
			level.blockBreakingRenderStates.clear();
			level.blockOutlineRenderState = null;
			level.render3dCrosshair = false;
			level.shouldShowEntityOutlines = false;
			options.improvedTransparency = false;
			level.entityRenderStates.clear();
			level.entityRenderStates.addAll(current.entities());
			level.blockEntityRenderStates.clear();
			level.blockEntityRenderStates.addAll(current.blocks());
			for (int n = 0; n < count; ++n) {
				int face = nextFace;
				nextFace = (nextFace + 1) % 6;
				// Set before render so capturing() is true and other code can see which target is
				// being drawn.
				captureTarget = faces[face];
				CameraRenderState camera = faceCamera(main, face);
				level.cameraRenderState = camera;

				// Visible sections are rebuilt from the snapshot using only this face's frustum.
				renderer.visibleSections().clear();
				renderer.nearbyVisibleSections().clear();
				for (SectionRenderDispatcher.RenderSection section : current.sections()) {
					if (camera.cullFrustum.isVisible(section.getBoundingBox()))
						renderer.visibleSections().add(section);
				}

				// Each face's projection is uploaded through the dedicated buffer before
				// rendering.
				RenderSystem.setProjectionMatrix(projectionBuffer.getBuffer(camera.projectionMatrix),
						ProjectionType.PERSPECTIVE);
				renderer.render(allocator, delta, false, camera, camera.viewRotationMatrix,
						fog, clearColor, sky);
			}
			// Set only after every face in this call has rendered without an exception.
			ready = true;
			previousOrigin = main.pos;
		} catch (RuntimeException e) {
			disable(e);
		} finally {
			// Restore the main pass state.
			captureTarget = null;
			// Runs even after a failure, so the main pass always gets its own camera, lists, flags
			// and projection back.
			level.cameraRenderState = main;
			options.improvedTransparency = transparency;
			level.entityRenderStates.clear();
			level.entityRenderStates.addAll(mainEntities);
			level.blockEntityRenderStates.clear();
			level.blockEntityRenderStates.addAll(mainBlocks);
			level.sectionUpdateRenderStates.clear();
			level.sectionUpdateRenderStates.addAll(updates);
			level.blockBreakingRenderStates.clear();
			level.blockBreakingRenderStates.addAll(breaking);
			level.blockOutlineRenderState = outline;
			level.render3dCrosshair = crosshair;
			level.shouldShowEntityOutlines = showOutlines;
			renderer.visibleSections().clear();
			renderer.visibleSections().addAll(visible);
			renderer.nearbyVisibleSections().clear();
			renderer.nearbyVisibleSections().addAll(nearby);
			RenderSystem.setProjectionMatrix(projection, projectionType);
		}
	}

	/**
	 * Stays failed until reset or close clears the flag.
	 */
	private static void disable(Exception e) {
		failed = true;
		ready = false;
		LoggerFactory.getLogger("Expandium")
				.error("Black-hole panorama capture failed; using the previous screen-space lensing until the world is reloaded.", e);
	}

	/**
	 * Also frees the GPU face targets and projection buffer, unlike reset.
	 */
	public static void close() {
		reset();
		captureTarget = null;
		if (faces != null) {
			for (TextureTarget face : faces) if (face != null) face.destroyBuffers();
			faces = null;
		}
		if (projectionBuffer != null) {
			projectionBuffer.close();
			projectionBuffer = null;
		}
	}
}
