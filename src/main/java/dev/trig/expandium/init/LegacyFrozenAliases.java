/*
 * Redirects four retired expandium block and item ids to vanilla ones, so anything still saved
 * under an old id such as expandium:deep_ice resolves to minecraft:packed_ice.
 */
package dev.trig.expandium.init;

import net.fabricmc.fabric.api.event.registry.FabricRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class LegacyFrozenAliases {
    private LegacyFrozenAliases() { }

    public static void load() {
        alias("frozen_grass", "grass_block");
        alias("frozen_dirt", "dirt");
        alias("frozen_stone", "stone");
        alias("deep_ice", "packed_ice");
    }

    /**
     * Both registries get the alias, so placed blocks and item stacks under the old id each find a
     * target.
     */
    private static void alias(String expandiumPath, String vanillaPath) {
        Identifier expandiumId = Identifier.fromNamespaceAndPath("expandium", expandiumPath);
        Identifier vanillaId = Identifier.fromNamespaceAndPath("minecraft", vanillaPath);
        ((FabricRegistry) BuiltInRegistries.BLOCK).addAlias(expandiumId, vanillaId);
        ((FabricRegistry) BuiltInRegistries.ITEM).addAlias(expandiumId, vanillaId);
    }
}
