// Stand-in for Minecraft's StructurePieceSerializationContext: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.pieces;

/** Named by the mod's save hooks only; the host never saves structure pieces. */
public final class StructurePieceSerializationContext {
}
