// Stand-in for Minecraft's MappedRegistry: plain host state for the mod, not the game's code.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.ObjIntConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.fabricmc.fabric.api.event.registry.FabricRegistry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

/** Registry with ids, holders, tags bound by code, aliases, and an optional default entry. */
public class MappedRegistry<T> implements Registry<T>, FabricRegistry {
    private final ResourceKey<? extends Registry<T>> key;
    private final Identifier defaultId;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final Map<Identifier, Identifier> aliases = new LinkedHashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new LinkedHashMap<>();
    private final List<ObjIntConsumer<Holder.Reference<T>>> addListeners = new ArrayList<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this(key, null);
    }

    public MappedRegistry(ResourceKey<? extends Registry<T>> key, Identifier defaultId) {
        this.key = key;
        this.defaultId = defaultId;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() { return key; }

    @Override
    public Holder.Reference<T> registerHolder(ResourceKey<T> entryKey, T value) {
        Identifier id = entryKey.identifier();
        // Only the id is checked; Minecraft also rejects a value that is already registered and
        // any write after the registry is frozen, while here the same value registered twice
        // points its reverse lookup at the newest entry.
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration in " + key.identifier() + ": " + id);
        Holder.Reference<T> ref = new Holder.Reference<>(this, entryKey, value);
        byId.put(id, ref);
        byValue.put(value, ref);
        for (ObjIntConsumer<Holder.Reference<T>> l : List.copyOf(addListeners)) l.accept(ref, byId.size() - 1);
        return ref;
    }

    @Override
    public void addAlias(Identifier old, Identifier current) {
        if (!old.equals(current)) aliases.put(old, current);
    }

    /** Host: called with (holder, raw id) for every entry registered from now on. */
    public void hostOnAdd(ObjIntConsumer<Holder.Reference<T>> listener) { addListeners.add(listener); }

    /** Host: binds a value into a tag (no datapacks here: tags hold only what code binds). */
    public void hostBindTag(TagKey<T> tag, T value) {
        Holder.Reference<T> ref = byValue.get(value);
        if (ref == null) throw new IllegalStateException("Unregistered value bound to " + tag + ": " + value);
        if (ref.tags.add(tag)) tags.computeIfAbsent(tag, t -> new ArrayList<>()).add(ref);
    }

    private Holder.Reference<T> ref(Identifier id) {
        if (id == null) return null;
        Holder.Reference<T> ref = byId.get(id);
        if (ref == null && aliases.containsKey(id)) ref = byId.get(aliases.get(id));
        return ref;
    }

    private T valueOrDefault(Holder.Reference<T> ref) {
        if (ref != null) return ref.value();
        Holder.Reference<T> def = defaultId == null ? null : byId.get(defaultId);
        return def == null ? null : def.value();
    }

    @Override
    public Codec<T> byNameCodec() {
        return Identifier.CODEC.flatXmap(id -> {
            Holder.Reference<T> ref = ref(id);
            return ref == null ? DataResult.error(() -> "Unknown registry key in " + key.identifier() + ": " + id) : DataResult.success(ref.value());
        }, value -> {
            Holder.Reference<T> ref = byValue.get(value);
            return ref == null ? DataResult.error(() -> "Unknown registry element in " + key.identifier() + ": " + value) : DataResult.success(ref.key().identifier());
        });
    }

    @Override
    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref.key().identifier() : defaultId;
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        return Optional.ofNullable(byValue.get(value)).map(Holder.Reference::key);
    }

    @Override
    public T getValue(ResourceKey<T> entryKey) { return entryKey == null ? null : valueOrDefault(ref(entryKey.identifier())); }

    @Override
    public T getValue(Identifier id) { return valueOrDefault(ref(id)); }

    @Override
    public Optional<T> getOptional(Identifier id) { return Optional.ofNullable(ref(id)).map(Holder.Reference::value); }

    @Override
    public Optional<T> getOptional(ResourceKey<T> entryKey) { return getOptional(entryKey.identifier()); }

    public Optional<Holder.Reference<T>> get(Identifier id) { return Optional.ofNullable(ref(id)); }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) { return Optional.ofNullable(ref(entryKey.identifier())); }

    @Override
    public Set<Identifier> keySet() { return Collections.unmodifiableSet(byId.keySet()); }

    @Override
    public Set<ResourceKey<T>> registryKeySet() {
        return byId.values().stream().map(Holder.Reference::key).collect(Collectors.toCollection(java.util.LinkedHashSet::new));
    }

    @Override
    public boolean containsKey(Identifier id) { return ref(id) != null; }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    @Override
    public Stream<T> stream() { return byId.values().stream().map(Holder.Reference::value); }

    @Override
    public Stream<Holder.Reference<T>> listElements() { return List.copyOf(byId.values()).stream(); }

    @Override
    public Iterator<T> iterator() { return stream().toList().iterator(); }

    @Override
    public String toString() { return "Registry[" + key.identifier() + "]"; }
}
