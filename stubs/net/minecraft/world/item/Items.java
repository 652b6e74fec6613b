// Stand-in for Minecraft's Items: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Items {
    public static final Item AIR = register("air", Item::new, new Item.Properties());

    static {
        Item.BY_BLOCK.put(Blocks.AIR, AIR); // also loads the blocks before the block items below
    }

    // Block items of vanilla blocks (a plain Item if the host has no such block)
    public static final Item STONE = block("stone");
    public static final Item OBSIDIAN = block("obsidian");
    public static final Item CALCITE = block("calcite");
    public static final Item ANCIENT_DEBRIS = block("ancient_debris");
    public static final Item NETHERITE_BLOCK = block("netherite_block");
    public static final Item CRAFTING_TABLE = block("crafting_table");
    public static final Item BLAST_FURNACE = block("blast_furnace");
    public static final Item TNT = block("tnt");
    public static final Item BUSH = block("bush");
    public static final Item DEAD_BUSH = block("dead_bush");
    public static final Item WITHER_ROSE = block("wither_rose");
    public static final Item FLOWERING_AZALEA_LEAVES = block("flowering_azalea_leaves");
    public static final Item MANGROVE_PROPAGULE = block("mangrove_propagule");
    public static final Item STONE_BUTTON = block("stone_button");
    public static final Item WARPED_BUTTON = block("warped_button");
    public static final Item WARPED_HANGING_SIGN = block("warped_hanging_sign");
    public static final DyedItems CONCRETE = new DyedItems(color -> block(color.getName() + "_concrete"));
    /**
     * Items made through item() get default properties only, so ones that are food, tools or
     * weapons in Minecraft, such as COOKIE or NETHERITE_SWORD, are plain items here with no such
     * behaviour.
     */
    public static final Item STICK = item("stick");
    public static final Item BONE = item("bone");
    public static final Item BOWL = item("bowl");
    public static final Item COAL = item("coal");
    public static final Item RAW_IRON = item("raw_iron");
    public static final Item RAW_GOLD = item("raw_gold");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item GOLD_NUGGET = item("gold_nugget");
    public static final Item AMETHYST_SHARD = item("amethyst_shard");
    public static final Item NETHERITE_SCRAP = item("netherite_scrap");
    public static final Item TORCHFLOWER_SEEDS = item("torchflower_seeds");
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = item("netherite_upgrade_smithing_template");
    public static final Item BUCKET = register("bucket", p -> new BucketItem(Fluids.EMPTY, p), new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", p -> new BucketItem(Fluids.WATER, p), new Item.Properties().stacksTo(1));
    public static final Item LAVA_BUCKET = register("lava_bucket", p -> new BucketItem(Fluids.LAVA, p), new Item.Properties().stacksTo(1));
    public static final Item POWDER_SNOW_BUCKET = item("powder_snow_bucket");
    public static final Item PUFFERFISH_BUCKET = item("pufferfish_bucket");
    public static final Item SALMON_BUCKET = item("salmon_bucket");
    public static final Item COD_BUCKET = item("cod_bucket");
    public static final Item TROPICAL_FISH_BUCKET = item("tropical_fish_bucket");
    public static final Item AXOLOTL_BUCKET = item("axolotl_bucket");
    public static final Item TADPOLE_BUCKET = item("tadpole_bucket");
    public static final Item FLINT_AND_STEEL = item("flint_and_steel");
    public static final Item IRON_AXE = register("iron_axe", p -> new AxeItem(ToolMaterial.IRON, 6.0F, -3.1F, p), new Item.Properties());
    public static final Item NETHERITE_HOE = item("netherite_hoe");
    public static final Item NETHERITE_SWORD = item("netherite_sword");
    /**
     * A plain item with durability 481 (37 * 13) and no EQUIPPABLE component on the item, unlike
     * Minecraft's netherite boots, which are wearable armor that resists fire.
     */
    public static final Item NETHERITE_BOOTS = register("netherite_boots", Item::new, new Item.Properties().durability(37 * 13));
    public static final Item CROSSBOW = item("crossbow");
    public static final Item SHIELD = register("shield", ShieldItem::new, new Item.Properties());
    public static final Item BAMBOO_CHEST_RAFT = item("bamboo_chest_raft");
    public static final Item ENCHANTED_GOLDEN_APPLE = item("enchanted_golden_apple");
    public static final Item COOKIE = item("cookie");
    public static final Item COOKED_RABBIT = item("cooked_rabbit");
    public static final Item HONEY_BOTTLE = item("honey_bottle");

    static {
        // Every other vanilla block that has an item in the game gets a plain block item
        for (Block block : BuiltInRegistries.BLOCK) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            String path = id.getPath();
            if (!id.getNamespace().equals("minecraft") || Item.BY_BLOCK.containsKey(block) || BuiltInRegistries.ITEM.containsKey(id)
                    || path.contains("wall_") || path.endsWith("_portal") || path.endsWith("fire") || path.equals("water")
                    || path.equals("lava") || path.equals("bubble_column") || path.equals("moving_piston") || path.equals("piston_head")
                    || path.endsWith("_air") || path.startsWith("potted_"))
                continue;
            // Each of these becomes a plain BlockItem, while Minecraft gives many blocks their own
            // item classes, such as beds and doors.
            block(path);
        }
    }

    private static Item item(String name) {
        return register(name, Item::new, new Item.Properties());
    }

    private static Item block(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        if (!BuiltInRegistries.BLOCK.containsKey(id)) return item(name);
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        return register(name, p -> new BlockItem(block, p), new Item.Properties().useBlockDescriptionPrefix());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    /** The dyed variants of one item (Items.CONCRETE.pick(DyeColor.PINK)). */
    public static final class DyedItems {
        private final Map<DyeColor, Item> items = new EnumMap<>(DyeColor.class);

        DyedItems(Function<DyeColor, Item> factory) {
            for (DyeColor color : DyeColor.values()) items.put(color, factory.apply(color));
        }

        public Item pick(DyeColor color) {
            return items.get(color);
        }
    }
}
