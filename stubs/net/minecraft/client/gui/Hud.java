// Stand-in for Minecraft's Hud: plain host state for the mod, not the game's code.
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;

public class Hud {
    public void extractRenderState(GuiGraphicsExtractor graphics, DeltaTracker delta) {
    }
}
