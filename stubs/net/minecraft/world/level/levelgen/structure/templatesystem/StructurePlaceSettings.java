// Stand-in for Minecraft's StructurePlaceSettings: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;

/** Only the rotation is kept: the host's templates are empty, so mirror, entities and processors change nothing. */
public class StructurePlaceSettings {
    private Rotation rotation = Rotation.NONE;

    public StructurePlaceSettings setRotation(Rotation rotation) {
        this.rotation = rotation;
        return this;
    }

    /**
     * Unlike Minecraft's, these setters drop their argument.
     */
    public StructurePlaceSettings setMirror(Mirror mirror) {
        return this;
    }

    public StructurePlaceSettings setIgnoreEntities(boolean ignoreEntities) {
        return this;
    }

    public StructurePlaceSettings setFinalizeEntities(boolean finalizeEntities) {
        return this;
    }

    public StructurePlaceSettings addProcessor(StructureProcessor processor) {
        return this;
    }

    public Rotation getRotation() {
        return this.rotation;
    }
}
