// Stand-in for Minecraft's RecipeHolder: plain host state for the mod, not the game's code.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceKey;

public record RecipeHolder<T extends Recipe<?>>(ResourceKey<Recipe<?>> id, T value) {
}
