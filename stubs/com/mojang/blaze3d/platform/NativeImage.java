// Stand-in for Minecraft's NativeImage: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.platform;

import java.nio.ByteBuffer;

public class NativeImage implements AutoCloseable {
    private final int width;
    private final ByteBuffer pixels;

    public NativeImage(int width, int height, boolean clear) {
        this.width = width;
        this.pixels = ByteBuffer.allocateDirect(width * height * 4);
    }

    public int getWidth() {
        return width;
    }

    /** The ABGR pixels, 4 bytes each, row by row. */
    public ByteBuffer getPixelBytes() {
        return pixels.duplicate();
    }

    @Override
    public void close() {
    }
}
