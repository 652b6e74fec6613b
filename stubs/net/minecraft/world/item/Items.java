// Stand-in for Minecraft's Items: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.Consumables;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Items {
    private static final Block BLOCKS_FIRST = Blocks.AIR;
    public static final Item AIR = register("air", Item::new, new Item.Properties());
    // Block items of vanilla blocks (a plain Item if the host has no such block)
    public static final Item STONE = block("stone");
    public static final Item DIRT = block("dirt");
    public static final Item GRASS_BLOCK = block("grass_block");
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
    // Materials
    public static final Item STICK = item("stick");
    public static final Item BONE = item("bone");
    public static final Item BOWL = item("bowl");
    public static final Item COAL = item("coal");
    public static final Item RAW_IRON = item("raw_iron");
    public static final Item RAW_GOLD = item("raw_gold");
    public static final Item IRON_INGOT = item("iron_ingot");
    public static final Item GOLD_INGOT = item("gold_ingot");
    public static final Item GOLD_NUGGET = item("gold_nugget");
    public static final Item DIAMOND = item("diamond");
    public static final Item EMERALD = item("emerald");
    public static final Item AMETHYST_SHARD = item("amethyst_shard");
    public static final Item NETHERITE_SCRAP = register("netherite_scrap", Item::new, new Item.Properties().fireResistant());
    public static final Item TORCHFLOWER_SEEDS = item("torchflower_seeds");
    public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template", Item::new, new Item.Properties().rarity(Rarity.UNCOMMON));
    public static final Item GLASS_BOTTLE = item("glass_bottle");
    // Buckets
    public static final Item BUCKET = register("bucket", p -> new BucketItem(Fluids.EMPTY, p), new Item.Properties().stacksTo(16));
    public static final Item WATER_BUCKET = register("water_bucket", p -> new BucketItem(Fluids.WATER, p), new Item.Properties().craftRemainder(BUCKET).stacksTo(1));
    public static final Item LAVA_BUCKET = register("lava_bucket", p -> new BucketItem(Fluids.LAVA, p), new Item.Properties().craftRemainder(BUCKET).stacksTo(1));
    public static final Item POWDER_SNOW_BUCKET = unstackable("powder_snow_bucket");
    public static final Item PUFFERFISH_BUCKET = unstackable("pufferfish_bucket");
    public static final Item SALMON_BUCKET = unstackable("salmon_bucket");
    public static final Item COD_BUCKET = unstackable("cod_bucket");
    public static final Item TROPICAL_FISH_BUCKET = unstackable("tropical_fish_bucket");
    public static final Item AXOLOTL_BUCKET = unstackable("axolotl_bucket");
    public static final Item TADPOLE_BUCKET = unstackable("tadpole_bucket");
    // Tools, weapons and armour
    public static final Item FLINT_AND_STEEL = register("flint_and_steel", Item::new, new Item.Properties().durability(64));
    public static final Item IRON_AXE = register("iron_axe", p -> new AxeItem(ToolMaterial.IRON, 6.0F, -3.1F, p), new Item.Properties());
    public static final Item NETHERITE_HOE = register("netherite_hoe", p -> new HoeItem(ToolMaterial.NETHERITE, -4.0F, 0.0F, p), new Item.Properties().fireResistant());
    public static final Item NETHERITE_SWORD = register("netherite_sword", Item::new, new Item.Properties().sword(ToolMaterial.NETHERITE, 3.0F, -2.4F).fireResistant());
    public static final Item NETHERITE_BOOTS = register("netherite_boots", Item::new, new Item.Properties().durability(37 * 13).fireResistant());
    public static final Item CROSSBOW = register("crossbow", Item::new, new Item.Properties().durability(465));
    public static final Item SHIELD = register("shield", ShieldItem::new, new Item.Properties().durability(336));
    public static final Item BAMBOO_CHEST_RAFT = unstackable("bamboo_chest_raft");
    // Food
    public static final Item APPLE = food("apple", new FoodProperties(4, 2.4F, false));
    public static final Item GOLDEN_APPLE = register("golden_apple", Item::new, new Item.Properties().food(new FoodProperties(4, 9.6F, true)).rarity(Rarity.RARE));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", Item::new, new Item.Properties().food(new FoodProperties(4, 9.6F, true)).rarity(Rarity.EPIC));
    public static final Item COOKIE = food("cookie", new FoodProperties(2, 0.4F, false));
    public static final Item COOKED_RABBIT = food("cooked_rabbit", new FoodProperties(5, 6.0F, false));
    public static final Item HONEY_BOTTLE = register("honey_bottle", Item::new, new Item.Properties()
            .food(new FoodProperties(6, 1.2F, false), Consumables.defaultDrink().consumeSeconds(2.0F).build()).usingConvertsTo(GLASS_BOTTLE).stacksTo(16));

    static {
        Item.BY_BLOCK.put(Blocks.AIR, AIR);
        // Every other vanilla block that has an item in the game gets a plain block item
        List<Block> rest = new ArrayList<>();
        for (Block block : BuiltInRegistries.BLOCK) {
            Identifier id = BuiltInRegistries.BLOCK.getKey(block);
            String path = id.getPath();
            if (!id.getNamespace().equals("minecraft") || Item.BY_BLOCK.containsKey(block) || BuiltInRegistries.ITEM.containsKey(id)
                    || path.contains("wall_") || path.endsWith("_portal") || path.endsWith("fire") || path.equals("water")
                    || path.equals("lava") || path.equals("bubble_column") || path.equals("moving_piston") || path.equals("piston_head")
                    || path.endsWith("_air") || path.startsWith("potted_"))
                continue;
            rest.add(block);
        }
        for (Block block : rest) block(BuiltInRegistries.BLOCK.getKey(block).getPath());
    }

    private static Item item(String name) {
        return register(name, Item::new, new Item.Properties());
    }

    private static Item unstackable(String name) {
        return register(name, Item::new, new Item.Properties().stacksTo(1));
    }

    private static Item food(String name, FoodProperties food) {
        return register(name, Item::new, new Item.Properties().food(food));
    }

    private static Item block(String name) {
        Identifier id = Identifier.withDefaultNamespace(name);
        if (!BuiltInRegistries.BLOCK.containsKey(id)) return item(name);
        Block block = BuiltInRegistries.BLOCK.getValue(id);
        Item item = register(name, p -> new BlockItem(block, p), new Item.Properties().useBlockDescriptionPrefix());
        ((BlockItem) item).registerBlocks(Item.BY_BLOCK, item);
        return item;
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ITEM, key, factory.apply(properties.setId(key)));
    }

    /** The sixteen dyed variants of one item (Items.CONCRETE.pick(DyeColor.PINK)). */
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
