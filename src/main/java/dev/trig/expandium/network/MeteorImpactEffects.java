/*
 * Turns a server-side impact position and scale into an Impact payload and passes it to
 * SolarEffects.send, which sends it to each player currently in that level. The payload also
 * carries the dimension identifier, so a receiver can tell which level the impact belongs to.
 */
package dev.trig.expandium.network;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;

/** Tells a level's players about a meteor impact for the client smoke and shake; the type is registered by NukeBlastEffects. */
public final class MeteorImpactEffects {
	public static void start(ServerLevel level, double x, double y, double z, float scale) {
		// The identifier comes from the level's own dimension key, so the packet names the level
		// where start was called.
		SolarEffects.send(level, new Impact(level.dimension().identifier(), x, y, z, scale));
	}

	public record Impact(Identifier dimension, double x, double y, double z, float scale) implements CustomPacketPayload {
		public static final Type<Impact> TYPE = new Type<>(Identifier.fromNamespaceAndPath("expandium", "meteor_impact"));
		/**
		 * The field order is dimension string, x, y, z, then the float scale; writer and reader
		 * must keep the same order or the fields are misread.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, Impact> CODEC = StreamCodec.of((b, p) -> { b.writeUtf(p.dimension.toString()); b.writeDouble(p.x); b.writeDouble(p.y); b.writeDouble(p.z); b.writeFloat(p.scale); }, b -> new Impact(Identifier.parse(b.readUtf()), b.readDouble(), b.readDouble(), b.readDouble(), b.readFloat()));
		public Type<Impact> type() { return TYPE; }
	}
}
