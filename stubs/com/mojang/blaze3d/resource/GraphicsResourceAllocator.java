// Stand-in for Minecraft's GraphicsResourceAllocator: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.resource;

public interface GraphicsResourceAllocator {}
