// Stand-in for Minecraft's TransientCraftingContainer: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;

public class TransientCraftingContainer extends SimpleContainer implements CraftingContainer {
    public TransientCraftingContainer(AbstractContainerMenu menu, int width, int height) {
        super(width * height);
    }
}
