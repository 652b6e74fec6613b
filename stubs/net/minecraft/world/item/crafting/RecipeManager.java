// Stand-in for Minecraft's RecipeManager: plain host state for the mod, not the game's code.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.ProfilerFiller;

/** Plain host: no datapack recipes, so the prepared map is empty. */
public class RecipeManager {
    private final HolderLookup.Provider registries;

    public RecipeManager(HolderLookup.Provider registries) {
        this.registries = registries;
    }

    protected RecipeMap prepare(ResourceManager resources, ProfilerFiller profiler) {
        return RecipeMap.EMPTY;
    }
}
