// Stand-in for Minecraft's DimensionType: plain host state for the mod, not the game's code.
package net.minecraft.world.level.dimension;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;


/**
 * Dimension type (plain subset). The launcher builds one per data/<ns>/dimension_type/<name>.json
 * through CODEC (min_y, height required; the rest optional with overworld defaults).
 */
public record DimensionType(boolean hasSkyLight, boolean hasCeiling, double coordinateScale, int minY, int height,
    int logicalHeight, float ambientLight, Skybox skybox) {
    public static final Codec<DimensionType> CODEC = RecordCodecBuilder.create(instance -> instance.group(
        Codec.BOOL.optionalFieldOf("has_skylight", true).forGetter(DimensionType::hasSkyLight),
        Codec.BOOL.optionalFieldOf("has_ceiling", false).forGetter(DimensionType::hasCeiling),
        Codec.DOUBLE.optionalFieldOf("coordinate_scale", 1.0).forGetter(DimensionType::coordinateScale),
        Codec.INT.fieldOf("min_y").forGetter(DimensionType::minY),
        Codec.INT.fieldOf("height").forGetter(DimensionType::height),
        Codec.INT.optionalFieldOf("logical_height", -1).forGetter(DimensionType::logicalHeight),
        Codec.FLOAT.optionalFieldOf("ambient_light", 0.0F).forGetter(DimensionType::ambientLight)
    ).apply(instance, (sky, ceiling, scale, minY, height, logical, light) -> new DimensionType(sky, ceiling, scale, minY, height,
        logical < 0 ? height : logical, light, sky && !ceiling ? Skybox.OVERWORLD : Skybox.NONE)));

    public static DimensionType overworld() {
        return new DimensionType(true, false, 1.0, -64, 384, 384, 0.0F, Skybox.OVERWORLD);
    }

    public enum Skybox {
        NONE, OVERWORLD, END
    }
}
