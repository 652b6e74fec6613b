// Stand-in for Minecraft's PermissionLevel: plain host state for the mod, not the game's code.
package net.minecraft.server.permissions;

/** The levels the host uses, lowest first. */
public enum PermissionLevel {
    ALL, GAMEMASTERS, OWNERS
}
