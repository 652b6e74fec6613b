// Stand-in for Minecraft's SoundEvent: plain host state for the mod, not the game's code.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public record SoundEvent(Identifier location) {
    public static SoundEvent createVariableRangeEvent(Identifier location) { return new SoundEvent(location); }

    public static SoundEvent createFixedRangeEvent(Identifier location, float range) { return new SoundEvent(location); }
}
