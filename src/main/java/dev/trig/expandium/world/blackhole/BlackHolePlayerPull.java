/*
 * Carries a dimension id and an impulse vector from server to client as a custom play payload.
 * load must run before send so the type and codec are registered for clientbound play. send turns
 * a vector toward the black hole into an impulse whose size comes from
 * BlackHolePhysics.movementAcceleration.
 */
package dev.trig.expandium.world.blackhole;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

/**
 * Sends the black hole's pull on a player to that player's client as an impulse.
 */
public record BlackHolePlayerPull(Identifier dimension, Vec3 impulse) implements CustomPacketPayload {
    public static final Type<BlackHolePlayerPull> TYPE = new Type<>(
            Identifier.fromNamespaceAndPath("expandium", "black_hole_pull"));

    /**
     * The writer emits the identifier, then x, y and z as doubles. The reader must consume them in
     * that same order.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, BlackHolePlayerPull> CODEC = StreamCodec.of(
            (buffer, pull) -> {
                buffer.writeIdentifier(pull.dimension);
                buffer.writeDouble(pull.impulse.x);
                buffer.writeDouble(pull.impulse.y);
                buffer.writeDouble(pull.impulse.z);
            },
            buffer -> new BlackHolePlayerPull(buffer.readIdentifier(),
                    new Vec3(buffer.readDouble(), buffer.readDouble(), buffer.readDouble())));

    @Override
    public Type<BlackHolePlayerPull> type() {
        return TYPE;
    }

    public static void load() {
        PayloadTypeRegistry.clientboundPlay().register(TYPE, CODEC);
    }

    /**
     * Example: toward has length 10 and the acceleration is 0.2, so amount is 0.2 and the impulse
     * is toward scaled by 0.02. The min keeps the impulse no longer than the distance itself.
     * Distances below 1e-6 are dropped to avoid dividing by almost zero, and a zero or negative
     * amount sends nothing.
     */
    public static void send(ServerPlayer player, Vec3 toward, double gravityRadius, double horizon,
                            double strength, double range) {
        double distance = toward.length();
        if (distance < 1.0E-6D) return;
        double amount = Math.min(distance, BlackHolePhysics.movementAcceleration(
                distance, gravityRadius, horizon, strength, range));
        if (amount > 0.0D) {
            ServerPlayNetworking.send(player, new BlackHolePlayerPull(
                    player.level().dimension().identifier(), toward.scale(amount / distance)));
        }
    }
}
