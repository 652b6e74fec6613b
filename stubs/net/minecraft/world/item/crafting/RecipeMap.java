// Stand-in for Minecraft's RecipeMap: plain host state for the mod, not the game's code.
package net.minecraft.world.item.crafting;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public record RecipeMap(Collection<RecipeHolder<?>> values) {
    public static final RecipeMap EMPTY = new RecipeMap(List.of());

    public static RecipeMap create(Iterable<RecipeHolder<?>> recipes) {
        List<RecipeHolder<?>> list = new ArrayList<>();
        recipes.forEach(list::add);
        return new RecipeMap(list);
    }
}
