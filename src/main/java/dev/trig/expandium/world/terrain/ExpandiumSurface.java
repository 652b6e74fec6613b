/*
 * Serialises as the wrapped overworld rule alone, under "rule", and waits for the first apply call
 * to do the injection; that result is cached in injected and reused for every later context.
 */
package dev.trig.expandium.world.terrain;

import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.trig.expandium.init.ExpandiumModBiomes;

import net.minecraft.util.KeyDispatchDataCodec;
import net.minecraft.world.level.levelgen.SurfaceRules;

/** Wraps the overworld surface rule; on first use the Expandium biome surfaces are put in front of it. */
public final class ExpandiumSurface implements SurfaceRules.RuleSource {
    /**
     * Each decode makes a new instance, so the injection runs once per decoded copy; encoding
     * writes only the wrapped rule, never the injected one.
     */
    public static final MapCodec<ExpandiumSurface> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
        SurfaceRules.RuleSource.CODEC.fieldOf("rule").forGetter(ExpandiumSurface::rule)
    ).apply(i, ExpandiumSurface::new));
    private static final KeyDispatchDataCodec<ExpandiumSurface> DISPATCH = KeyDispatchDataCodec.of(CODEC);
    private final SurfaceRules.RuleSource rule;
    private SurfaceRules.RuleSource injected;

    public ExpandiumSurface(SurfaceRules.RuleSource rule) { this.rule = rule; }
    public SurfaceRules.RuleSource rule() { return rule; }
    @Override public SurfaceRules.SurfaceRule apply(SurfaceRules.Context c) {
        if (injected == null) injected = ExpandiumModBiomes.injectOverworldSurfaceRules(rule);
        return injected.apply(c);
    }
    @Override public KeyDispatchDataCodec<? extends SurfaceRules.RuleSource> codec() { return DISPATCH; }
}
