// Stand-in for Minecraft's CraftingMenu: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/** Result slot 0, the 3x3 grid in slots 1-9, the player's inventory in 10-45. Plain host: no recipes, so no result. */
public class CraftingMenu extends RecipeBookMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3);

    public CraftingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.NULL);
    }

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.CRAFTING, containerId);
        addSlot(new Slot(new SimpleContainer(1), 0, 0, 0));
        for (int i = 0; i < 9; i++) addSlot(new Slot(craftSlots, i, 0, 0));
        addStandardInventorySlots(inventory, 0, 0);
    }

    /** Closing gives the grid's items back to the player. */
    @Override
    public void removed(Player player) {
        for (int i = 0; i < craftSlots.getContainerSize(); i++) {
            ItemStack stack = craftSlots.removeItemNoUpdate(i);
            if (!stack.isEmpty()) player.addItem(stack);
        }
    }
}
