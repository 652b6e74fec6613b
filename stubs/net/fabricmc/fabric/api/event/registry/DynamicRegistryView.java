// Stand-in for Fabric API's DynamicRegistryView: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.event.registry;

import java.util.Optional;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;


/** The dynamic registries of a server while they are being set up. */
public interface DynamicRegistryView {
    <T> Optional<Registry<T>> getOptional(ResourceKey<? extends Registry<? extends T>> registryKey);
}
