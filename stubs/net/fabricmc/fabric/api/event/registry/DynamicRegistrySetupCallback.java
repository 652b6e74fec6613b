// Stand-in for Fabric API's DynamicRegistrySetupCallback: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.event.registry;

import java.util.Optional;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceKey;


@FunctionalInterface
public interface DynamicRegistrySetupCallback {
    Event<DynamicRegistrySetupCallback> EVENT = EventFactory.createArrayBacked(DynamicRegistrySetupCallback.class, callbacks -> view -> {
        for (DynamicRegistrySetupCallback callback : callbacks) callback.onRegistrySetup(view);
    });

    void onRegistrySetup(DynamicRegistryView registryView);

    /** Host: fired by the server when it has made its (still empty) dynamic registries. */
    static void hostFire(RegistryAccess access) {
        EVENT.invoker().onRegistrySetup(new DynamicRegistryView() {
            @Override
            public <T> Optional<Registry<T>> getOptional(ResourceKey<? extends Registry<? extends T>> registryKey) {
                return access.lookup(registryKey);
            }
        });
    }
}
