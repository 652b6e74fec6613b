// Stand-in for Minecraft's GpuTextureView: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.textures;

public class GpuTextureView implements AutoCloseable {
    @Override
    public void close() {
    }
}
