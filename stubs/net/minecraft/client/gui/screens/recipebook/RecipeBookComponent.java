// Stand-in for Minecraft's RecipeBookComponent: plain host state for the mod, not the game's code.
package net.minecraft.client.gui.screens.recipebook;

import net.minecraft.world.inventory.RecipeBookMenu;

public class RecipeBookComponent<T extends RecipeBookMenu> {
    public RecipeBookComponent(T menu) {
    }

    /** The book's open state from the player's recipe book settings (closed on the host). */
    private boolean isVisibleAccordingToBookData() {
        return false;
    }

    public boolean isVisible() {
        return isVisibleAccordingToBookData();
    }

    public int updateScreenPosition(int width, int imageWidth) {
        return isVisible() && width >= 379 ? 177 + (width - imageWidth - 200) / 2 : (width - imageWidth) / 2;
    }
}
