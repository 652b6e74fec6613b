// Stand-in for Minecraft's AbstractContainerScreen: plain host state for the mod, not the game's code.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
    protected int imageWidth = 176;
    protected int leftPos;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
    }

    @Override
    protected void init() {
        // Only centres horizontally here; Minecraft also sets topPos from imageHeight.
        leftPos = (width - imageWidth) / 2;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }
}
