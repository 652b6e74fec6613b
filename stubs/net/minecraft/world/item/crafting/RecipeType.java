// Stand-in for Minecraft's RecipeType: plain host state for the mod, not the game's code.
package net.minecraft.world.item.crafting;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmeltingRecipe> SMELTING = new RecipeType<>() {
    };
}
