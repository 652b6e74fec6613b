/*
 * Registers each expandium id whose path contains "baobab" under a second id in which every
 * "baobab" becomes "baobob", so expandium:baobab_log also answers to expandium:baobob_log.
 * Built-in registries are scanned once, and only keys present when load runs get aliases. Biome,
 * configured-feature and placed-feature registries are scanned at dynamic registry setup and then
 * watched for later additions.
 */
package dev.trig.expandium.init;

import net.fabricmc.fabric.api.event.registry.DynamicRegistrySetupCallback;
import net.fabricmc.fabric.api.event.registry.FabricRegistry;
import net.fabricmc.fabric.api.event.registry.RegistryEntryAddedCallback;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;

/** Maintains legacy Baobob identifiers as aliases for the stable Baobab ids. */
public final class BaobabLegacyAliases {
    private static void alias(Registry<?> registry, Identifier current) {
        // The filter is repeated here because the entry-added callback passes every new id
        // unfiltered.
        if (!current.getNamespace().equals("expandium") || !current.getPath().contains("baobab")) return;
        Identifier old = current.withPath(current.getPath().replace("baobab", "baobob"));
        ((FabricRegistry) registry).addAlias(old, current);
    }

    public static void load() {
        // Keys are collected into a list before aliasing, so the registry is not changed while its
        // key set is being streamed.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY)
            registry.keySet().stream().filter(id -> id.getNamespace().equals("expandium") && id.getPath().contains("baobab")).toList().forEach(id -> alias(registry, id));
        DynamicRegistrySetupCallback.EVENT.register(view -> {
            view.getOptional(Registries.BIOME).ifPresent(BaobabLegacyAliases::dynamicAliases);
            view.getOptional(Registries.CONFIGURED_FEATURE).ifPresent(BaobabLegacyAliases::dynamicAliases);
            view.getOptional(Registries.PLACED_FEATURE).ifPresent(BaobabLegacyAliases::dynamicAliases);
        });
    }

    private static <T> void dynamicAliases(Registry<T> registry) {
        registry.keySet().stream().filter(id -> id.getNamespace().equals("expandium") && id.getPath().contains("baobab")).toList().forEach(id -> alias(registry, id));
        RegistryEntryAddedCallback.event(registry).register((raw,id,value) -> alias(registry,id));
    }
}
