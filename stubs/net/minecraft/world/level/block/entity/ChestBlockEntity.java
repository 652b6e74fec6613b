// Stand-in for Minecraft's ChestBlockEntity: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

// Plain chest: 27 slots, a 3-row chest menu.
public class ChestBlockEntity extends BaseContainerBlockEntity {
    private NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    @Override
    protected Component getDefaultName() { return Component.translatable("container.chest"); }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        return ChestMenu.threeRows(containerId, inventory, this);
    }

    @Override
    protected NonNullList<ItemStack> getItems() { return items; }

    /**
     * Only items are read here; Minecraft's chest also reads its custom name and loot table.
     */
    @Override
    protected void loadAdditional(ValueInput input) {
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        loadItems(input, items);
    }

    @Override
    protected void saveAdditional(ValueOutput output) { saveItems(output, items); }
}
