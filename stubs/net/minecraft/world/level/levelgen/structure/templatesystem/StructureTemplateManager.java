// Stand-in for Minecraft's StructureTemplateManager: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.resources.Identifier;


/** Template lookup. No template files exist on the host: get is empty, getOrCreate makes an empty template. */
public class StructureTemplateManager {
    private final Map<Identifier, StructureTemplate> structureRepository = new HashMap<>();

    public Optional<StructureTemplate> get(Identifier id) {
        return Optional.ofNullable(this.structureRepository.get(id));
    }

    public StructureTemplate getOrCreate(Identifier id) {
        return this.structureRepository.computeIfAbsent(id, key -> new StructureTemplate());
    }
}
