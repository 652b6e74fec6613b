/*
 * Keeps radiation fallout zones for each level and runs them at the end of every level tick. On
 * each tick it advances pressure waves, drops expired zones, reshapes crater terrain one column at
 * a time and updates each living entity's radiation dose. add creates a zone and a pressure wave
 * together. Only the zone list is written to the level's saved data, so pressure waves exist only
 * in memory. register hooks tick into the server, and nothing here advances without it.
 */
package dev.trig.expandium.world.nuke;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.phys.Vec3;

public final class NukeFallout extends SavedData {
	public static final int RADIUS = 72;
	public static final int DURATION = 24000;
	/**
	 * The dose is stored on each entity as a persistent float that starts at 0, and tick keeps it
	 * between 0 and 100.
	 */
	public static final AttachmentType<Float> DOSE = AttachmentRegistry.create(id("radiation_dose"),
			builder -> builder.persistent(Codec.FLOAT).initializer(() -> 0.0F));
	private static final ResourceKey<DamageType> RADIATION = ResourceKey.create(Registries.DAMAGE_TYPE, id("radiation"));
	public static final SavedDataType<NukeFallout> TYPE = new SavedDataType<>(id("nuke_fallout"),
			NukeFallout::new, Zone.CODEC.listOf().xmap(NukeFallout::new, data -> data.zones), null);
	private final List<Zone> zones;
	private final List<NukeDetonation.PressureWave> waves = new ArrayList<>();

	public NukeFallout() {
		this(List.of());
	}

	private NukeFallout(List<Zone> zones) {
		// The list is copied into an ArrayList because add and tick change it, and the List.of
		// passed by the no-argument constructor is immutable.
		this.zones = new ArrayList<>(zones);
	}

	private static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath("expandium", path);
	}

	public static void register() {
		for (NukeYield yield : NukeYield.values())
			NukeDetonation.columnCount(yield);
		ServerTickEvents.END_LEVEL_TICK.register(level -> get(level).tick(level));
	}

	public static NukeFallout get(ServerLevel level) {
		return level.getDataStorage().computeIfAbsent(TYPE);
	}

	public void add(ServerLevel level, BlockPos center) {
		add(level, center, NukeYield.KT_500);
	}

	/**
	 * Expired zones are removed first. If 128 zones still remain, the earliest one added is
	 * dropped, so the list never holds more than 128. The new zone starts with cursor 0 and layout
	 * 2, so terrain work begins at its first column.
	 */
	public void add(ServerLevel level, BlockPos center, NukeYield yield) {
		zones.removeIf(zone -> zone.expires <= level.getGameTime());
		if (zones.size() >= 128)
			zones.removeFirst();
		zones.add(new Zone(center.immutable(), level.getGameTime() + DURATION, 0, 2, yield));
		waves.add(new NukeDetonation.PressureWave(center, yield));
		setDirty();
	}

	public int zoneCount() {
		return zones.size();
	}

	public boolean terrainFinished() {
		// With no zones this returns true.
		return zones.stream().allMatch(z -> z.cursor >= NukeDetonation.columnCount(z.yield));
	}

	/**
	 * A live zone adds its linear falloff times a decay weight, which drops from 1.0 for a fresh
	 * zone to 0.30 at expiry. For example, halfway out from a fresh zone gives 0.5 × 1.0 = 0.5.
	 * Overlapping zones add up, and the total is capped at 1.
	 */
	public double intensity(Vec3 point, long now) {
		double strength = 0.0;
		for (Zone zone : zones) {
			if (zone.expires <= now)
				continue;
			// Distance is measured from the middle of the block just above the center.
			double distance = point.distanceTo(new Vec3(zone.center.getX() + 0.5, zone.center.getY() + 1, zone.center.getZ() + 0.5));
			int radius = zone.yield.falloutRadius();
			if (distance >= radius)
				continue;
			double remaining = Math.min(1.0, (zone.expires - now) / (double) DURATION);
			strength += (1.0 - distance / radius) * (0.30 + 0.70 * remaining);
		}
		return Math.min(1.0, strength);
	}

	/**
	 * This is the same sum as intensity, but each zone's term is multiplied by the transmission
	 * along the line from that zone's source to the point.
	 */
	public double shieldedIntensity(ServerLevel level, Vec3 point, long now) {
		double strength = 0.0;
		for (Zone zone : zones) {
			if (zone.expires <= now)
				continue;
			Vec3 source = new Vec3(zone.center.getX() + 0.5, zone.center.getY() + 1, zone.center.getZ() + 0.5);
			double distance = point.distanceTo(source);
			int radius = zone.yield.falloutRadius();
			if (distance >= radius)
				continue;
			double remaining = Math.min(1.0, (zone.expires - now) / (double) DURATION);
			strength += (1.0 - distance / radius) * (0.30 + 0.70 * remaining)
					* NukeShielding.transmission(level, source, point);
		}
		return Math.min(1.0, strength);
	}

	private void tick(ServerLevel level) {
		waves.removeIf(wave -> wave.tick(level));
		if (zones.removeIf(z -> z.expires <= level.getGameTime()))
			setDirty();
		// Terrain is altered a limited number of columns and nanoseconds per tick
		int budget = 512;
		// The shared budget is spent on zones in list order, so earlier zones finish first. Each
		// column advances and saves the cursor, so after a reload the work resumes where it
		// stopped.
		long deadline = System.nanoTime() + 8000000L;
		alteration:
		for (Zone zone : zones) {
			while (zone.cursor < NukeDetonation.columnCount(zone.yield)) {
				if (budget-- <= 0 || System.nanoTime() >= deadline)
					break alteration;
				NukeDetonation.alterColumn(level, zone.center, zone.cursor++, zone.yield);
				setDirty();
			}
		}
		// Doses update once every 20 game ticks.
		if (level.getGameTime() % 20L != 0L)
			return;
		for (Entity entity : level.getAllEntities()) {
			if (!(entity instanceof LivingEntity living) || !living.isAlive())
				continue;
			// Players with infinite materials, and spectators, get no exposure and have any dose
			// cleared.
			if (living instanceof Player player && (player.hasInfiniteMaterials() || player.isSpectator())) {
				if (living.getAttachedOrCreate(DOSE) > 0.0F)
					living.setAttached(DOSE, 0.0F);
				continue;
			}
			double strength = shieldedIntensity(level, living.getEyePosition(), level.getGameTime());
			// If the sky is not visible from two blocks above the entity's block position,
			// exposure is cut to a quarter.
			if (strength > 0.0 && !level.canSeeSky(living.blockPosition().above(2))) strength *= 0.25;
			float old = living.getAttachedOrCreate(DOSE);
			// Entities with no exposure and no dose are left unchanged.
			if (strength != 0.0 || old != 0.0F) {
				// Exposure adds twice the strength on each cycle, and without exposure the dose
				// falls by 1. For example, strength 0.5 takes the dose from 0 to 60 in 60 cycles,
				// and recovery back to 0 takes another 60.
				float dose = (float) Math.max(0.0, Math.min(100.0, old + (strength > 0.0 ? strength * 2.0 : -1.0)));
				living.setAttached(DOSE, dose);
				// Effects start at set doses: weakness at 10 (level II from 60), nausea at 25 and
				// poison at 40. Damage at 60 applies only while the entity is still exposed.
				if (dose >= 10.0F) living.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, dose >= 60.0F ? 1 : 0, false, true));
				if (dose >= 25.0F) living.addEffect(new MobEffectInstance(MobEffects.NAUSEA, 120, 0, false, true));
				if (dose >= 40.0F) living.addEffect(new MobEffectInstance(MobEffects.POISON, 80, 0, false, true));
				if (dose >= 60.0F && strength > 0.0)
					living.hurtServer(level, new DamageSource(level.registryAccess().lookupOrThrow(Registries.DAMAGE_TYPE).getOrThrow(RADIATION)), strength > 0.6 ? 2.0F : 1.0F);
				if (living instanceof ServerPlayer player) {
					if (strength > 0.0) {
						// The action-bar message shows "danger" in red above 0.6, "high" above
						// 0.25 and "low" otherwise. Without exposure, a recovering message appears
						// while the dose is 10 or more.
						String key = strength > 0.6 ? "danger" : strength > 0.25 ? "high" : "low";
						player.sendSystemMessage(Component.translatable("message.expandium.radiation",
								Component.translatable("message.expandium.radiation." + key), (int) dose)
								.withStyle(strength > 0.6 ? ChatFormatting.RED : ChatFormatting.YELLOW), true);
						level.sendParticles(ParticleTypes.ASH, player.getX(), player.getY() + 1.0, player.getZ(), 4, 3.0, 1.0, 3.0, 0.015);
					} else if (dose >= 10.0F)
						player.sendSystemMessage(Component.translatable("message.expandium.radiation.recovering", (int) dose)
								.withStyle(ChatFormatting.YELLOW), true);
				}
			}
		}
	}

	public static final class Zone {
		/**
		 * The layout field is always written as 2. When the field is missing it decodes as 1,
		 * which sends the constructor down its other cursor branch.
		 */
		static final Codec<Zone> CODEC = RecordCodecBuilder.create(instance -> instance.group(
				BlockPos.CODEC.fieldOf("center").forGetter(z -> z.center),
				Codec.LONG.fieldOf("expires").forGetter(z -> z.expires),
				Codec.INT.optionalFieldOf("terrain_cursor", 0).forGetter(z -> z.cursor),
				Codec.INT.optionalFieldOf("terrain_layout", 1).forGetter(z -> 2),
				Codec.INT.optionalFieldOf("yield_kt", 500).forGetter(z -> z.yield.kilotons)
		).apply(instance, Zone::createZone));

		private static Zone createZone(BlockPos center, Long expires, Integer cursor, Integer layout, Integer kt) {
			return new Zone(center, expires, cursor, layout, NukeYield.fromKilotons(kt));
		}
		final BlockPos center;
		final long expires;
		int cursor;
		final NukeYield yield;

		public Zone(BlockPos center, long expires, int cursor, int layout) {
			this(center, expires, cursor, layout, NukeYield.KT_500);
		}

		public Zone(BlockPos center, long expires, int cursor, int layout, NukeYield yield) {
			this.yield = yield;
			this.center = center;
			this.expires = expires;
			// With layout below 2, a cursor of 12853 or more becomes Integer.MAX_VALUE and marks
			// the terrain finished, and any smaller value restarts at 0. Otherwise the cursor is
			// kept, with a floor of 0.
			this.cursor = layout < 2 ? (cursor >= 12853 ? Integer.MAX_VALUE : 0) : Math.max(0, cursor);
		}
	}
}
