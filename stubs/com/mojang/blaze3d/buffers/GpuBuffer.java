// Stand-in for Minecraft's GpuBuffer: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.buffers;

public class GpuBuffer implements AutoCloseable {
    private final long size;

    public GpuBuffer(int usage, long size) {
        this.size = size;
    }

    public GpuBufferSlice slice() {
        return new GpuBufferSlice(this, 0, size);
    }

    @Override
    public void close() {
    }
}
