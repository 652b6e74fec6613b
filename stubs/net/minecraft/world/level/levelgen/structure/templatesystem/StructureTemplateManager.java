// Stand-in for Minecraft's StructureTemplateManager: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.resources.Identifier;

/** Template lookup. No template files exist on the host: every template is empty. */
public class StructureTemplateManager {
    public StructureTemplate getOrCreate(Identifier id) {
        return new StructureTemplate();
    }
}
