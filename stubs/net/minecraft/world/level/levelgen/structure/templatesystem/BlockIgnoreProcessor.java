// Stand-in for Minecraft's BlockIgnoreProcessor: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public class BlockIgnoreProcessor extends StructureProcessor {
    /**
     * Ignores nothing here; Minecraft's drops structure blocks.
     */
    public static final BlockIgnoreProcessor STRUCTURE_BLOCK = new BlockIgnoreProcessor();
}
