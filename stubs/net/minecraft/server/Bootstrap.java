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
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.entity.ai.attributes.Attributes",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.item.Items",
            "net.minecraft.world.item.CreativeModeTabs",
            "net.minecraft.world.inventory.MenuType",
            "net.minecraft.world.level.gamerules.GameRules",
            "net.minecraft.world.level.biome.FixedBiomeSource");

    private Bootstrap() { }

    public static void bootStrap() {
        for (String name : CLASSES) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
