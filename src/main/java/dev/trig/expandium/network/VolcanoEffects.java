/*
 * Registers the volcano smoke particle, three sounds and the State payload, then every 40 game
 * ticks looks up the volcano site at each player's block column and sends it to that player alone.
 * Only levels whose chunk generator uses a RegionalBiomeSource take part; other levels send
 * nothing, and a player with no site at their column gets no packet.
 */
package dev.trig.expandium.network;

import dev.trig.expandium.world.RegionalBiomeSource;
import dev.trig.expandium.world.volcano.VolcanoTerrain;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;

/** Reports the volcano site near each player (refreshed every 40 ticks); volcano smoke and sounds. */
public final class VolcanoEffects {
	public static SimpleParticleType SMOKE;
	public static SoundEvent RUMBLE, HISS, ROCK_CRACK;

	public static void register() {
		SMOKE = SolarEffects.particle("volcano_smoke");
		RUMBLE = SolarEffects.sound("volcano_rumble");
		HISS = SolarEffects.sound("volcano_hiss");
		ROCK_CRACK = SolarEffects.sound("volcano_rock_crack");
		PayloadTypeRegistry.clientboundPlay().register(State.TYPE, State.CODEC);
		ServerTickEvents.END_LEVEL_TICK.register(level -> {
			// 40 ticks is two seconds at 20 ticks per second; the pattern match both filters out
			// other biome sources and binds source for the loop below.
			if (level.getGameTime() % 40 != 0 || !(level.getChunkSource().getGenerator().getBiomeSource() instanceof RegionalBiomeSource source)) return;
			for (ServerPlayer player : level.players()) {
				// The lookup uses the player's block X and Z and the level's own noise sampler
				// from its random state.
				VolcanoTerrain.Site site = source.volcanoAt(player.getBlockX(), player.getBlockZ(), level.getChunkSource().randomState().sampler());
				// A null site means no volcano at this column, and then no packet is sent.
				if (site != null) ServerPlayNetworking.send(player, new State(level.dimension().identifier(), site));
			}
		});
	}

	public record State(Identifier dimension, VolcanoTerrain.Site site) implements CustomPacketPayload {
		public static final Type<State> TYPE = new Type<>(Identifier.fromNamespaceAndPath("expandium", "volcano_state"));
		/**
		 * All seven site fields are written in the Site constructor's order: key, x, z, radius,
		 * peak, active flag, angle. The decoder reads them back in exactly that order to rebuild
		 * the Site.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = StreamCodec.of((b, p) -> { b.writeUtf(p.dimension.toString()); b.writeLong(p.site.key()); b.writeDouble(p.site.x()); b.writeDouble(p.site.z()); b.writeDouble(p.site.radius()); b.writeDouble(p.site.peak()); b.writeBoolean(p.site.active()); b.writeDouble(p.site.angle()); },
				b -> new State(Identifier.parse(b.readUtf()), new VolcanoTerrain.Site(b.readLong(), b.readDouble(), b.readDouble(), b.readDouble(), b.readDouble(), b.readBoolean(), b.readDouble())));
		public Type<State> type() { return TYPE; }
	}
}
