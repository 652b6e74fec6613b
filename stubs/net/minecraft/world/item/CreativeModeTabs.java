// Stand-in for Minecraft's CreativeModeTabs: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

/** The vanilla tabs, holding just the vanilla items the mod inserts its own after. */
public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = register("building_blocks", Items.CALCITE, Items.STONE_BUTTON, Items.WARPED_BUTTON, Items.NETHERITE_BLOCK);
    public static final ResourceKey<CreativeModeTab> COLORED_BLOCKS = register("colored_blocks", Items.CONCRETE.pick(DyeColor.PINK));
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = register("natural_blocks", Items.ANCIENT_DEBRIS, Items.FLOWERING_AZALEA_LEAVES, Items.MANGROVE_PROPAGULE, Items.DEAD_BUSH, Items.WITHER_ROSE);
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = register("functional_blocks", Items.CRAFTING_TABLE, Items.BLAST_FURNACE, Items.WARPED_HANGING_SIGN);
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities", Items.NETHERITE_HOE, Items.POWDER_SNOW_BUCKET, Items.FLINT_AND_STEEL, Items.BAMBOO_CHEST_RAFT);
    public static final ResourceKey<CreativeModeTab> COMBAT = register("combat", Items.NETHERITE_SWORD, Items.NETHERITE_BOOTS, Items.CROSSBOW, Items.TNT);
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = register("food_and_drinks", Items.ENCHANTED_GOLDEN_APPLE, Items.COOKIE, Items.COOKED_RABBIT, Items.HONEY_BOTTLE);
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients", Items.RAW_GOLD, Items.GOLD_INGOT, Items.GOLD_NUGGET, Items.NETHERITE_SCRAP, Items.AMETHYST_SHARD, Items.STICK, Items.TORCHFLOWER_SEEDS, Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE);
    /**
     * Left empty here, where vanilla fills it with the spawn eggs.
     */
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = register("spawn_eggs");

    static {
        // Registered with no public key and no items, unlike vanilla's REDSTONE_BLOCKS tab.
        register("redstone_blocks");
    }

    private static ResourceKey<CreativeModeTab> register(String name, Item... items) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .displayItems((parameters, output) -> { for (Item item : items) output.accept(item); }).build());
        return key;
    }
}
