/*
 * Renders falling-block entities, with extra handling for BlackHoleDebris. extractRenderState
 * copies per-entity data into a State, and submit later draws from that State alone. Drawing takes
 * one of three paths. Blocks with a block entity and a non-MODEL render shape are drawn through
 * their item model. Water and lava debris are drawn as a hand-built cube with the still liquid
 * sprite. Everything else goes through the inherited falling-block renderer. Debris may also carry
 * a tilt, applied around mid-height, and a crack stage drawn as a breaking overlay.
 */
package dev.trig.expandium.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import dev.trig.expandium.world.blackhole.BlackHoleDebris;
import dev.trig.expandium.world.blackhole.BlackHoleDiagnostics;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BiomeColors;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.block.dispatch.BlockStateModelPart;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.FallingBlockRenderer;
import net.minecraft.client.renderer.entity.state.FallingBlockRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.sprite.AtlasManager;
import net.minecraft.data.AtlasIds;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class BlackHoleDebrisRenderer extends FallingBlockRenderer {
    /**
     * Used only by the special path, to fill State.item from an ItemStack of the block.
     */
    private final ItemModelResolver itemModels;

    /**
     * Both sprite lookups go through getAtlasOrThrow on the block atlas; they are looked up on
     * every extraction of liquid debris rather than kept in a field.
     */
    private static TextureAtlasSprite waterSprite(final AtlasManager atlases) {
        return atlases.getAtlasOrThrow(AtlasIds.BLOCKS)
                .getSprite(Identifier.parse("minecraft:block/water_still"));
    }

    private static TextureAtlasSprite lavaSprite(final AtlasManager atlases) {
        return atlases.getAtlasOrThrow(AtlasIds.BLOCKS)
                .getSprite(Identifier.parse("minecraft:block/lava_still"));
    }

    /**
     * Snapshot filled by extractRenderState and read by submit. Falling blocks that are not debris
     * keep the neutral values (no liquid, crack -1, zero tilt), so they draw like plain falling
     * blocks.
     */
    public static class State extends FallingBlockRenderState {
        /**
         * True for blocks with a block entity whose render shape is not MODEL; such blocks are
         * drawn from item and never get crackParts.
         */
        public boolean special;

        public final ItemStackRenderState item = new ItemStackRenderState();
        /**
         * Yaw in degrees from the block's horizontal facing, or 0 when the block has no such
         * property.
         */
        public float facing;
        public boolean water;
        public boolean lava;
        /**
         * Packed 0xRRGGBB colour for liquid vertices; submitDebris splits it into channels for
         * each vertex.
         */
        public int tint;
        public TextureAtlasSprite sprite;
        /**
         * Breaking stage; any negative value means no crack overlay. The value is also put
         * straight into the destroy_stage texture name.
         */
        public int crack = -1;
        /**
         * Tilts are in radians; submit converts them to degrees before rotating.
         */
        public float tiltX;
        public float tiltZ;
        /**
         * Model parts for the crack overlay, filled only when the block renders as MODEL.
         */
        public final List<BlockStateModelPart> crackParts = new ArrayList<>();
    }

    public BlackHoleDebrisRenderer(EntityRendererProvider.Context context) {
        super(context);
        this.itemModels = context.getItemModelResolver();
    }

    @Override
    public State createRenderState() {
        return new State();
    }

    @Override
    public boolean shouldRender(FallingBlockEntity entity, Frustum frustum, double x, double y, double z) {
        // Debris only needs its bounding box inside the frustum; every other falling block uses
        // the inherited test.
        if (entity instanceof BlackHoleDebris) {
            return frustum.isVisible(entity.getBoundingBox());
        }
        return super.shouldRender(entity, frustum, x, y, z);
    }

    @Override
    public void extractRenderState(FallingBlockEntity entity, FallingBlockRenderState state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        // Recorded for every falling block passed here, not only for debris.
        BlackHoleDiagnostics.rendered(entity);
        final State debris = (State) state;
        debris.water = entity instanceof BlackHoleDebris candidate && candidate.isWater();
        debris.lava = entity instanceof BlackHoleDebris candidate && candidate.isLava();
        debris.crack = entity instanceof BlackHoleDebris candidate ? candidate.crackStage() : -1;
        // collectParts appends, so without this the list would keep parts from an earlier
        // extraction if the State is reused.
        debris.crackParts.clear();
        debris.tiltX = entity instanceof BlackHoleDebris candidate ? candidate.tiltX() : 0.0F;
        debris.tiltZ = entity instanceof BlackHoleDebris candidate ? candidate.tiltZ() : 0.0F;
        // Parts are gathered only for MODEL blocks. The random source is seeded from the start
        // position, so the same debris picks the same model parts on every extraction.
        if (debris.crack >= 0 && entity.getBlockState().getRenderShape() == RenderShape.MODEL) {
            Minecraft.getInstance().getModelManager().getBlockStateModelSet()
                    .get(entity.getBlockState())
                    .collectParts(RandomSource.create(entity.getStartPos().asLong()), debris.crackParts);
        }
        debris.special = entity.getBlockState().hasBlockEntity()
                && entity.getBlockState().getRenderShape() != RenderShape.MODEL;
        if (debris.special) {
            this.itemModels.updateForNonLiving(
                    debris.item,
                    new ItemStack(entity.getBlockState().getBlock()),
                    ItemDisplayContext.NONE,
                    entity);
            // toYRot gives 0 for south, 90 for west, 180 for north and 270 for east. submit turns
            // the item by 180 minus this, so a north-facing block gets no turn and a south-facing
            // one a half turn.
            debris.facing = entity.getBlockState().hasProperty(BlockStateProperties.HORIZONTAL_FACING)
                    ? entity.getBlockState().getValue(BlockStateProperties.HORIZONTAL_FACING).toYRot()
                    : 0.0F;
        }
        // Lava takes precedence over water if both flags are set.
        if (debris.water || debris.lava) {
            final Minecraft minecraft = Minecraft.getInstance();
            debris.sprite = debris.lava
                    ? lavaSprite(minecraft.getAtlasManager())
                    : waterSprite(minecraft.getAtlasManager());
            // Lava is left untinted (white). Water uses the average biome water colour at the
            // entity's block, or a fixed colour when no level is loaded.
            debris.tint = debris.lava
                    ? 0xffffff
                    : minecraft.level == null
                        ? 0x3f76e4
                        : BiomeColors.getAverageWaterColor(minecraft.level, entity.blockPosition());
        }
    }

    @Override
    public void submit(FallingBlockRenderState state, PoseStack pose, SubmitNodeCollector nodes, CameraRenderState camera) {
        // The cast relies on createRenderState having produced a State.
        final State debris = (State) state;
        pose.pushPose();
        // The tilt pivots around the point half a block up, the middle of a cube spanning y 0 to
        // 1. Z is multiplied in before X, so swapping them gives a different pose when both tilts
        // are set.
        if (debris.tiltX != 0.0F || debris.tiltZ != 0.0F) {
            pose.translate(0.0, 0.5, 0.0);
            pose.mulPose(Axis.ZP.rotationDegrees((float) Math.toDegrees(debris.tiltZ)));
            pose.mulPose(Axis.XP.rotationDegrees((float) Math.toDegrees(debris.tiltX)));
            pose.translate(0.0, -0.5, 0.0);
        }
        try {
            submitDebris(debris, pose, nodes, camera);
        } finally {
            // Decorative rotations must never leak into Minecraft's render-state submission stack.
            pose.popPose();
        }
    }

    private void submitDebris(
            final State state,
            final PoseStack pose,
            final SubmitNodeCollector nodes,
            final CameraRenderState camera) {
        // The item model is raised half a block and turned to the block's facing inside its own
        // push and pop. Cracks are therefore drawn in the pose without that turn, but still
        // tilted.
        if (state.special) {
            pose.pushPose();
            pose.translate(0.0, 0.5, 0.0);
            pose.mulPose(Axis.YP.rotationDegrees(180.0F - state.facing));
            state.item.submit(pose, nodes, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
            pose.popPose();
            cracks(state, pose, nodes);
        } else if (state.water || state.lava) {
            // Liquids are drawn as a single cube with the liquid sprite; water takes the biome colour.
            nodes.submitCustomGeometry(pose, state.lava
                            ? RenderTypes.entityCutout(state.sprite.atlasLocation())
                            : RenderTypes.entityTranslucent(state.sprite.atlasLocation()),
                    (entry, consumer) -> {
                        // The whole sprite rectangle, u0 to u1 and v0 to v1, is mapped onto every
                        // face.
                        final float u0 = state.sprite.getU0();
                        final float u1 = state.sprite.getU1();
                        final float v0 = state.sprite.getV0();
                        final float v1 = state.sprite.getV1();
                        // Six faces of a cube spanning x and z from -0.5 to 0.5 and y from 0 to 1,
                        // so it sits on the entity's position at its bottom centre. Faces 0 to 5
                        // face -Z, +Z, -X, +X, -Y and +Y, as their normals show.
                        for (int face = 0; face < 6; face++) {
                            for (int corner = 0; corner < 4; corner++) {
                                // Corners run bottom-left, bottom-right, top-right, top-left. For
                                // face 0 that gives x,y of (-0.5,0), (0.5,0), (0.5,1), (-0.5,1) at
                                // z -0.5.
                                final boolean right = corner != 0 && corner != 3;
                                final boolean bottom = corner < 2;
                                float x;
                                float y;
                                float z;
                                float nx = 0.0F;
                                float ny = 0.0F;
                                float nz = 0.0F;
                                switch (face) {
                                    case 0 -> { x = right ? 0.5F : -0.5F; y = bottom ? 0.0F : 1.0F; z = -0.5F; nz = -1.0F; }
                                    case 1 -> { x = right ? -0.5F : 0.5F; y = bottom ? 0.0F : 1.0F; z = 0.5F; nz = 1.0F; }
                                    case 2 -> { x = -0.5F; y = bottom ? 0.0F : 1.0F; z = right ? -0.5F : 0.5F; nx = -1.0F; }
                                    case 3 -> { x = 0.5F; y = bottom ? 0.0F : 1.0F; z = right ? 0.5F : -0.5F; nx = 1.0F; }
                                    case 4 -> { x = right ? 0.5F : -0.5F; y = 0.0F; z = bottom ? 0.5F : -0.5F; ny = -1.0F; }
                                    default -> { x = right ? 0.5F : -0.5F; y = 1.0F; z = bottom ? -0.5F : 0.5F; ny = 1.0F; }
                                }
                                // Lava is opaque (alpha 255, cutout type) and uses a fixed light
                                // value. Water uses alpha 0xb4 with the translucent type and the
                                // entity's own light. Right corners take u1 and bottom corners v1,
                                // so the texture stands upright on the side faces.
                                consumer.addVertex(entry, x, y, z)
                                        .setColor((state.tint >> 16) & 255, (state.tint >> 8) & 255, state.tint & 255, state.lava ? 255 : 0xb4)
                                        .setUv(right ? u1 : u0, bottom ? v1 : v0)
                                        .setOverlay(OverlayTexture.NO_OVERLAY)
                                        .setLight(state.lava ? 0xf000f0 : state.lightCoords)
                                        .setNormal(entry, nx, ny, nz);
                            }
                        }
                    });
        } else {
            // Ordinary blocks use the inherited renderer, then get the crack overlay from
            // crackParts if there are any.
            super.submit(state, pose, nodes, camera);
            cracks(state, pose, nodes);
        }
    }

    /**
     * Draws the overlay for stage crack. Model blocks use the gathered parts through the
     * breaking-block path. Special blocks, which never have parts, get a slightly enlarged cube
     * textured with the destroy stage. Any other block without parts gets no overlay.
     */
    private static void cracks(
            final State state,
            final PoseStack pose,
            final SubmitNodeCollector nodes) {
        if (state.crack < 0) {
            return;
        }
        if (!state.crackParts.isEmpty()) {
            pose.pushPose();
            // Block model parts span 0 to 1 while the entity origin is the block's bottom centre,
            // so they are shifted back by half a block in x and z.
            pose.translate(-0.5, 0.0, -0.5);
            nodes.submitBreakingBlockModel(pose, state.crackParts, state.crack);
            pose.popPose();
            return;
        }
        if (!state.special) {
            return;
        }
        // The texture is named from the stage: crack 3 reads textures/block/destroy_stage_3.png.
        // As a standalone texture it is mapped with UVs from 0 to 1 instead of atlas coordinates.
        nodes.submitCustomGeometry(pose, RenderTypes.crumbling(
                Identifier.fromNamespaceAndPath("minecraft", "textures/block/destroy_stage_" + state.crack + ".png")), (entry, consumer) -> {
            for (int face = 0; face < 6; face++) {
                for (int corner = 0; corner < 4; corner++) {
                    final boolean right = corner != 0 && corner != 3;
                    final boolean bottom = corner < 2;
                    float x;
                    float y;
                    float z;
                    float nx = 0.0F;
                    float ny = 0.0F;
                    float nz = 0.0F;
                    switch (face) {
                        // Same face and corner layout as the liquid cube, pushed out by 0.001 on
                        // every side so the overlay lies just outside the block surface rather
                        // than at the same depth.
                        case 0 -> { x = right ? 0.501F : -0.501F; y = bottom ? -0.001F : 1.001F; z = -0.501F; nz = -1.0F; }
                        case 1 -> { x = right ? -0.501F : 0.501F; y = bottom ? -0.001F : 1.001F; z = 0.501F; nz = 1.0F; }
                        case 2 -> { x = -0.501F; y = bottom ? -0.001F : 1.001F; z = right ? -0.501F : 0.501F; nx = -1.0F; }
                        case 3 -> { x = 0.501F; y = bottom ? -0.001F : 1.001F; z = right ? 0.501F : -0.501F; nx = 1.0F; }
                        case 4 -> { x = right ? 0.501F : -0.501F; y = -0.001F; z = bottom ? 0.501F : -0.501F; ny = -1.0F; }
                        default -> { x = right ? 0.501F : -0.501F; y = 1.001F; z = bottom ? -0.501F : 0.501F; ny = 1.0F; }
                    }
                    consumer.addVertex(entry, x, y, z)
                            .setColor(255, 255, 255, 255)
                            .setUv(right ? 1.0F : 0.0F, bottom ? 1.0F : 0.0F)
                            .setLight(state.lightCoords)
                            .setOverlay(OverlayTexture.NO_OVERLAY)
                            .setNormal(entry, nx, ny, nz);
                }
            }
        });
    }
}
