// Stand-in for Minecraft's Bootstrap: plain host state for the mod, not the game's code.
package net.minecraft.server;

import java.util.List;

/** Loads the vanilla registry-filling classes (their static initialisers register the vanilla objects). */
public final class Bootstrap {
    private static final List<String> CLASSES = List.of(
            "net.minecraft.core.registries.BuiltInRegistries",
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.core.component.DataComponents",
            "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.level.block.entity.BlockEntityType",
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.entity.ai.attributes.Attributes",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.item.Items",
            "net.minecraft.world.item.CreativeModeTabs",
            "net.minecraft.world.inventory.MenuType",
            "net.minecraft.world.level.gamerules.GameRules",
            "net.minecraft.world.level.levelgen.feature.Feature",
            "net.minecraft.world.level.biome.BiomeSources",
            "net.minecraft.world.level.biome.FixedBiomeSource",
            "net.minecraft.world.level.biome.MultiNoiseBiomeSource",
            "net.minecraft.world.level.chunk.ChunkGenerators",
            "net.minecraft.world.level.levelgen.FlatLevelSource",
            "net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator",
            "net.minecraft.world.level.levelgen.structure.StructureType",
            "net.minecraft.world.level.levelgen.structure.pieces.StructurePieceType",
            "net.minecraft.stats.Stats");
    private static boolean done;

    private Bootstrap() { }

    public static void bootStrap() {
        if (done) return;
        done = true;
        for (String name : CLASSES) {
            try {
                Class.forName(name, true, Bootstrap.class.getClassLoader());
            } catch (ClassNotFoundException absent) {
                // Not written for this host: nothing of it is needed.
            }
        }
    }
}
