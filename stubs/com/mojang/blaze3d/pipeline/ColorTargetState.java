// Stand-in for Minecraft's ColorTargetState: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.pipeline;

public record ColorTargetState(boolean blend, int writeMask) {
    public static final ColorTargetState DEFAULT = new ColorTargetState(false, 15);
}
