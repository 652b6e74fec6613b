// Stand-in for Fabric API's LevelExtractionContext: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.client.rendering.v1.level;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.renderer.state.level.LevelRenderState;

public interface LevelExtractionContext {
    DeltaTracker deltaTracker();

    LevelRenderState levelState();
}
