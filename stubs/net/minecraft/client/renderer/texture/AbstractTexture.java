// Stand-in for Minecraft's AbstractTexture: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.texture;

public abstract class AbstractTexture implements AutoCloseable {
    /**
     * Frees nothing here; the game releases the GPU texture.
     */
    @Override
    public void close() {
    }
}
