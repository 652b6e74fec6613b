// Stand-in for Minecraft's PermissionLevel: plain host state for the mod, not the game's code.
package net.minecraft.server.permissions;

public enum PermissionLevel {
    ALL, MODERATORS, GAMEMASTERS, ADMINS, OWNERS;

    public int id() { return ordinal(); }
}
