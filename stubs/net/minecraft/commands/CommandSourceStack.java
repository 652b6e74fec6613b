// Stand-in for Minecraft's CommandSourceStack: plain host state for the mod, not the game's code.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CommandSourceStack {
    private final CommandSource source;
    private final Vec3 worldPosition;
    private final ServerLevel level;
    private final PermissionSet permissions;
    private final String textName;
    private final MinecraftServer server;
    private final @Nullable Entity entity;

    /**
     * Rotation and display name are accepted but not stored, unlike Minecraft, where the source
     * keeps both.
     */
    public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, PermissionSet permissions,
            String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
        this.source = source;
        this.worldPosition = worldPosition;
        this.level = level;
        this.permissions = permissions;
        this.textName = textName;
        this.server = server;
        this.entity = entity;
    }

    public PermissionSet permissions() { return permissions; }
    public ServerLevel getLevel() { return level; }
    public MinecraftServer getServer() { return server; }
    public Vec3 getPosition() { return worldPosition; }
    public @Nullable Entity getEntity() { return entity; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    /** Command feedback goes to the source (a player prints it as chat). */
    public void sendSuccess(Supplier<Component> message, boolean informAdmins) { source.sendSystemMessage(message.get()); }

    /** Host form of a failure: one {@code [error <name>] <text>} line. */
    public void sendFailure(Component message) { System.out.println("[error " + textName + "] " + message.getString()); }
}
