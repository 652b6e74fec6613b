// Stand-in for Fabric API's LevelExtractionEvents: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.world.phys.HitResult;

public final class LevelExtractionEvents {
    public static final Event<AfterBlockOutlineExtraction> AFTER_BLOCK_OUTLINE_EXTRACTION = EventFactory.createArrayBacked(
            AfterBlockOutlineExtraction.class, listeners -> (context, hit) -> {
                for (AfterBlockOutlineExtraction listener : listeners)
                    listener.afterBlockOutlineExtraction(context, hit);
            });

    private LevelExtractionEvents() {
    }

    @FunctionalInterface
    public interface AfterBlockOutlineExtraction {
        void afterBlockOutlineExtraction(LevelExtractionContext context, HitResult hit);
    }
}
