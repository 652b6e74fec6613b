// Stand-in for Minecraft's EquipmentLayerRenderer: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.EquipmentAssetManager;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.DyedItemColor;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.item.equipment.trim.ArmorTrim;

public class EquipmentLayerRenderer {
    private final EquipmentAssetManager equipmentAssets;
    private final Function<LayerTextureKey, Identifier> layerTextureLookup;
    private final Function<TrimSpriteKey, TextureAtlasSprite> trimSpriteLookup;

    public EquipmentLayerRenderer(EquipmentAssetManager equipmentAssets) {
        this.equipmentAssets = equipmentAssets;
        // Unmemoized here; Minecraft caches both lookups.
        this.layerTextureLookup = key -> key.layer().getTextureLocation(key.layerType());
        this.trimSpriteLookup = key -> new TextureAtlasSprite(Sheets.ARMOR_TRIMS_SHEET, key.equipmentAssetId().identifier());
    }

    private static int getColorForLayer(EquipmentClientInfo.Layer layer, int color) {
        Optional<EquipmentClientInfo.Dyeable> dyeable = layer.dyeable();
        if (dyeable.isEmpty())
            return -1;
        // The undyed fallback keeps its given alpha; Minecraft forces it opaque.
        return color != 0 ? color : dyeable.get().colorWhenUndyed().orElse(0);
    }

    public <S> void renderLayers(EquipmentClientInfo.LayerType type, ResourceKey<EquipmentAsset> asset, Model<? super S> model,
            S state, ItemStack stack, PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, Identifier playerTexture,
            int outlineColor, int order) {
        // Submits just the equipment layers; Minecraft also adds armor trims and the enchantment
        // glint.
        for (EquipmentClientInfo.Layer layer : equipmentAssets.get(asset).getLayers(type)) {
            int color = getColorForLayer(layer, DyedItemColor.getOrDefault(stack, 0));
            if (color == 0)
                continue;
            Identifier texture = layer.usePlayerTexture() && playerTexture != null ? playerTexture
                    : layerTextureLookup.apply(new LayerTextureKey(type, layer));
            collector.order(order).submitModel(model, state, poseStack, RenderTypes.armorCutoutNoCull(texture), lightCoords,
                    OverlayTexture.NO_OVERLAY, color, null, outlineColor, null);
        }
    }

    public record LayerTextureKey(EquipmentClientInfo.LayerType layerType, EquipmentClientInfo.Layer layer) {
    }

    public record TrimSpriteKey(ArmorTrim trim, EquipmentClientInfo.LayerType layerType, ResourceKey<EquipmentAsset> equipmentAssetId) {
    }
}
