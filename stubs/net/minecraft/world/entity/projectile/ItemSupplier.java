// Stand-in for Minecraft's ItemSupplier: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    ItemStack getItem();
}
