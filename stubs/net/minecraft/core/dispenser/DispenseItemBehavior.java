// Stand-in for Minecraft's DispenseItemBehavior: plain host state for the mod, not the game's code.
package net.minecraft.core.dispenser;

import net.minecraft.world.item.ItemStack;

@FunctionalInterface
public interface DispenseItemBehavior {
    ItemStack dispense(BlockSource source, ItemStack stack);
}
