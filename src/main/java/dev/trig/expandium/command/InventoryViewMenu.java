package dev.trig.expandium.command;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerInput;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * 5-row chest view of another player's inventory: 36 main slots, 4 armor pieces and the offhand; the last 4 slots are disabled.
 * The inventory is live: edits go straight to the server-side target's state.
 * The menu stops being valid if the target leaves, dies or gets a new inventory, or the viewer loses permission.
 */
public final class InventoryViewMenu extends AbstractContainerMenu {
	private final ServerPlayer target;
	private final Inventory original;

	public InventoryViewMenu(int id, Inventory viewer, ServerPlayer target) {
		super(MenuType.GENERIC_9x5, id);
		this.target = target;
		this.original = target.getInventory();
		Container live = new LiveInventory(target);

		for (int i = 0; i < 45; i++) {
			int slot = i;
			addSlot(new Slot(live, i, 8 + i % 9 * 18, 18 + i / 9 * 18) {
				@Override public boolean mayPlace(ItemStack stack) { return slot < 41; }
				@Override public boolean mayPickup(Player p) { return slot < 41; }
				@Override public boolean isActive() { return slot < 41; }
			});
		}

		addStandardInventorySlots(viewer, 8, 121);
	}

	@Override
	public boolean stillValid(Player viewer) {
		return !target.isRemoved() && target.isAlive() && target.getInventory() == original
				&& target.level().getServer().getPlayerList().getPlayer(target.getUUID()) == target
				&& viewer instanceof ServerPlayer p && UtilityCommands.allowed(p.createCommandSourceStack());
	}

	@Override
	public void clicked(int slot, int button, ContainerInput input, Player player) {
		if (stillValid(player)) super.clicked(slot, button, input, player);
	}

	@Override
	public ItemStack quickMoveStack(Player player, int index) {
		if (!stillValid(player) || index < 0 || index >= slots.size()) return ItemStack.EMPTY;
		if (index >= 41 && index < 45) return ItemStack.EMPTY; // disabled filler slots
		Slot slot = slots.get(index);
		if (!slot.hasItem()) return ItemStack.EMPTY;
		ItemStack stack = slot.getItem(), copy = stack.copy();
		// Target slots move into the viewer's inventory; viewer slots move into the target's main inventory
		if (!moveItemStackTo(stack, index < 45 ? 45 : 0, index < 45 ? 81 : 36, index < 45)) return ItemStack.EMPTY;
		if (stack.isEmpty()) slot.setByPlayer(ItemStack.EMPTY); else slot.setChanged();
		slot.onTake(player, stack);
		return copy;
	}

	/** Maps menu slots 0-35 to the target's main inventory and 36-40 to armor and the offhand. */
	private static final class LiveInventory implements Container {
		private static final EquipmentSlot[] ARMOR = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET, EquipmentSlot.OFFHAND};
		private final ServerPlayer target;

		LiveInventory(ServerPlayer target) { this.target = target; }

		@Override public int getContainerSize() { return 45; }
		@Override public boolean isEmpty() {
			for (int i = 0; i < 41; i++) if (!getItem(i).isEmpty()) return false;
			return true;
		}
		@Override public ItemStack getItem(int i) {
			return i < 36 ? target.getInventory().getItem(i) : i < 41 ? target.getItemBySlot(ARMOR[i - 36]) : ItemStack.EMPTY;
		}
		@Override public ItemStack removeItem(int i, int amount) { ItemStack result = getItem(i).split(amount); setChanged(); return result; }
		@Override public ItemStack removeItemNoUpdate(int i) { ItemStack result = getItem(i); setItem(i, ItemStack.EMPTY); return result; }
		@Override public void setItem(int i, ItemStack stack) {
			if (i < 36) target.getInventory().setItem(i, stack);
			else if (i < 41) target.setItemSlot(ARMOR[i - 36], stack);
			setChanged();
		}
		@Override public void setChanged() {
			target.getInventory().setChanged();
			target.inventoryMenu.broadcastChanges();
			target.containerMenu.broadcastChanges();
		}
		@Override public boolean stillValid(Player p) { return !target.isRemoved() && target.isAlive(); }
		@Override public void clearContent() { for (int i = 0; i < 41; i++) setItem(i, ItemStack.EMPTY); }
	}
}
