// Stand-in for Minecraft's ContainerInput: plain host state for the mod, not the game's code.
package net.minecraft.world.inventory;

/** Plain host: no slot clicks are made, so no kind of click is named. */
public enum ContainerInput {
}
