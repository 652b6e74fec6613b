// Stand-in for Minecraft's InventoryMenu: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The player's own menu; the host keeps just its 2x2 crafting grid. */
public class InventoryMenu extends RecipeBookMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
    }

    public CraftingContainer getCraftSlots() {
        return craftSlots;
    }
}
