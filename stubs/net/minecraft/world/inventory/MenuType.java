// Stand-in for Minecraft's MenuType: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** Plain host: a registered token (no client builds menus from it). */
public class MenuType<T extends AbstractContainerMenu> {
    public static final MenuType<ChestMenu> GENERIC_9x3 = register("generic_9x3");
    public static final MenuType<ChestMenu> GENERIC_9x5 = register("generic_9x5");
    public static final MenuType<CraftingMenu> CRAFTING = register("crafting");
    public static final MenuType<FurnaceMenu> FURNACE = register("furnace");

    private static <T extends AbstractContainerMenu> MenuType<T> register(String name) {
        return Registry.register(BuiltInRegistries.MENU, Identifier.withDefaultNamespace(name), new MenuType<>());
    }
}
