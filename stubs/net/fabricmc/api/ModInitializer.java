// Stand-in for Fabric Loader's ModInitializer: plain host entrypoint type for the mod.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    void onInitialize();
}
