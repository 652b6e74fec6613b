// Stand-in for Fabric API's FabricRegistry: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.resources.Identifier;


/** Fabric's registry extension (implemented by the host's MappedRegistry). */
public interface FabricRegistry {
    void addAlias(Identifier old, Identifier current);
}
