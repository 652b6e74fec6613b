// Stand-in for Minecraft's StructureProcessor: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

/** A template block processor (plain: the host's templates have no blocks to process). */
public abstract class StructureProcessor {
}
