package dev.trig.expandium.mixin;

import dev.trig.expandium.gravity.AnchorFallTracker;
import dev.trig.expandium.gravity.AnchorGravity;

import java.util.Set;

import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.PositionMoveRotation;
import net.minecraft.world.entity.Relative;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ServerGamePacketListenerImpl.class)
/** Tracks anchored falls on the server and keeps rotated players from counting as flying. */
public abstract class AnchorGravityFlyingMixin {
    @Unique private final AnchorFallTracker expandium$fallTracker = new AnchorFallTracker();
    @Unique private Vec3 expandium$packetStart;
    @Shadow public ServerPlayer player;

    @Shadow
    public abstract void resetFlyingTicks();

    @Inject(method = "handleMovePlayer", at = @At("HEAD"))
    /** Captures the player's position before vanilla handles the packet. */
    private void expandium$beginMovement(ServerboundMovePlayerPacket packet, CallbackInfo callback) {
        // Vanilla first runs this handler on the network thread and requeues it to the server
        // thread. Tracking begins only on the server-thread pass so begin and finish pair up.
        if (!player.level().getServer().isSameThread()) {
            return;
        }
        expandium$packetStart = expandium$fallTracker.begin(player);
    }

    @Inject(method = "teleport(Lnet/minecraft/world/entity/PositionMoveRotation;Ljava/util/Set;)V", at = @At("HEAD"))
    /** A server teleport is an authoritative reset, not an ordinary fall distance. */
    private void expandium$resetTeleport(PositionMoveRotation position, Set<Relative> relatives, CallbackInfo callback) {
        // Dropping the start keeps the jump to the teleport target from being measured as
        // movement.
        expandium$fallTracker.reset();
        expandium$packetStart = null;
    }

    @Inject(method = "handleMovePlayer", at = @At("TAIL"))
    /** Finishes fall tracking and resets the flying tick counter under anchored gravity. */
    private void expandium$allowDirectionalGravity(ServerboundMovePlayerPacket packet, CallbackInfo callback) {
        expandium$fallTracker.finish(player, expandium$packetStart);
        // Cleared so no later packet finishes against a stale start.
        expandium$packetStart = null;
        if (AnchorGravity.active(player)) {
            // Reset every packet so the airborne tick count never reaches vanilla's flying kick
            // while anchored.
            this.resetFlyingTicks();
        }
    }
}
