/*
 * Replaces armour drawing for items that have an entry in the mod's armour model map. At the head
 * of renderLayers, the item is looked up, and unmapped items and wings layers fall through to
 * vanilla. Otherwise each layer of the equipment asset is drawn with the custom model and an
 * optional custom texture. An enchantment glint is added once, then any trim overlay, and the
 * vanilla drawing is cancelled.
 */
package dev.trig.expandium.mixin;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.trig.expandium.init.ExpandiumModArmorModels;

import java.util.function.Function;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.EquipmentAssetManager;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EquipmentLayerRenderer.class)
public abstract class EquipmentLayerRendererMixin {
    /**
     * The renderer's own asset manager, used to get the layer list of the equipped asset.
     */
    @Shadow
    @Final
    private EquipmentAssetManager equipmentAssets;

    /**
     * Maps a layer type and layer to the texture drawn for it when no player texture applies.
     */
    @Shadow
    @Final
    private Function<EquipmentLayerRenderer.LayerTextureKey, Identifier> layerTextureLookup;

    /**
     * Resolves the trim atlas sprite for a trim, layer type and asset.
     */
    @Shadow
    @Final
    private Function<EquipmentLayerRenderer.TrimSpriteKey, TextureAtlasSprite> trimSpriteLookup;

    /**
     * The body never runs, because Mixin binds calls to the target class's own static method.
     */
    @Shadow
    private static int getColorForLayer(EquipmentClientInfo.Layer layer, int color) {
        return 0;
    }

    /**
     * The full descriptor selects the renderLayers overload that takes both an outline colour and
     * an order value.
     */
    @Inject(method = "renderLayers(Lnet/minecraft/client/resources/model/EquipmentClientInfo$LayerType;Lnet/minecraft/resources/ResourceKey;Lnet/minecraft/client/model/Model;Ljava/lang/Object;Lnet/minecraft/world/item/ItemStack;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;ILnet/minecraft/resources/Identifier;II)V", at = @At("HEAD"), cancellable = true)
    private <S> void expandium$renderArmor(
            EquipmentClientInfo.LayerType type,
            ResourceKey<EquipmentAsset> asset,
            Model<? super S> baseModel,
            S state,
            ItemStack stack,
            PoseStack pose,
            SubmitNodeCollector collector,
            int lightCoords,
            Identifier playerTexture,
            int outlineColor,
            int order,
            CallbackInfo callback)
    {
        ExpandiumModArmorModels.ArmorModel customArmorModel = ExpandiumModArmorModels.ARMOR_MODELS.get(stack.getItem());
        // Returning without cancelling leaves unmapped items and wings layers to vanilla
        // rendering.
        if (customArmorModel == null || type == EquipmentClientInfo.LayerType.WINGS) {
            return;
        }
        Model effectiveModel = customArmorModel.getGenericArmorModel(stack, type, baseModel);
        // Stacks without a dye component pass 0 as the default colour.
        int defaultDye = DyedItemColor.getOrDefault(stack, 0);
        boolean stackFoil = stack.hasFoil();
        for (EquipmentClientInfo.Layer layer : this.equipmentAssets.get(asset).getLayers(type)) {
            int finalColor = getColorForLayer(layer, defaultDye);
            // A colour of 0 skips the layer entirely, and the glint flag is not cleared, so the
            // glint moves to the next drawn layer.
            if (finalColor == 0) {
                continue;
            }
            // The player texture is used only when the layer asks for it and one was passed in.
            Identifier texture = layer.usePlayerTexture() && playerTexture != null
                    ? playerTexture
                    : this.layerTextureLookup.apply(new EquipmentLayerRenderer.LayerTextureKey(type, layer));
            Identifier customTexture = customArmorModel.getArmorTexture(stack, type, layer, texture);
            // A null result keeps the default texture.
            if (customTexture != null) {
                texture = customTexture;
            }
            collector.order(order).submitModel(
                    effectiveModel,
                    state,
                    pose,
                    RenderTypes.armorCutoutNoCull(texture),
                    lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    finalColor,
                    null,
                    outlineColor,
                    null);
            // The glint is drawn only once, over the first visible layer
            if (stackFoil) {
                collector.order(order).submitModel(
                        effectiveModel,
                        state,
                        pose,
                        RenderTypes.armorEntityGlint(),
                        lightCoords,
                        OverlayTexture.NO_OVERLAY,
                        -1,
                        null,
                        outlineColor,
                        null);
            }
            // Clearing the flag after the first drawn layer, whether or not it had foil, keeps the
            // glint from repeating on later layers.
            stackFoil = false;
        }
        ArmorTrim trim = stack.get(DataComponents.TRIM);
        // The trim is drawn once after all layers, with colour -1 so it gets no tint, and with the
        // looked-up sprite.
        if (trim != null) {
            TextureAtlasSprite sprite = this.trimSpriteLookup.apply(new EquipmentLayerRenderer.TrimSpriteKey(trim, type, asset));
            collector.order(order).submitModel(
                    effectiveModel,
                    state,
                    pose,
                    Sheets.armorTrimsSheet(trim.pattern().value().decal()),
                    lightCoords,
                    OverlayTexture.NO_OVERLAY,
                    -1,
                    sprite,
                    outlineColor,
                    null);
        }
        // Cancelling prevents vanilla from drawing the same armour a second time.
        callback.cancel();
    }
}
