// Stand-in for Minecraft's InventoryMenu: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** The player's own menu: result 0, 2x2 grid 1-4, armour 5-8 (head first), inventory 9-35, hotbar 36-44, offhand 45. */
public class InventoryMenu extends RecipeBookMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 2, 2);
    public final boolean active;
    private final Player owner;

    public InventoryMenu(Inventory inventory, boolean active, Player owner) {
        super(null, 0);
        this.active = active;
        this.owner = owner;
        addSlot(new Slot(new SimpleContainer(1), 0, 154, 28));
        for (int row = 0; row < 2; row++)
            for (int col = 0; col < 2; col++) addSlot(new Slot(craftSlots, col + row * 2, 98 + col * 18, 18 + row * 18));
        for (int i = 0; i < 4; i++) addSlot(new Slot(inventory, 39 - i, 8, 8 + i * 18));
        addStandardInventorySlots(inventory, 8, 84);
        addSlot(new Slot(inventory, 40, 77, 62));
    }

    public CraftingContainer getCraftSlots() {
        return craftSlots;
    }
}
