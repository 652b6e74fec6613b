// Stand-in for Minecraft's Window: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.platform;

public class Window {
    private final int height;

    public Window(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }
}
