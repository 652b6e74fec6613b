// Stand-in for Minecraft's ServerGamePacketListenerImpl: plain host state for the mod, not the game's code.
package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.PositionMoveRotation;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.phys.Vec3;

/** A player's connection: no network, only the server-side handling the host routes through it. */
public class ServerGamePacketListenerImpl {
    private final MinecraftServer server;
    public ServerPlayer player;
    private int aboveGroundTickCount;

    public ServerGamePacketListenerImpl(MinecraftServer server, ServerPlayer player) {
        this.server = server;
        this.player = player;
    }

    public MinecraftServer getServer() { return server; }

    /** The client moved the player: accepted as sent (no anti-cheat checks here). */
    public void handleMovePlayer(ServerboundMovePlayerPacket packet) {
        double x = packet.getX(player.getX()), y = packet.getY(player.getY()), z = packet.getZ(player.getZ());
        double dy = y - player.getY();
        player.absSnapTo(x, y, z, packet.getYRot(player.getYRot()), packet.getXRot(player.getXRot()));
        player.setOnGround(packet.isOnGround());
        player.doCheckFallDamage(dy, packet.isOnGround());
        aboveGroundTickCount = packet.isOnGround() ? 0 : aboveGroundTickCount + 1;
    }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        teleport(new PositionMoveRotation(new Vec3(x, y, z), Vec3.ZERO, yRot, xRot), Set.of());
    }

    /** Server-authoritative move; relative axes add to the current values. */
    public void teleport(PositionMoveRotation target, Set<Relative> relatives) {
        Vec3 p = target.position();
        double x = relatives.contains(Relative.X) ? player.getX() + p.x : p.x;
        double y = relatives.contains(Relative.Y) ? player.getY() + p.y : p.y;
        double z = relatives.contains(Relative.Z) ? player.getZ() + p.z : p.z;
        float yRot = relatives.contains(Relative.Y_ROT) ? player.getYRot() + target.yRot() : target.yRot();
        float xRot = relatives.contains(Relative.X_ROT) ? player.getXRot() + target.xRot() : target.xRot();
        player.absSnapTo(x, y, z, yRot, xRot);
        aboveGroundTickCount = 0;
    }

    public void resetFlyingTicks() { aboveGroundTickCount = 0; }
}
