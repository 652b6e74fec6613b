// Stand-in for Minecraft's FurnaceMenu: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

/** Ingredient slot 0, fuel 1, result 2 over the furnace's container, then the player's inventory (3-38). */
public class FurnaceMenu extends RecipeBookMenu {
    private final Container container;

    public FurnaceMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(3), new ContainerData() {
        });
    }

    public FurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(MenuType.FURNACE, containerId);
        this.container = container;
        for (int i = 0; i < 3; i++) addSlot(new Slot(container, i, 0, 0));
        addStandardInventorySlots(inventory, 0, 0);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
