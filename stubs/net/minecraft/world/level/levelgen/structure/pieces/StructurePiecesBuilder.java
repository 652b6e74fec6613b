// Stand-in for Minecraft's StructurePiecesBuilder: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.level.levelgen.structure.StructurePiece;


public class StructurePiecesBuilder {
    private final List<StructurePiece> pieces = new ArrayList<>();

    public void addPiece(StructurePiece piece) {
        this.pieces.add(piece);
    }

    public List<StructurePiece> pieces() {
        return List.copyOf(this.pieces);
    }
}
