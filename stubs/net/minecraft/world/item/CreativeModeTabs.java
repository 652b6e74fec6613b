// Stand-in for Minecraft's CreativeModeTabs: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.List;
import java.util.function.Supplier;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> BUILDING_BLOCKS = register("building_blocks", 0, () -> List.of(Items.STONE, Items.CALCITE, Items.STONE_BUTTON, Items.WARPED_BUTTON, Items.NETHERITE_BLOCK));
    public static final ResourceKey<CreativeModeTab> COLORED_BLOCKS = register("colored_blocks", 1, () -> List.of(Items.CONCRETE.pick(DyeColor.PINK)));
    public static final ResourceKey<CreativeModeTab> NATURAL_BLOCKS = register("natural_blocks", 2, () -> List.of(Items.GRASS_BLOCK, Items.DIRT, Items.OBSIDIAN, Items.ANCIENT_DEBRIS, Items.FLOWERING_AZALEA_LEAVES, Items.MANGROVE_PROPAGULE, Items.BUSH, Items.DEAD_BUSH, Items.WITHER_ROSE));
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = register("functional_blocks", 3, () -> List.of(Items.CRAFTING_TABLE, Items.BLAST_FURNACE, Items.WARPED_HANGING_SIGN));
    public static final ResourceKey<CreativeModeTab> REDSTONE_BLOCKS = register("redstone_blocks", 4, () -> List.of(Items.STONE_BUTTON, Items.TNT));
    public static final ResourceKey<CreativeModeTab> TOOLS_AND_UTILITIES = register("tools_and_utilities", 5, () -> List.of(Items.IRON_AXE, Items.NETHERITE_HOE, Items.BUCKET, Items.WATER_BUCKET, Items.LAVA_BUCKET, Items.POWDER_SNOW_BUCKET, Items.FLINT_AND_STEEL, Items.BAMBOO_CHEST_RAFT));
    public static final ResourceKey<CreativeModeTab> COMBAT = register("combat", 6, () -> List.of(Items.NETHERITE_SWORD, Items.NETHERITE_BOOTS, Items.SHIELD, Items.CROSSBOW, Items.TNT));
    public static final ResourceKey<CreativeModeTab> FOOD_AND_DRINKS = register("food_and_drinks", 7, () -> List.of(Items.APPLE, Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE, Items.COOKIE, Items.COOKED_RABBIT, Items.HONEY_BOTTLE));
    public static final ResourceKey<CreativeModeTab> INGREDIENTS = register("ingredients", 8, () -> List.of(Items.COAL, Items.RAW_IRON, Items.RAW_GOLD, Items.IRON_INGOT, Items.GOLD_INGOT, Items.GOLD_NUGGET, Items.DIAMOND, Items.EMERALD, Items.NETHERITE_SCRAP, Items.AMETHYST_SHARD, Items.STICK, Items.BOWL, Items.BONE, Items.TORCHFLOWER_SEEDS, Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE));
    public static final ResourceKey<CreativeModeTab> SPAWN_EGGS = register("spawn_eggs", 9, List::of);

    private static ResourceKey<CreativeModeTab> register(String name, int index, Supplier<List<Item>> items) {
        ResourceKey<CreativeModeTab> key = ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(name));
        List<Item> first = items.get();
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, key, CreativeModeTab.builder(index < 5 ? CreativeModeTab.Row.TOP : CreativeModeTab.Row.BOTTOM, index % 5)
                .title(Component.translatable("itemGroup." + toCamel(name)))
                .icon(() -> first.isEmpty() ? ItemStack.EMPTY : new ItemStack(first.getFirst()))
                .displayItems((parameters, output) -> items.get().forEach(output::accept))
                .build());
        return key;
    }

    private static String toCamel(String name) {
        StringBuilder out = new StringBuilder();
        boolean upper = false;
        for (char c : name.toCharArray()) {
            if (c == '_') upper = true;
            else {
                out.append(upper ? Character.toUpperCase(c) : c);
                upper = false;
            }
        }
        return out.toString();
    }

    /** Loads the class, registering the vanilla tabs (the host's bootstrap calls it). */
    public static void bootstrap() {
    }
}
