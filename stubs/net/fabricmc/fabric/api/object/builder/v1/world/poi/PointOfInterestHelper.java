// Stand-in for Fabric API's PointOfInterestHelper: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.object.builder.v1.world.poi;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

/** Makes a POI type matching every state of the blocks; the host keeps no POI registry or manager. */
public final class PointOfInterestHelper {
    private PointOfInterestHelper() {
    }

    public static PoiType register(Identifier id, int ticketCount, int searchDistance, Block... blocks) {
        Set<BlockState> states = new HashSet<>();
        for (Block block : blocks) states.addAll(block.getStateDefinition().getPossibleStates());
        // id is ignored here; Fabric registers the type under it.
        return new PoiType(Set.copyOf(states), ticketCount, searchDistance);
    }
}
