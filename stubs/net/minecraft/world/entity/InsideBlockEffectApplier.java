// Stand-in for Minecraft's InsideBlockEffectApplier: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

/** Passed to Block.entityInside; the host applies block effects directly, so it collects nothing. */
public interface InsideBlockEffectApplier {
    InsideBlockEffectApplier NOOP = new InsideBlockEffectApplier() {
    };
}
