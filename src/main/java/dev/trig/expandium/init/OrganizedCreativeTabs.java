/*
 * Builds the item order for the mod's creative tabs. sortKey turns an item id into a string whose
 * natural order puts known wood sets first, then colored blocks, then material gear, then
 * everything else. populate copies a vanilla tab's entries, adds matching complement items from
 * WoodComplements.ITEMS, sorts by that key, skips repeats, and then inserts each run after a
 * vanilla anchor item chosen by anchor, or appends the run if there is no anchor. populateThemed
 * instead sorts a mod-only tab by a coarse kind bucket placed in front of the same key.
 */
package dev.trig.expandium.init;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public final class OrganizedCreativeTabs {
    /**
     * List order is the wood set order in sortKey, and wood() also uses these names as id
     * prefixes.
     */
    private static final List<String> WOODS = List.of("white_oak", "maple", "pine", "redwood", "mahogany", "ebony", "jacaranda", "baobab", "palm");
    /**
     * A wood item's position in this list is its order within its set; a suffix not listed gets 99
     * and goes to the end of that set.
     */
    private static final List<String> PARTS = List.of("log", "wood", "stripped_log", "stripped_wood", "planks", "stairs", "slab", "fence", "fence_gate", "door", "trapdoor", "pressure_plate", "button", "sign", "hanging_sign", "boat", "chest_boat");
    /**
     * These id prefixes mark material gear, and the list order is the material order in sortKey.
     */
    private static final List<String> MATERIALS = List.of("copper", "tin", "tungsten", "silver", "ruby", "sapphire", "bismuth", "obsidian", "prismatic", "echo", "endium", "infernite", "heatanium", "duracite", "infini");
    private static final List<String> COLORS = List.of("white", "light_gray", "gray", "black", "brown", "red", "orange", "yellow", "lime", "green", "cyan", "light_blue", "blue", "purple", "magenta", "pink");

    private static String id(ItemLike item) {
        // Only the registry path is returned, so the namespace plays no part in sorting or
        // anchoring.
        return BuiltInRegistries.ITEM.getKey(item.asItem()).getPath();
    }

    private static boolean wood(String id) {
        // Matches a wood name plus underscore, with or without a stripped_ prefix; for example,
        // stripped_pine_log matches through pine.
        return WOODS.stream().anyMatch(w -> id.startsWith(w + "_") || id.startsWith("stripped_" + w + "_"));
    }

    // Orders wood sets first, then colored blocks, then material gear, then everything else by id.
    public static String sortKey(String id) {
        for (int i = 0; i < WOODS.size(); i++) {
            // For stripped ids, w.length()+10 skips "stripped_", the wood name and its underscore:
            // stripped_maple_log gives substring(15) = log, which is rebuilt as stripped_log
            // (index 2).
            String w = WOODS.get(i), part = id.startsWith(w + "_") ? id.substring(w.length() + 1)
                    : id.startsWith("stripped_" + w + "_") ? "stripped_" + id.substring(w.length() + 10) : null;
            if (part != null) {
                int n = PARTS.indexOf(part);
                // Two-digit padding keeps string order equal to numeric order, so maple_planks
                // gives 00-01-04-maple_planks; the trailing id breaks ties among unknown parts.
                return "00-" + "%02d-%02d".formatted(i, n < 0 ? 99 : n) + "-" + id;
            }
        }
        // Only ids of the exact form color_block match, and the key holds just the color index:
        // red_block gives 01-05.
        for (int i = 0; i < COLORS.size(); i++) if (id.equals(COLORS.get(i) + "_block")) return "01-%02d".formatted(i);
        for (int i = 0; i < MATERIALS.size(); i++) if (id.startsWith(MATERIALS.get(i) + "_")) {
            // Removing armor_ lets copper_armor_helmet match helmet, just as copper_helmet does.
            String part = id.substring(MATERIALS.get(i).length() + 1).replace("armor_", "");
            int n = List.of("sword", "shovel", "pickaxe", "axe", "hoe", "helmet", "chestplate", "leggings", "boots").indexOf(part);
            // ruby_sword gives 02-04-00-ruby_sword: the material index comes first, then the gear
            // index, and unknown pieces get 99.
            return "02-" + "%02d-%02d".formatted(i, n < 0 ? 99 : n) + "-" + id;
        }
        return "03-" + id;
    }

    // Vanilla item after which an entry is inserted; null appends it to the end of the tab.
    private static Item anchor(String tab, String name) {
        return switch (tab) {
            // Within each tab the conditions are tested in order and the first match wins, so
            // tin_ingot anchors on the gold ingot before the raw_ test is reached; ruby, sapphire,
            // bismuth and infini match only as exact ids.
            case "ingredients" -> name.endsWith("_ingot") ? Items.GOLD_INGOT : name.startsWith("raw_") ? Items.RAW_GOLD : name.endsWith("_nugget") ? Items.GOLD_NUGGET : name.contains("smithing_template") ? Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE : name.contains("dust") || name.endsWith("_scrap") ? Items.NETHERITE_SCRAP : name.contains("seed") ? Items.TORCHFLOWER_SEEDS : name.equals("ruby") || name.equals("sapphire") || name.equals("bismuth") || name.equals("infini") ? Items.AMETHYST_SHARD : name.contains("stick") ? Items.STICK : null;
            case "building_blocks" -> wood(name) ? Items.WARPED_BUTTON : name.endsWith("_block") && MATERIALS.stream().anyMatch(m -> name.startsWith(m + "_")) ? Items.NETHERITE_BLOCK : name.contains("stone") || name.contains("basalt") || name.contains("granite") || name.contains("diorite") || name.contains("andesite") ? Items.STONE_BUTTON : null;
            // Every entry in this tab goes after pink concrete, whatever its name.
            case "colored_blocks" -> Items.CONCRETE.pick(DyeColor.PINK);
            // Boats are tested first; pickaxe also ends with axe, so all four tool kinds land
            // after the netherite hoe.
            case "tools_and_utilities" -> name.endsWith("_boat") ? Items.BAMBOO_CHEST_RAFT : name.endsWith("pickaxe") || name.endsWith("axe") || name.endsWith("shovel") || name.endsWith("hoe") ? Items.NETHERITE_HOE : name.contains("bucket") ? Items.POWDER_SNOW_BUCKET : name.contains("detonator") ? Items.FLINT_AND_STEEL : null;
            case "combat" -> name.endsWith("sword") ? Items.NETHERITE_SWORD : name.endsWith("helmet") || name.endsWith("chestplate") || name.endsWith("leggings") || name.endsWith("boots") ? Items.NETHERITE_BOOTS : name.contains("bow") || name.contains("gun") ? Items.CROSSBOW : name.contains("bomb") || name.contains("nuke") ? Items.TNT : null;
            case "natural_blocks" -> name.endsWith("_ore") ? Items.ANCIENT_DEBRIS : name.endsWith("_leaves") ? Items.FLOWERING_AZALEA_LEAVES : name.contains("sapling") ? Items.MANGROVE_PROPAGULE : name.contains("flower") || name.contains("lavender") ? Items.WITHER_ROSE : null;
            case "functional_blocks" -> name.endsWith("_sign") ? Items.WARPED_HANGING_SIGN : name.contains("furnace") ? Items.BLAST_FURNACE : name.contains("crafting") ? Items.CRAFTING_TABLE : null;
            case "food_and_drinks" -> name.endsWith("apple") ? Items.ENCHANTED_GOLDEN_APPLE : name.contains("cookie") || name.equals("chocolate") ? Items.COOKIE : name.startsWith("raw_") || name.startsWith("cooked_") || name.contains("porkchop") ? Items.COOKED_RABBIT : name.contains("milk") || name.contains("syrup") ? Items.HONEY_BOTTLE : null;
            default -> null;
        };
    }

    public static void populate(FabricCreativeModeTabOutput output, ResourceKey<CreativeModeTab> tab, List<? extends ItemLike> original) {
        String tabName = tab.identifier().getPath();
        List<ItemLike> entries = new ArrayList<>(original);
        WoodComplements.ITEMS.forEach((name, woodItem) -> {
            // Only three complement kinds join vanilla tabs, each in its own tab; stripped wood
            // ids end in _wood, so they go to building_blocks along with the trapdoor.
            if (tabName.equals("tools_and_utilities") && name.endsWith("_chest_boat")
                    || tabName.equals("functional_blocks") && name.endsWith("_hanging_sign")
                    || tabName.equals("building_blocks") && (name.endsWith("_wood") || name.endsWith("_trapdoor")))
                entries.add(woodItem);
        });
        // Sorting before grouping keeps each anchor's run in sortKey order, because each group is
        // filled in list order.
        entries.sort(Comparator.comparing(item -> sortKey(id(item))));

        // LinkedHashMap keeps anchors in the order their first item appears in the sorted list,
        // which is also the order in which groups reach output.
        Map<Item, List<ItemStack>> groups = new LinkedHashMap<>();
        Set<Item> seen = new HashSet<>();
        // seen compares by Item, so a second entry for an item already handled is skipped.
        for (ItemLike item : entries) if (seen.add(item.asItem()))
            groups.computeIfAbsent(anchor(tabName, id(item)), k -> new ArrayList<>()).add(new ItemStack(item));
        groups.forEach((anchor, stacks) -> {
            // The null key collects items with no anchor, and they are appended to the end of the
            // tab.
            if (anchor == null) output.acceptAll(stacks);
            else output.insertAfter(anchor, stacks);
        });
    }

    public static void populateThemed(CreativeModeTab.Output output, List<? extends ItemLike> entries) {
        entries.stream().distinct().sorted(Comparator.comparing(item -> {
            String name = id(item);
            // Bucket digits are 0 for block items, 1 for anything unmatched, 2 for tools and
            // swords, 3 for armor, 4 for food, 5 for boats and buckets, and 6 for spawn eggs.
            // Tests run top to bottom, so a block item is always 0 whatever its name.
            int group = item.asItem() instanceof BlockItem ? 0
                    : name.endsWith("sword") || name.endsWith("pickaxe") || name.endsWith("axe") || name.endsWith("shovel") || name.endsWith("hoe") ? 2
                    : name.endsWith("helmet") || name.endsWith("chestplate") || name.endsWith("leggings") || name.endsWith("boots") ? 3
                    : item.asItem().getDefaultInstance().has(DataComponents.FOOD) ? 4
                    : name.contains("boat") || name.contains("bucket") ? 5
                    : name.endsWith("spawn_egg") ? 6 : 1;
            // A single-digit bucket keeps string order correct; for example, a ruby_sword key is
            // 2-02-04-00-ruby_sword.
            return group + "-" + sortKey(name);
        })).forEach(output::accept);
    }
}
