// Stand-in for Minecraft's RecipeInput: plain host state for the mod, not the game's code.
package net.minecraft.world.item.crafting;

public interface RecipeInput {
}
