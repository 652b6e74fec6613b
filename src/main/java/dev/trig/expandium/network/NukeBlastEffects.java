/*
 * Registers the nuke cloud particle and the clientbound blast and impact payload types, and on
 * start sends a Blast to each player in the given level. register must run first: until then CLOUD
 * is null and neither payload type can be sent.
 */
package dev.trig.expandium.network;

import dev.trig.expandium.world.nuke.NukeYield;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

/** Tells a level's players about a nuke detonation for the client flash, cloud and shake. */
public final class NukeBlastEffects {
	public static SimpleParticleType CLOUD;

	public static void register() {
		// Uses the shared helper in SolarEffects, so the particle id lands in the expandium
		// namespace like the other effect particles.
		CLOUD = SolarEffects.particle("nuke_cloud");
		PayloadTypeRegistry.clientboundPlay().register(Blast.TYPE, Blast.CODEC);
		PayloadTypeRegistry.clientboundPlay().register(MeteorImpactEffects.Impact.TYPE, MeteorImpactEffects.Impact.CODEC);
	}

	public static void start(ServerLevel level, double x, double y, double z, NukeYield yield) {
		// A new random seed is drawn per blast, and every receiving player gets that same seed
		// value in the packet; the yield is reduced to its kiloton count.
		SolarEffects.send(level, new Blast(level.dimension().identifier(), x, y, z, level.getRandom().nextLong(), yield.kilotons));
	}

	public record Blast(Identifier dimension, double x, double y, double z, long seed, int kilotons) implements CustomPacketPayload {
		public static final Type<Blast> TYPE = new Type<>(Identifier.fromNamespaceAndPath("expandium", "nuke_blast"));
		/**
		 * The field order is dimension, x, y, z, seed, then kilotons; the reader must consume the
		 * same types in the same order.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Blast> CODEC = StreamCodec.of((b, p) -> { b.writeUtf(p.dimension.toString()); b.writeDouble(p.x); b.writeDouble(p.y); b.writeDouble(p.z); b.writeLong(p.seed); b.writeInt(p.kilotons); }, b -> new Blast(Identifier.parse(b.readUtf()), b.readDouble(), b.readDouble(), b.readDouble(), b.readLong(), b.readInt()));
		public Type<Blast> type() { return TYPE; }
	}
}
