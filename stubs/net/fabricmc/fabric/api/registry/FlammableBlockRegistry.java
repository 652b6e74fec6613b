// Stand-in for Fabric API's FlammableBlockRegistry: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.registry;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.block.Block;

/** Fire odds of blocks (ignite = chance to catch, burn = chance to burn away); the host has no spreading fire. */
public final class FlammableBlockRegistry {
    private static final FlammableBlockRegistry DEFAULT = new FlammableBlockRegistry();
    private final Map<Block, Entry> entries = new HashMap<>();

    private FlammableBlockRegistry() {
    }

    public static FlammableBlockRegistry getDefaultInstance() {
        return DEFAULT;
    }

    public Entry get(Block block) {
        return this.entries.get(block);
    }

    public void add(Block block, int igniteOdds, int burnOdds) {
        this.entries.put(block, new Entry(igniteOdds, burnOdds));
    }

    public record Entry(int getIgniteOdds, int getBurnOdds) {
    }
}
