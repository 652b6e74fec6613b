// Stand-in for Minecraft's StructurePiecesBuilder: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.pieces;

import net.minecraft.world.level.levelgen.structure.StructurePiece;

/** The host never assembles structures, so added pieces are not kept. */
public class StructurePiecesBuilder {
    /**
     * Dropped here; Minecraft's keeps each piece.
     */
    public void addPiece(StructurePiece piece) {
    }
}
