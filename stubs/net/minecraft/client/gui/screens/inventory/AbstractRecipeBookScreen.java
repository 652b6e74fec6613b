// Stand-in for Minecraft's AbstractRecipeBookScreen: plain host state for the mod, not the game's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.recipebook.RecipeBookComponent;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.RecipeBookMenu;

public abstract class AbstractRecipeBookScreen<T extends RecipeBookMenu> extends AbstractContainerScreen<T> {
    private final RecipeBookComponent<?> recipeBookComponent;

    public AbstractRecipeBookScreen(T menu, RecipeBookComponent<?> recipeBookComponent, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.recipeBookComponent = recipeBookComponent;
    }

    @Override
    protected void init() {
        super.init();
        // Only shifts leftPos here; Minecraft also initialises the recipe book component first.
        if (recipeBookComponent.isVisible())
            leftPos = recipeBookComponent.updateScreenPosition(width, imageWidth);
        initButton();
    }

    protected void initButton() {
    }
}
