// Stand-in for Minecraft's Permission: plain host state for the mod, not the game's code.
package net.minecraft.server.permissions;

public interface Permission {
    record HasCommandLevel(PermissionLevel level) implements Permission { }
}
