/*
 * Creates one instance each of nine classes purely for the listeners their constructors register;
 * the instances themselves are discarded.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.interaction.combat.EchoSwordInteraction;
import dev.trig.expandium.interaction.effects.LifelineEffect;
import dev.trig.expandium.interaction.effects.VulnerabilityEffect;
import dev.trig.expandium.interaction.wood.LogStripping;
import dev.trig.expandium.interaction.wood.PalmLogInteraction;
import dev.trig.expandium.interaction.wood.PalmWoodInteraction;
import dev.trig.expandium.world.ambience.HiddenDepthsAmbience;
import dev.trig.expandium.world.solar.SolarEnvironmentEvents;
import dev.trig.expandium.world.solar.SolarEventTicker;

/**
 * Does nothing but call the constructor of every class that registers event listeners in their
 * constructor.
 */
@SuppressWarnings("InstantiationOfUtilityClass")
public class ExpandiumEvents {
    /**
     * Meant to run once, because a second call would run each constructor again, and with it
     * whatever listener registration that constructor performs.
     */
    public static void load() {
        new PalmWoodInteraction();
        new PalmLogInteraction();
        new EchoSwordInteraction();
        new VulnerabilityEffect();
        new LifelineEffect();
        new HiddenDepthsAmbience();
        new SolarEnvironmentEvents();
        new LogStripping();
        new SolarEventTicker();
    }
}
