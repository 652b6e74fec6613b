// Stand-in for Minecraft's ChestMenu: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ChestMenu extends AbstractContainerMenu {
    private final Container container;

    public ChestMenu(MenuType<?> type, int containerId, Inventory inventory, Container container, int rows) {
        super(type, containerId);
        this.container = container;
        // Does not call startOpen on the container or check its size, as vanilla's ChestMenu does.
        for (int i = 0; i < rows * 9; i++) addSlot(new Slot(container, i, 0, 0));
        addStandardInventorySlots(inventory, 0, 0);
    }

    public static ChestMenu threeRows(int containerId, Inventory inventory, Container container) {
        return new ChestMenu(MenuType.GENERIC_9x3, containerId, inventory, container, 3);
    }

    @Override
    public boolean stillValid(Player player) {
        return container.stillValid(player);
    }
}
