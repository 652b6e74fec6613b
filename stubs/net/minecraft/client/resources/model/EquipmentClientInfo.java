// Stand-in for Minecraft's EquipmentClientInfo: plain host state for the mod, not the game's code.
package net.minecraft.client.resources.model;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;

public record EquipmentClientInfo(Map<LayerType, List<Layer>> layers) {
    public List<Layer> getLayers(LayerType type) {
        return layers.getOrDefault(type, List.of());
    }

    /**
     * Only three layer types exist in this stub; the game's enum also has types for animal body
     * armour, among others.
     */
    public enum LayerType {
        HUMANOID, HUMANOID_LEGGINGS, WINGS;

        public String trimAssetPrefix() {
            return name().toLowerCase(java.util.Locale.ROOT);
        }
    }

    public record Layer(Identifier textureId, Optional<Dyeable> dyeable, boolean usePlayerTexture) {
        public Layer(Identifier textureId) {
            this(textureId, Optional.empty(), false);
        }

        public Identifier getTextureLocation(LayerType type) {
            return textureId.withPath("textures/entity/equipment/" + type.trimAssetPrefix() + "/" + textureId.getPath() + ".png");
        }
    }

    public record Dyeable(Optional<Integer> colorWhenUndyed) {
    }
}
