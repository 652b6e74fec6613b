/*
 * Registers the black hole wind sound as a variable-range event in the expandium namespace when
 * the class is first initialised.
 */
package dev.trig.expandium.world.blackhole;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;

public final class BlackHoleSounds {
    public static final SoundEvent WIND = register();
    private static SoundEvent register() {
        Identifier id = Identifier.fromNamespaceAndPath("expandium", "black_hole_wind");
        return Registry.register(BuiltInRegistries.SOUND_EVENT, id, SoundEvent.createVariableRangeEvent(id));
    }
    /**
     * Calling it triggers class initialisation, which runs the registration.
     */
    public static void load() {}
}
