// Stand-in for Minecraft's PermissionSet: plain host state for the mod, not the game's code.
package net.minecraft.server.permissions;

@FunctionalInterface
public interface PermissionSet {
    boolean hasPermission(Permission permission);

    /** The set of a player at a permission level: every command level up to it. */
    static PermissionSet forLevel(PermissionLevel level) {
        return permission -> !(permission instanceof Permission.HasCommandLevel command) || command.level().compareTo(level) <= 0;
    }
}
