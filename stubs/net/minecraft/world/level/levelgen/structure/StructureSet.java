// Stand-in for Minecraft's StructureSet: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure;

/** Named by the mod's chunk generator constructor only. */
public final class StructureSet {
}
