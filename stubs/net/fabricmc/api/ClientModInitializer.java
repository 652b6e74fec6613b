// Stand-in for Fabric Loader's ClientModInitializer: plain host entrypoint type for the mod.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    void onInitializeClient();
}
