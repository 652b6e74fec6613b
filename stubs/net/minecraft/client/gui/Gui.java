// Stand-in for Minecraft's Gui: plain host state for the mod, not the game's code.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;

public class Gui {
    private final Minecraft minecraft;
    private Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public Screen screen() {
        return screen;
    }

    /** Closes the open screen (removed()) and opens the next one at the host's GUI size. */
    public void setScreen(Screen next) {
        Screen old = screen;
        if (old == next)
            return;
        screen = next;
        if (old != null)
            old.removed();
        if (next == null && minecraft.level == null && !(old instanceof TitleScreen)) {
            next = new TitleScreen();
            screen = next;
        }
        if (next != null)
            next.init(Minecraft.HOST_GUI_WIDTH, Minecraft.HOST_GUI_HEIGHT);
    }
}
