/*
 * Draws a block outline around the debris entity under the crosshair, in place of the vanilla
 * block outline. After vanilla extracts its outline, the hook casts the camera's reach ray at the
 * render-time partial tick. It uses pick, which applies the same terrain and entity occlusion as
 * mining but tests each debris box at its interpolated position. It then stores a shape built by
 * outline. outline offsets the debris shape so that it lands off the block grid.
 */
package dev.trig.expandium.client.renderer;

import dev.trig.expandium.world.blackhole.BlackHoleDebris;
import dev.trig.expandium.world.blackhole.BlackHoleMining;

import java.util.Optional;

import net.fabricmc.fabric.api.client.rendering.v1.level.LevelExtractionEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.state.level.BlockOutlineRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class BlackHoleOutlineClient {

    private BlackHoleOutlineClient() {}

    /**
     * Replaces the vanilla block outline with the outline of the debris block
     * the viewer is looking at, if any.
     */
    public static void load() {
        // hit is vanilla's own pick; returning without assignment leaves vanilla's outline in
        // place.
        LevelExtractionEvents.AFTER_BLOCK_OUTLINE_EXTRACTION.register((context, hit) -> {
            Minecraft client = Minecraft.getInstance();
            Entity viewer = client.getCameraEntity();
            if (client.player == null || viewer == null || client.level == null
                    || client.gui.screen() != null || client.player.isSpectator()) {
                return;
            }

            // The partial tick makes the ray and boxes follow the camera smoothly between game
            // ticks.
            float partialTick = context.deltaTracker().getGameTimeDeltaPartialTick(false);
            Vec3 eye = viewer.getEyePosition(partialTick);
            Vec3 end = eye.add(viewer.getViewVector(partialTick)
                    .scale(client.player.blockInteractionRange()));
            EntityHitResult selected = pick(client.level, viewer, eye, end, hit, partialTick);
            if (selected == null) return;

            BlackHoleDebris block = (BlackHoleDebris) selected.getEntity();
            // The flag is read from the debris block's model and passed on as the outline's
            // translucent setting.
            boolean translucent = client.getModelManager()
                    .getBlockStateModelSet()
                    .get(block.getBlockState())
                    .hasMaterialFlag(1);
            context.levelState().blockOutlineRenderState = outline(block,
                    renderPosition(block, partialTick), translucent,
                    client.options.highContrastBlockOutline().get(),
                    CollisionContext.of(viewer));
        });
    }

    /**
     * Finds the closest debris block along the view ray that is not hidden by
     * terrain or by another targeted entity.
     */
    public static EntityHitResult pick(Level world, Entity viewer, Vec3 eye,
            Vec3 end, HitResult vanilla, float partialTick) {
        BlockHitResult terrain = world.clip(new ClipContext(eye, end,
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, viewer));
        // As in mining, squared distances are used, and a terrain miss limits the search to full
        // reach.
        double closest = terrain.getType() == HitResult.Type.MISS
                ? eye.distanceToSqr(end)
                : eye.distanceToSqr(terrain.getLocation());
        if (vanilla instanceof EntityHitResult hit
                && !(hit.getEntity() instanceof BlackHoleDebris)) {
            closest = Math.min(closest, eye.distanceToSqr(hit.getLocation()));
        }

        EntityHitResult selected = null;
        // Removed and fluid debris are skipped, and the box is inflated by 1 so that partially
        // overlapping boxes are still tested.
        for (Entity entity : world.getEntities(viewer, new AABB(eye, end)
                .inflate(1.0), entity -> entity instanceof BlackHoleDebris
                && !entity.isRemoved()
                && !((BlackHoleDebris) entity).isFluid())) {
            // The box is shifted by the gap between drawn and tick positions, so the ray hits
            // where the debris appears on screen.
            Vec3 movement = renderPosition(entity, partialTick)
                    .subtract(entity.position());
            Optional<Vec3> point = entity.getBoundingBox().move(movement)
                    .clip(eye, end);
            if (point.isEmpty()) continue;
            double distance = eye.distanceToSqr(point.get());
            // Strict less-than lets terrain or a closer earlier candidate win ties; null means
            // nothing beat the limit.
            if (distance < closest) {
                closest = distance;
                selected = new EntityHitResult(entity, point.get());
            }
        }
        return selected;
    }

    private static Vec3 renderPosition(Entity entity, float partialTick) {
        // Linear blend per axis: partialTick 0.25 with xOld 10 and x 12 gives 10.5.
        return new Vec3(Mth.lerp(partialTick, entity.xOld, entity.getX()),
                Mth.lerp(partialTick, entity.yOld, entity.getY()),
                Mth.lerp(partialTick, entity.zOld, entity.getZ()));
    }

    /**
     * Builds the outline state for a debris block at the given interpolated
     * position, falling back to a full block when its shape is empty.
     */
    public static BlockOutlineRenderState outline(BlackHoleDebris block,
            Vec3 position, boolean translucent, boolean highContrast,
            CollisionContext viewer) {
        // The position is treated as the bottom centre, so the block's minimum corner is half a
        // block back in x and z.
        Vec3 origin = position.add(-0.5, 0.0, -0.5);
        // Example: position (10.3, 64.0, -2.2) gives origin (9.8, 64.0, -2.7), anchor (9, 64, -3)
        // and shape offset (0.8, 0.0, 0.3).
        BlockPos anchor = BlockPos.containing(origin);
        // The shape is computed for the state at the entity's block position through the
        // debris-specific getter.
        VoxelShape shape = block.getBlockState().getShape(
                new BlackHoleMining.MovingGetter(block), block.blockPosition(),
                viewer);
        // An empty shape would draw nothing, so a full cube is used instead.
        if (shape.isEmpty()) shape = Shapes.block();
        // Only the fractional remainder is applied to the shape, because the render state places
        // it at the integer anchor.
        shape = shape.move(origin.x - anchor.getX(), origin.y - anchor.getY(),
                origin.z - anchor.getZ());
        return new BlockOutlineRenderState(anchor, translucent, highContrast,
                shape);
    }
}
