/*
 * In alpha worlds, dropped items are drawn as flat sprites turned toward the camera instead of
 * their normal model. This applies to items that are not block items, and to block items whose
 * block is a sapling, flower, tall grass, dead bush, door or mushroom block. The hook at the tail
 * of extractRenderState makes that choice and stores it on the render state through
 * AlphaItemRenderState. When the choice is flat, it also rebuilds the item's layers into one flat
 * quad per distinct sprite. The hook at the head of submit reads the flag: when set, it draws the
 * rebuilt layers itself and cancels vanilla; otherwise vanilla runs unchanged.
 */
package dev.trig.expandium.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.client.render.AlphaItemRenderState;

import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.client.model.geom.builders.UVPair;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.state.ItemEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.MushroomBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.TallGrassBlock;

import org.joml.Matrix4f;
import org.joml.Quaternionf;
import org.joml.Vector3f;
import org.joml.Vector3fc;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemEntityRenderer.class)
public abstract class ClassicDroppedItemMixin extends EntityRenderer<ItemEntity, ItemEntityRenderState> {
    /**
     * Used to re-resolve the stack's model for the GUI display context before that model is
     * flattened.
     */
    @Shadow
    @Final
    private ItemModelResolver itemModelResolver;

    /**
     * Reseeded from state.seed on each submit, so the scatter offsets of extra copies depend only
     * on that seed.
     */
    @Shadow
    @Final
    private RandomSource random;

    protected ClassicDroppedItemMixin(EntityRendererProvider.Context context) {
        super(context);
    }

    /**
     * Runs after vanilla has filled the state, so the flag and the rebuilt item layers override
     * what vanilla produced.
     */
    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/item/ItemEntity;Lnet/minecraft/client/renderer/entity/state/ItemEntityRenderState;F)V", at = @At("TAIL"))
    private void expandium$extractFlatItem(ItemEntity entity, ItemEntityRenderState state, float partialTick, CallbackInfo callback) {
        Item item = entity.getItem().getItem();
        // Non-block items start as flat, and block items are flat only for the listed blocks. For
        // example, a sapling item gives true and a stone item gives false.
        boolean flatSprite = !(item instanceof BlockItem);
        if (item instanceof BlockItem blockItem) {
            Block block = blockItem.getBlock();
            flatSprite = block instanceof SaplingBlock
                    || block instanceof FlowerBlock
                    || block instanceof TallGrassBlock
                    || block == Blocks.DEAD_BUSH
                    || block instanceof DoorBlock
                    || block instanceof MushroomBlock;
        }
        // The flag is written on every extraction, false included, so it always matches this
        // entity's latest extraction. Outside alpha worlds it is false and the submit hook defers
        // to vanilla.
        boolean flatItem = Alphazation.isAlpha(entity.level()) && flatSprite;
        ((AlphaItemRenderState)state).expandium$setFlatItem(flatItem);
        if (flatItem) {
            // Replaces the model vanilla resolved into state.item with the one for the GUI display
            // context, so the layers flattened below come from that view.
            itemModelResolver.updateForNonLiving(state.item, entity.getItem(), ItemDisplayContext.GUI, entity);
            // The stack's foil flag is passed on so the flat quads keep the enchantment glint.
            expandium$makeSprites(state.item, entity.getItem().hasFoil());
        }
    }

    // Replaces each layer's quads with a single flat, camera-facing quad per distinct sprite
    private static void expandium$makeSprites(ItemStackRenderState item, boolean foil) {
        // The accessor exposes the private active layer count and layer array; only the first
        // expandium$layerCount() entries are visited.
        ClassicItemLayersAccessor renderState = (ClassicItemLayersAccessor)item;
        // The fixed seed 0 makes this pick the same on every call. It is used only when a layer
        // yields no sprite, and it may be null.
        Material.Baked fallbackMaterial = item.pickParticleMaterial(RandomSource.create(0L));
        for (int layerIndex = 0; layerIndex < renderState.expandium$layerCount(); layerIndex++) {
            ItemStackRenderState.LayerRenderState layer = renderState.expandium$layers()[layerIndex];
            // Copied before the layer is cleared and refilled below, so the loop reads the model's
            // original quads rather than the rebuilt ones.
            List<BakedQuad> originalQuads = List.copyOf(layer.prepareQuadList());
            // Keyed by sprite name plus tint index and kept in insertion order. Two quads with the
            // same sprite and tint 0 give one entry, while the same sprite with tints 0 and 1
            // gives two.
            LinkedHashMap<String, BakedQuad.MaterialInfo> sprites = new LinkedHashMap<>();
            // Only south-facing quads are used as sources; if there are none, every quad in the
            // layer is used instead.
            List<BakedQuad> sourceQuads = originalQuads.stream().filter(quad -> quad.direction() == Direction.SOUTH).toList();
            if (sourceQuads.isEmpty()) {
                sourceQuads = originalQuads;
            }
            for (BakedQuad source : sourceQuads) {
                BakedQuad.MaterialInfo material = source.materialInfo();
                // putIfAbsent keeps the first quad's material for each key. It is rebuilt with the
                // same sprite, transparency, tint index and light emission, and both boolean flags
                // set to false.
                sprites.putIfAbsent(material.sprite().contents().name() + ":" + material.tintIndex(), BakedQuad.MaterialInfo.of(
                        new Material.Baked(material.sprite(), false),
                        material.sprite().transparency(),
                        material.tintIndex(),
                        false,
                        material.lightEmission()));
            }
            // A layer with no quads at all gets the particle material, with tint -1 and light
            // emission 0. If that material is null, the layer ends with no quads.
            if (sprites.isEmpty() && fallbackMaterial != null) {
                sprites.put("fallback", BakedQuad.MaterialInfo.of(
                        fallbackMaterial,
                        fallbackMaterial.sprite().transparency(),
                        -1,
                        false,
                        0));
            }
            // Tint values are saved before clear() and added back afterward, so the tint indexes
            // of the new quads still find their colours.
            int[] tints = layer.tintLayers().toIntArray();
            layer.clear();
            layer.tintLayers().addElements(0, tints);
            // Block light, item transform and local transform are reset, because submit positions
            // the sprite itself through the pose stack.
            layer.setUsesBlockLight(false);
            layer.setItemTransform(ItemTransform.NO_TRANSFORM);
            layer.setLocalTransform(new Matrix4f());
            layer.setFoilType(foil ? ItemStackRenderState.FoilType.STANDARD : ItemStackRenderState.FoilType.NONE);
            // The extents match the new geometry: a unit square lying in the plane z = 0.5.
            layer.setExtents(() -> new Vector3fc[] {new Vector3f(0.0F, 0.0F, 0.5F), new Vector3f(1.0F, 1.0F, 0.5F)});
            int spriteIndex = 0;
            for (BakedQuad.MaterialInfo sprite : sprites.values()) {
                TextureAtlasSprite quadSprite = sprite.sprite();
                // Tiny depth offset keeps stacked sprites from z-fighting
                float offset = 0.5F + ((layerIndex + spriteIndex++) * 0.0001F);
                // The corners run top-left, bottom-left, bottom-right, top-right, with V0 at the
                // top, so the texture stays upright. The depth is 0.5 + (layerIndex + spriteIndex)
                // × 0.0001; for example, layer 1 and sprite 2 give 0.5003.
                layer.prepareQuadList().add(new BakedQuad(
                        new Vector3f(0.0F, 1.0F, offset),
                        new Vector3f(0.0F, 0.0F, offset),
                        new Vector3f(1.0F, 0.0F, offset),
                        new Vector3f(1.0F, 1.0F, offset),
                        UVPair.pack(quadSprite.getU0(), quadSprite.getV0()),
                        UVPair.pack(quadSprite.getU0(), quadSprite.getV1()),
                        UVPair.pack(quadSprite.getU1(), quadSprite.getV1()),
                        UVPair.pack(quadSprite.getU1(), quadSprite.getV0()),
                        Direction.SOUTH,
                        sprite));
            }
        }
    }

    @Inject(method = "submit(Lnet/minecraft/client/renderer/entity/state/ItemEntityRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V", at = @At("HEAD"), cancellable = true)
    private void expandium$submitFlatItem(
            ItemEntityRenderState state,
            PoseStack pose,
            SubmitNodeCollector collector,
            CameraRenderState camera,
            CallbackInfo callback)
    {
        // Leaving without cancelling lets vanilla's submit run for items that are not flat.
        if (!((AlphaItemRenderState)state).expandium$isFlatItem()) {
            return;
        }
        // An empty stack skips drawing but still reaches the base submit call below.
        if (!state.item.isEmpty()) {
            pose.pushPose();
            // The bob is sin(age/10 + bobOffset) × 0.1, so it lies in −0.1..0.1. With the 0.35
            // lift, the height runs from 0.25 to 0.45; age 0 with offset 0 gives 0.35.
            float bob = Mth.sin((state.ageInTicks / 10.0F) + state.bobOffset) * 0.1F;
            pose.translate(0.0F, bob + 0.35F, 0.0F);
            // Billboard around the Y axis so the sprite faces the camera
            Vector3f cameraRight = camera.orientation.transform(new Vector3f(1.0F, 0.0F, 0.0F));
            // The yaw comes from the camera's right vector, so pitch is ignored and the sprite
            // stays upright. A right vector of (1,0,0) gives 0, and (0,0,−1) gives π/2.
            float rotation = (float)Math.atan2(-cameraRight.z, cameraRight.x);
            pose.mulPose(new Quaternionf().rotationY(rotation));
            this.random.setSeed(state.seed);
            // The first copy sits at the origin. Each later copy is shifted up to ±0.075 in x and
            // y and pushed back stack × 0.002 in z, so copy 2 sits 0.004 behind.
            for (int stack = 0; stack < state.count; stack++) {
                pose.pushPose();
                if (stack > 0) {
                    float xSpread = (this.random.nextFloat() * 2.0F - 1.0F) * 0.075F;
                    float ySpread = (this.random.nextFloat() * 2.0F - 1.0F) * 0.075F;
                    pose.translate(xSpread, ySpread, stack * 0.002F);
                }
                // Scaling after the translations keeps the spread in block units and makes the
                // unit quad half a block wide.
                pose.scale(0.5F, 0.5F, 0.5F);
                state.item.submit(pose, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
                pose.popPose();
            }
            pose.popPose();
        }
        // Calls the base EntityRenderer submit, skipping ItemEntityRenderer's own. The cancel then
        // stops vanilla from drawing the item a second time.
        super.submit(state, pose, collector, camera);
        callback.cancel();
    }
}
