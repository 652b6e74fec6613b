// Stand-in for Minecraft's Material: plain host state for the mod, not the game's code.
package net.minecraft.client.resources.model.sprite;

import net.minecraft.resources.Identifier;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public record Material(Identifier texture, boolean forceTranslucent) {
    public Material(Identifier texture) {
        this(texture, false);
    }

    public record Baked(TextureAtlasSprite sprite, boolean forceTranslucent) {
    }
}
