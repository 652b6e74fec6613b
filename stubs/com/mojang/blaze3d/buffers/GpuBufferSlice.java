// Stand-in for Minecraft's GpuBufferSlice: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.buffers;

public record GpuBufferSlice(GpuBuffer buffer, long offset, long length) {}
