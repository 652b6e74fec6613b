/*
 * Keeps per-level solar state as saved data: the highest heat seen and an accumulated exposure
 * value. advance grows the exposure and marks the data dirty so it is saved. progress exposes a
 * persistent per-chunk Stamp attachment, which starts at all zeros.
 */
package dev.trig.expandium.world.solar;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.fabricmc.fabric.api.attachment.v1.AttachmentRegistry;
import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public final class SolarTerrainHistory extends SavedData {
    /**
     * Saves and loads both fields; decoding goes through the private constructor, which clamps
     * negative stored values to zero.
     */
    public static final Codec<SolarTerrainHistory> CODEC = RecordCodecBuilder.create(i -> i.group(
            Codec.DOUBLE.fieldOf("exposure").forGetter(h -> h.exposure),
            Codec.DOUBLE.fieldOf("peak_heat").forGetter(h -> h.peakHeat)
    ).apply(i, SolarTerrainHistory::new));
    /**
     * get uses this to load the level's instance from storage, or to create an empty one with both
     * fields at zero.
     */
    public static final SavedDataType<SolarTerrainHistory> TYPE = new SavedDataType<>(id("solar_terrain_history"), SolarTerrainHistory::new, CODEC, null);
    public static AttachmentType<Stamp> progress() { return Attachments.PROGRESS; }

    public double exposure;
    public double peakHeat;

    public SolarTerrainHistory() {
    }

    private SolarTerrainHistory(double exposure, double peakHeat) {
        this.exposure = Math.max(0.0, exposure);
        this.peakHeat = Math.max(0.0, peakHeat);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("expandium", path);
    }

    /**
     * Calling progress reads Attachments.PROGRESS, which forces that holder class to initialize
     * and so creates the attachment type; call this during setup, before any chunk uses the
     * attachment.
     */
    public static void register() {
        progress();
    }

    public static SolarTerrainHistory get(ServerLevel level) {
        return level.getDataStorage().computeIfAbsent(TYPE);
    }

    /**
     * Rounds up and clamps to 0..64, for example 2.3 gives 3, 100 gives 64, and a negative value
     * gives 0; NaN survives the clamps and the int cast turns it into 0.
     */
    public static int sweeps(double missing) {
        return (int) Math.min(64.0, Math.max(0.0, Math.ceil(missing)));
    }

    /**
     * Zero or negative heat changes nothing and does not mark the data dirty.
     */
    public void advance(double heat) {
        if (heat <= 0.0) {
            return;
        }
        peakHeat = Math.max(peakHeat, heat);
        // Heat at or below 20 gives a floor of 0; at a peak of 60 the floor is 3·ln(1 + 40/20) ≈
        // 3.30, so exposure first jumps to at least that floor before the rate increment is added.
        double bootstrap = 3.0 * Math.log1p(Math.max(0.0, peakHeat - 20.0) / 20.0);
        // The result is capped at 1e30 so repeated ticks cannot push it to infinity.
        exposure = Math.min(1.0e30, Math.max(exposure, bootstrap) + SolarEnvironmentScheduler.rate(heat) / 66_049.0);
        setDirty();
    }

    public record Stamp(double exposure, double target, int cursor, int remaining) {
        public static final Codec<Stamp> CODEC = RecordCodecBuilder.create(i -> i.group(
                Codec.DOUBLE.fieldOf("exposure").forGetter(Stamp::exposure),
                Codec.DOUBLE.fieldOf("target").forGetter(Stamp::target),
                Codec.INT.fieldOf("cursor").forGetter(Stamp::cursor),
                Codec.INT.fieldOf("remaining").forGetter(Stamp::remaining)
        ).apply(i, Stamp::new));
    }

    private static final class Attachments {
        private static final AttachmentType<Stamp> PROGRESS = AttachmentRegistry.create(
                id("solar_chunk_progress"),
                builder -> builder.persistent(Stamp.CODEC).initializer(() -> new Stamp(0.0, 0.0, 0, 0))
        );
    }
}
