/*
 * Keeps a level's solar event state as saved data and turns it into heat values. The codec clamps
 * stored values when they load. Once a day has passed, the active state gives a base heat that
 * grows exponentially, and its sign comes from direction. base() uses that value, or the game rule
 * when the event is inactive. heat() shapes the result by time of day, and cacheSkyCold keeps a
 * per-level light reduction for negative bases.
 */
package dev.trig.expandium.world.solar;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.init.ExpandiumModGameRules;

import java.util.concurrent.ConcurrentHashMap;
import java.util.function.DoubleSupplier;

import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class SolarEvent extends SavedData {
    private static final double BASE = 2.45;

    public boolean active;
    public boolean weatherSuppressed;
    public int direction = 1;
    public int lastPublished = Integer.MIN_VALUE;
    public long elapsed;
    public long lastMeteor;
    public double factor = BASE;
    /**
     * Saves that lack the optional keys decode with these defaults. lastMeteor is not serialized.
     */
    public static final Codec<SolarEvent> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.BOOL.fieldOf("active").forGetter(s -> s.active),
            Codec.LONG.fieldOf("elapsed").forGetter(s -> s.elapsed),
            Codec.DOUBLE.fieldOf("factor").forGetter(s -> s.factor),
            Codec.BOOL.optionalFieldOf("weather_suppressed", false).forGetter(s -> s.weatherSuppressed),
            Codec.INT.optionalFieldOf("direction", 1).forGetter(s -> s.direction),
            Codec.INT.optionalFieldOf("last_published", Integer.MIN_VALUE).forGetter(s -> s.lastPublished)
    ).apply(i, (active, elapsed, factor, weatherSuppressed, direction, lastPublished) -> new SolarEvent(active, elapsed, factor, weatherSuppressed, direction, lastPublished)));
    public static final SavedDataType<SolarEvent> TYPE = new SavedDataType<>(Identifier.fromNamespaceAndPath("expandium", "solar_event"), SolarEvent::new, CODEC, null);
    private static final ConcurrentHashMap<ServerLevel, Integer> skyCold = new ConcurrentHashMap<>();
    private static DoubleSupplier clientBase = () -> 0.0;

    public SolarEvent() {
    }

    /**
     * Loaded values are normalized: direction becomes exactly -1 or 1, elapsed is at least 0, and
     * factor is clamped to [1.01, 100], falling back to BASE when it is not finite.
     */
    private SolarEvent(boolean isActive, long elapsedTicks, double factorValue, boolean weather, int dir, int published) {
        direction = dir < 0 ? -1 : 1;
        lastPublished = published;
        weatherSuppressed = weather;
        active = isActive;
        elapsed = Math.max(0, elapsedTicks);
        factor = Double.isFinite(factorValue) ? Math.max(1.01, Math.min(100.0, factorValue)) : BASE;
    }

    public static SolarEvent get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    public static double visualStrength(double base) {
        // Zero up to base 25, then approaches 1. For example, base 265 gives 1 - e^-1, about 0.63.
        return -Math.expm1(-Math.max(0.0, base - 25.0) / 240.0);
    }

    public double baseHeat() {
        // The first 24000 ticks give no heat; after that the result is factor raised to the days
        // elapsed beyond the first. Factor 2.45 at elapsed 72000 gives 2.45^2, about 6.0, and the
        // magnitude is capped before direction applies the sign.
        return !active || elapsed < 24000 ? 0.0 : direction * Math.min(Integer.MAX_VALUE, Math.pow(factor, (elapsed - 24000) / 24000.0));
    }

    // Shapes base heat over the day clock: positive heat keeps a night floor that rises with intensity
    // and peaks at noon; cold eases slightly during the day.
    public static double heatAt(double base, long clock) {
        // The sine is positive only in the first half of the cycle. peak saturates once it reaches
        // 0.82, then smoothstep eases it, so clock 6000 gives peak 1.
        double t = Math.floorMod(clock, 24000) / 24000.0;
        double daylight = Math.max(0.0, Math.sin(t * Math.PI * 2.0));
        double peak = Math.min(1.0, daylight / 0.82);
        peak = peak * peak * (3.0 - 2.0 * peak);
        if (base < 0.0) {
            // Cold eases by at most 30%, and less as it deepens: base -140 at noon keeps 1 -
            // 0.3e^-1, about 89%.
            return base * (1.0 - 0.3 * Math.exp(base / 140.0) * peak);
        }
        // The floor is 0.12 at base 0 and rises toward 1: base 80 gives 1 - 0.88e^-1, about 0.68.
        double nightFloor = 1.0 - (1.0 - 0.12) * Math.exp(-base / 80.0);
        return base * (nightFloor + (1.0 - nightFloor) * peak);
    }

    public static double base(ServerLevel level) {
        if (!ExpandiumConfig.enabled("oddities.sun")) {
            return 0.0;
        }
        SolarEvent solar = get(level);
        return solar.active ? solar.baseHeat() : level.getGameRules().get(ExpandiumModGameRules.PROXIMITY_TO_SUN);
    }

    public static void cacheSkyCold(ServerLevel level, double base) {
        if (base >= 0.0 || !level.dimensionType().hasSkyLight()) {
            skyCold.remove(level);
        } else {
            // Stores 0 to 15. Base -140 gives a solarLight of 2^-1.3, about 0.41, so 15 × 0.59
            // rounds to 9.
            skyCold.put(level, (int) Math.round(15.0 * (1.0 - solarLight(base))));
        }
    }

    public static int skyCold(ServerLevel level) {
        return skyCold.getOrDefault(level, 0);
    }

    public static void clearSkyCold() {
        skyCold.clear();
    }

    public static void setClientBaseSupplier(DoubleSupplier supplier) {
        clientBase = supplier;
    }

    public static double clientBase() {
        return clientBase.getAsDouble();
    }

    public static double heat(ServerLevel level) {
        double b = base(level);
        if (b < 0.0 && !level.dimensionType().hasSkyLight()) {
            return 0.0;
        }
        // A positive game-rule value on an inactive event is returned flat, not shaped by the day
        // clock.
        return get(level).active || b < 0.0 ? heatAt(b, level.getOverworldClockTime()) : b;
    }

    public static double coldStrength(double value) {
        return -Math.expm1(-Math.max(0.0, -value) / 180.0);
    }

    public static double solarLight(double value) {
        // Light falls with cold but never drops below 0.012.
        return value >= 0.0 ? 1.0 : Math.max(0.012, Math.pow(1.0 + (-value) / 140.0, -1.3));
    }
}
