// Stand-in for Minecraft's ChunkGeneratorStructureState: plain host state for the mod, not the game's code.
package net.minecraft.world.level.chunk;

import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.StructureSet;

/** Plain: the host places no structures, so the structure state holds nothing. */
public class ChunkGeneratorStructureState {
    private ChunkGeneratorStructureState() {
    }

    public static ChunkGeneratorStructureState createForFlat(RandomState randomState, long seed, BiomeSource biomeSource,
        Stream<Holder<StructureSet>> structureSets) {
        // Arguments dropped here; Minecraft's keeps them.
        return new ChunkGeneratorStructureState();
    }
}
