// Stand-in for Minecraft's GpuDevice: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.GpuFormat;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.GpuTextureView;

public class GpuDevice {
    private final DeviceInfo info = new DeviceInfo("Host (no GPU)", false);

    public DeviceInfo getDeviceInfo() {
        return info;
    }

    /**
     * Drops the label, usage, layers and mip levels, which Minecraft's device applies to the
     * texture it creates.
     */
    public GpuTexture createTexture(String label, int usage, GpuFormat format, int width, int height, int depthOrLayers, int mipLevels) {
        return new GpuTexture(format, width, height);
    }

    public GpuTextureView createTextureView(GpuTexture texture) {
        return new GpuTextureView();
    }

    public CommandEncoder createCommandEncoder() {
        return new CommandEncoder();
    }
}
