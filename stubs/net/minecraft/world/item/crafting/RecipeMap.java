// Stand-in for Minecraft's RecipeMap: plain host state for the mod, not the game's code.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class RecipeMap {
    public static final RecipeMap EMPTY = new RecipeMap(List.of());
    private final List<RecipeHolder<?>> recipes;

    private RecipeMap(List<RecipeHolder<?>> recipes) {
        this.recipes = recipes;
    }

    public static RecipeMap create(Iterable<RecipeHolder<?>> recipes) {
        List<RecipeHolder<?>> list = new ArrayList<>();
        recipes.forEach(list::add);
        return new RecipeMap(List.copyOf(list));
    }

    public Collection<RecipeHolder<?>> values() {
        return recipes;
    }
}
