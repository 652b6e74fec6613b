// Stand-in for Minecraft's EquipmentAssetManager: plain host state for the mod, not the game's code.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.equipment.EquipmentAsset;

public class EquipmentAssetManager {
    private final Map<ResourceKey<EquipmentAsset>, EquipmentClientInfo> assets = new HashMap<>();

    /** Without loaded resource packs, an asset has one humanoid layer named after it. */
    public EquipmentClientInfo get(ResourceKey<EquipmentAsset> asset) {
        return assets.computeIfAbsent(asset, key -> new EquipmentClientInfo(Map.of(
                EquipmentClientInfo.LayerType.HUMANOID, List.of(new EquipmentClientInfo.Layer(key.identifier())),
                EquipmentClientInfo.LayerType.HUMANOID_LEGGINGS, List.of(new EquipmentClientInfo.Layer(key.identifier())))));
    }
}
