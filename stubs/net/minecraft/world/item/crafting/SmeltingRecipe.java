// Stand-in for Minecraft's SmeltingRecipe: plain host state for the mod, not the game's code.
package net.minecraft.world.item.crafting;

/** Plain host: no recipe data (the furnace block entity keeps its own small smelting table). */
public abstract class SmeltingRecipe implements Recipe<RecipeInput> {
}
