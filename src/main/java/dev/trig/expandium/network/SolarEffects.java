/*
 * Holds the registration and broadcast helpers used by the other effect classes and runs the solar
 * loop. After register, every level at the end of each of its ticks computes its solar base,
 * passes it to SolarEvent.cacheSkyCold, and on every tenth game tick, if the level has players,
 * sends them a State with the level's heat and that base. The same base feeds both the cache and
 * the packet within one tick.
 */
package dev.trig.expandium.network;

import dev.trig.expandium.world.solar.SolarEvent;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;

/** Publishes each level's solar heat to its players; the heat particle and climate sounds. */
public final class SolarEffects {
	public static SimpleParticleType HEAT_AIR;
	public static SoundEvent HEAT_ROAR, HEAT_WIND, HEAT_CRACKLE;

	/**
	 * Every id built here is in the expandium namespace.
	 */
	private static Identifier id(String path) { return Identifier.fromNamespaceAndPath("expandium", path); }

	/**
	 * Package-private so the nuke and volcano classes can register particles through the same
	 * path; each name must be new, because the registry rejects an id that is already taken.
	 */
	static SimpleParticleType particle(String name) { return Registry.register(BuiltInRegistries.PARTICLE_TYPE, id(name), FabricParticleTypes.simple()); }
	/**
	 * The sound event's own location reuses the registry id, and variable range makes its audible
	 * distance follow the volume it is played at.
	 */
	static SoundEvent sound(String name) { return Registry.register(BuiltInRegistries.SOUND_EVENT, id(name), SoundEvent.createVariableRangeEvent(id(name))); }
	/**
	 * Sends one packet per player, and only to players in this level.
	 */
	static void send(ServerLevel level, CustomPacketPayload payload) { for (ServerPlayer player : level.players()) ServerPlayNetworking.send(player, payload); }

	public static void register() {
		HEAT_AIR = particle("heat_air");
		HEAT_ROAR = sound("heat_roar");
		HEAT_WIND = sound("heat_wind");
		HEAT_CRACKLE = sound("heat_crackle");
		PayloadTypeRegistry.clientboundPlay().register(State.TYPE, State.CODEC);
		ServerTickEvents.END_LEVEL_TICK.register(level -> {
			double base = SolarEvent.base(level);
			// Runs on every tick, whether or not a packet goes out on this tick.
			SolarEvent.cacheSkyCold(level, base);
			// gameTime % 10 == 0 gives two sends per second at 20 ticks per second; because &&
			// short-circuits, a level without players skips SolarEvent.heat entirely.
			if (level.getGameTime() % 10 == 0 && !level.players().isEmpty()) send(level, new State(level.dimension().identifier(), SolarEvent.heat(level), base));
		});
		// Runs once the server has stopped, as the counterpart to the per-tick cacheSkyCold calls.
		ServerLifecycleEvents.SERVER_STOPPED.register(server -> SolarEvent.clearSkyCold());
	}

	public record State(Identifier dimension, double heat, double base) implements CustomPacketPayload {
		public static final Type<State> TYPE = new Type<>(id("solar_state"));
		/**
		 * The field order is dimension string, heat, then base; reader and writer must stay in
		 * step.
		 */
		public static final StreamCodec<RegistryFriendlyByteBuf, State> CODEC = StreamCodec.of((b, p) -> { b.writeUtf(p.dimension.toString()); b.writeDouble(p.heat); b.writeDouble(p.base); }, b -> new State(Identifier.parse(b.readUtf()), b.readDouble(), b.readDouble()));
		public Type<State> type() { return TYPE; }
	}
}
