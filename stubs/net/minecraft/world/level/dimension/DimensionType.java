// Stand-in for Minecraft's DimensionType: plain host state for the mod, not the game's code.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Dimension type (plain subset). The launcher builds one per data/<ns>/dimension_type/<name>.json
 * through CODEC (min_y, height required; the rest optional with overworld defaults).
 */
public record DimensionType(boolean hasSkyLight, boolean hasCeiling, int minY, int height) {
    public static final Codec<DimensionType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.BOOL.optionalFieldOf("has_skylight", true).forGetter(DimensionType::hasSkyLight),
        Codec.BOOL.optionalFieldOf("has_ceiling", false).forGetter(DimensionType::hasCeiling),
        Codec.INT.fieldOf("min_y").forGetter(DimensionType::minY),
        Codec.INT.fieldOf("height").forGetter(DimensionType::height)
    ).apply(instance, DimensionType::new));

    public static DimensionType overworld() {
        return new DimensionType(true, false, -64, 384);
    }

    public Skybox skybox() {
        return hasSkyLight && !hasCeiling ? Skybox.OVERWORLD : Skybox.NONE;
    }

    public enum Skybox {
        NONE, OVERWORLD
    }
}
