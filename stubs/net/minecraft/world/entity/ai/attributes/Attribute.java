// Stand-in for Minecraft's Attribute: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.attributes;

/** A ranged attribute (vanilla's RangedAttribute): values are clamped to [min, max]. */
public class Attribute {
    private final double defaultValue;
    private final double minValue;
    private final double maxValue;

    Attribute(double defaultValue, double minValue, double maxValue) {
        this.defaultValue = defaultValue;
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    public double getDefaultValue() {
        return defaultValue;
    }

    public double sanitizeValue(double value) {
        return Double.isNaN(value) ? minValue : Math.clamp(value, minValue, maxValue);
    }
}
