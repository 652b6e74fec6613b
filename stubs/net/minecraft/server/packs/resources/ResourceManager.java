// Stand-in for Minecraft's ResourceManager: plain host state for the mod, not the game's code.
package net.minecraft.server.packs.resources;

/** No resource packs are loaded here; the type is named by a mixin's handler. */
public interface ResourceManager {
}
