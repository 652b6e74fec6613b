// Stand-in for Minecraft's GpuTexture: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.textures;

import com.mojang.blaze3d.GpuFormat;

public class GpuTexture implements AutoCloseable {
    private final GpuFormat format;
    private final int width;
    private final int height;

    public GpuTexture(GpuFormat format, int width, int height) {
        this.format = format;
        this.width = width;
        this.height = height;
    }

    public GpuFormat getFormat() {
        return format;
    }

    public int getWidth(int mipLevel) {
        return Math.max(1, width >> mipLevel);
    }

    public int getHeight(int mipLevel) {
        return Math.max(1, height >> mipLevel);
    }

    @Override
    public void close() {
    }
}
