// Stand-in for Minecraft's InsideBlockEffectApplier: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

import java.util.function.Consumer;

/** Collects effects of the blocks an entity is inside; the host applies them at once. */
public interface InsideBlockEffectApplier {
    InsideBlockEffectApplier NOOP = new InsideBlockEffectApplier() {
        @Override
        public void runBefore(Consumer<Entity> effect) {
        }

        @Override
        public void runAfter(Consumer<Entity> effect) {
        }
    };

    void runBefore(Consumer<Entity> effect);

    void runAfter(Consumer<Entity> effect);
}
