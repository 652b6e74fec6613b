// Stand-in for Minecraft's DeviceInfo: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.systems;

public record DeviceInfo(String name, boolean isZZeroToOne) {}
