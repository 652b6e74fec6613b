// Stand-in for Fabric API's RegistryEntryAddedCallback: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.event.registry;

import java.util.IdentityHashMap;
import java.util.Map;
import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;


@FunctionalInterface
public interface RegistryEntryAddedCallback<T> {
    void onEntryAdded(int rawId, Identifier id, T object);

    @SuppressWarnings("unchecked")
    static <T> Event<RegistryEntryAddedCallback<T>> event(Registry<T> registry) {
        return (Event<RegistryEntryAddedCallback<T>>) (Event<?>) Events.EVENTS.computeIfAbsent(registry, r -> {
            Event<RegistryEntryAddedCallback<T>> event = EventFactory.createArrayBacked(RegistryEntryAddedCallback.class,
                callbacks -> (rawId, id, object) -> {
                    for (RegistryEntryAddedCallback<T> callback : callbacks) callback.onEntryAdded(rawId, id, object);
                });
            if (registry instanceof MappedRegistry<T> mapped) {
                mapped.hostOnAdd((holder, rawId) -> event.invoker().onEntryAdded(rawId, holder.key().identifier(), holder.value()));
            }
            return event;
        });
    }

    final class Events {
        private static final Map<Registry<?>, Event<?>> EVENTS = new IdentityHashMap<>();

        private Events() {
        }
    }
}
