// Stand-in for Minecraft's ServerGamePacketListenerImpl: plain host state for the mod, not the game's code.
package net.minecraft.server.network;

import java.util.Set;

import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.PositionMoveRotation;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.phys.Vec3;

/** A player's connection: no network, only the server-side handling the host routes through it. */
public class ServerGamePacketListenerImpl {
    public ServerPlayer player;

    public ServerGamePacketListenerImpl(ServerPlayer player) { this.player = player; }

    /** The client moved the player: accepted as sent (no anti-cheat checks here). */
    public void handleMovePlayer(ServerboundMovePlayerPacket packet) {
        double x = packet.getX(player.getX()), y = packet.getY(player.getY()), z = packet.getZ(player.getZ());
        double dy = y - player.getY();
        player.absSnapTo(x, y, z, packet.getYRot(player.getYRot()), packet.getXRot(player.getXRot()));
        player.setOnGround(packet.isOnGround());
        player.doCheckFallDamage(dy, packet.isOnGround());
    }

    public void teleport(double x, double y, double z, float yRot, float xRot) {
        teleport(new PositionMoveRotation(new Vec3(x, y, z), Vec3.ZERO, yRot, xRot), Set.of());
    }

    /** Server-authoritative move (the host's callers pass no relative axes). */
    public void teleport(PositionMoveRotation target, Set<Relative> relatives) {
        player.absSnapTo(target.position().x, target.position().y, target.position().z, target.yRot(), target.xRot());
    }

    /** No flying kick here, so there is no counter to reset. */
    public void resetFlyingTicks() { }
}
