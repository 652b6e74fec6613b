// Stand-in for Minecraft's Tooltip: plain host state for the mod, not the game's code.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/** Tooltips are never shown on the host. */
public class Tooltip {
    public static Tooltip create(Component message) {
        return new Tooltip();
    }
}
