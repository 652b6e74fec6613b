// Stand-in for Minecraft's PermissionSet: plain host state for the mod, not the game's code.
package net.minecraft.server.permissions;

@FunctionalInterface
public interface PermissionSet {
    boolean hasPermission(Permission permission);

    /** The set of an operator (or non-operator) at a vanilla permission level. */
    static PermissionSet forLevel(PermissionLevel level) {
        return permission -> !(permission instanceof Permission.HasCommandLevel command) || command.level().id() <= level.id();
    }
}
