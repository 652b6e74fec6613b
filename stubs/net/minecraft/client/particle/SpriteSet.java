// Stand-in for Minecraft's SpriteSet: plain host state for the mod, not the game's code.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.resources.Identifier;

public interface SpriteSet {
    /** Host: sprite set of a particle type with no loaded textures. */
    SpriteSet EMPTY = new SpriteSet() {
        private final TextureAtlasSprite sprite = new TextureAtlasSprite(Identifier.withDefaultNamespace("particles"), Identifier.withDefaultNamespace("missingno"));

        @Override
        public TextureAtlasSprite get(int age, int lifetime) {
            return sprite;
        }
    };

    TextureAtlasSprite get(int age, int lifetime);
}
