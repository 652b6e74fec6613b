// Stand-in for Minecraft's ContainerData: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

/** Plain host: no client reads menu data, so nothing is asked of it. */
public interface ContainerData {
}
