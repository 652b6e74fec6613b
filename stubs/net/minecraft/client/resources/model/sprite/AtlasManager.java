// Stand-in for Minecraft's AtlasManager: plain host state for the mod, not the game's code.
package net.minecraft.client.resources.model.sprite;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.Identifier;
import net.minecraft.client.renderer.texture.TextureAtlas;

public class AtlasManager {
    private final Map<Identifier, TextureAtlas> atlases = new HashMap<>();

    public TextureAtlas getAtlasOrThrow(Identifier atlas) {
        return atlases.computeIfAbsent(atlas, TextureAtlas::new);
    }
}
