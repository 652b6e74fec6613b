/*
 * Registers two creative inventory tabs owned by the mod and adds the mod's blocks and items to
 * nine vanilla tabs, all from one static load method. The two custom tabs go into the built-in
 * creative tab registry at once under fixed resource keys. Every item list, however, sits inside a
 * lambda that runs only when the game builds a tab's contents, so the item fields are read then
 * and not during load. The custom tabs hand their lists to OrganizedCreativeTabs.populateThemed.
 * The vanilla tabs pass through Fabric modifyOutputEvent listeners into
 * OrganizedCreativeTabs.populate, along with the vanilla tab's key. OrganizedCreativeTabs,
 * ExpandiumModBlocks, ExpandiumModItems, ClassicFurnace and MetalEquipment are used without
 * imports, so they belong to this same package.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.world.alpha.ClassicTerrainBlocks;

import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

/**
 * Has no instance state: both key fields and load are static, so the class serves only as a place
 * for tab setup. The keys are public so other code can name the custom tabs by key. load registers
 * the tab objects but keeps no reference to them, and it discards the value Registry.register
 * returns, so the key is the only handle this class offers.
 */
public class ExpandiumModTabs
    {
    /**
     * Key of the classic tab, built from the creative tab registry and the identifier with
     * namespace expandium and path classic_blocks, which reads as expandium:classic_blocks.
     * Creating the key only names an entry; the registry holds nothing for it until load calls
     * Registry.register with this exact key. Any lookup through this field therefore finds the tab
     * only after load has run.
     */
    public static ResourceKey<CreativeModeTab> TAB_CLASSIC_BLOCKS	=
        ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("expandium", "classic_blocks"));
    /**
     * Key of the second custom tab, expandium:mario_blocks, formed the same way as the classic
     * key. Its path differs from classic_blocks, so the two registrations in load never collide on
     * one key. Like the classic key, it refers to nothing until load registers a tab under it.
     */
    public static ResourceKey<CreativeModeTab> TAB_MARIO_BLOCKS	=
        ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.fromNamespaceAndPath("expandium", "mario_blocks"));

    /**
     * Call once, while the built-in registries still accept new entries, because the two
     * Registry.register calls act immediately. A second call would try to register the same two
     * keys again, and the registry rejects duplicate keys. The nine modifyOutputEvent calls only
     * attach listeners. A repeat call would attach each listener a second time, so populate would
     * be handed each list twice. No item field is read inside load itself, only inside lambdas. So
     * load does not need ExpandiumModBlocks or ExpandiumModItems to be initialised yet; those
     * classes are first touched when a lambda runs.
     */
    public static void load()
        {
        // Builds the classic tab and registers it under TAB_CLASSIC_BLOCKS. The title is a
        // translation key, so the shown name comes from the language files, and the key text
        // itself is shown when no entry exists. The icon supplier makes a fresh stack of the
        // classic grass block each time it is asked. displayItems ignores the display parameters
        // and passes the output and the list to populateThemed, with no tab key. Entries mix block
        // items taken through asItem with item fields such as LAVA_BUCKET, which are used as they
        // are. The heading comments inside the list only group entries. For example, "Items -
        // Food" appears twice, so position in the list alone sets the order handed over.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_CLASSIC_BLOCKS,
            CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .title(Component.translatable("item_group.expandium.classic_blocks"))
                .icon(() -> new ItemStack(ExpandiumModBlocks.CLASSIC_GRASS_BLOCK))
                .displayItems((parameters, tabData) -> OrganizedCreativeTabs.populateThemed(tabData, List.of(
                    // Blocks
                    ExpandiumModBlocks.CLASSIC_GRASS_BLOCK.asItem(),
                    ExpandiumModBlocks.CLASSIC_DIRT_BLOCK.asItem(),
                    ExpandiumModBlocks.CLASSIC_STONE_BLOCK.asItem(),
                    ExpandiumModBlocks.CLASSIC_GRAVEL.asItem(),
                    ExpandiumModBlocks.CLASSIC_SAND.asItem(),
                    ExpandiumModBlocks.CLASSIC_COBBLESTONE.asItem(),
                    ClassicFurnace.BLOCK.asItem(),
                    
                    // Ores
                    ExpandiumModBlocks.CLASSIC_IRON_ORE.asItem(),
                    ExpandiumModBlocks.CLASSIC_COAL_ORE.asItem(),
                    ExpandiumModBlocks.CLASSIC_GOLD_ORE.asItem(),
                    ExpandiumModBlocks.CLASSIC_DIAMOND_ORE.asItem(),
                    ClassicTerrainBlocks.REDSTONE_ORE.asItem(),
                    
                    // Classic natural blocks
                    ClassicTerrainBlocks.BEDROCK.asItem(),
                    ClassicTerrainBlocks.OBSIDIAN.asItem(),
                    ClassicTerrainBlocks.BROWN_MUSHROOM.asItem(),
                    ClassicTerrainBlocks.RED_MUSHROOM.asItem(),
                    ClassicTerrainBlocks.LAVA_BUCKET,

                    // Wood & Flowers
                    ExpandiumModBlocks.CLASSIC_OAK_LOG.asItem(),
                    ExpandiumModBlocks.CLASSIC_OAK_PLANKS.asItem(),
                    ExpandiumModBlocks.CLASSIC_DOOR.asItem(),
                    ExpandiumModBlocks.CLASSIC_OAK_LEAVES.asItem(),
                    ExpandiumModBlocks.CLASSIC_DANDELION.asItem(),
                    ExpandiumModBlocks.CLASSIC_ROSE.asItem(),

                    // Items - Food
                    ExpandiumModItems.CLASSIC_PORKCHOP,
                    
                    // Items - Materials
                    ExpandiumModItems.CLASSIC_COAL,
                    ExpandiumModItems.CLASSIC_IRON_INGOT,
                    ExpandiumModItems.CLASSIC_GOLD_INGOT,
                    ExpandiumModItems.CLASSIC_DIAMOND,
                    
                    // Items - Blocks (as items)
                    ExpandiumModBlocks.CLASSIC_IRON_BLOCK.asItem(),
                    ExpandiumModBlocks.CLASSIC_GOLD_BLOCK.asItem(),
                    ExpandiumModBlocks.CLASSIC_DIAMOND_BLOCK.asItem(),

                    // Items - Wooden Tools
                    ExpandiumModItems.CLASSIC_WOODEN_SWORD,
                    ExpandiumModItems.CLASSIC_WOODEN_PICKAXE,
                    ExpandiumModItems.CLASSIC_WOODEN_AXE,
                    ExpandiumModItems.CLASSIC_WOODEN_SHOVEL,
                    ExpandiumModItems.CLASSIC_WOODEN_HOE,

                    // Items - Stone Tools
                    ExpandiumModItems.CLASSIC_STONE_SWORD,
                    ExpandiumModItems.CLASSIC_STONE_PICKAXE,
                    ExpandiumModItems.CLASSIC_STONE_AXE,
                    ExpandiumModItems.CLASSIC_STONE_SHOVEL,
                    ExpandiumModItems.CLASSIC_STONE_HOE,

                    // Items - Iron Tools
                    ExpandiumModItems.CLASSIC_IRON_SWORD,
                    ExpandiumModItems.CLASSIC_IRON_PICKAXE,
                    ExpandiumModItems.CLASSIC_IRON_AXE,
                    ExpandiumModItems.CLASSIC_IRON_SHOVEL,
                    ExpandiumModItems.CLASSIC_IRON_HOE,

                    // Items - Diamond Tools
                    ExpandiumModItems.CLASSIC_DIAMOND_SWORD,
                    ExpandiumModItems.CLASSIC_DIAMOND_PICKAXE,
                    ExpandiumModItems.CLASSIC_DIAMOND_AXE,
                    ExpandiumModItems.CLASSIC_DIAMOND_SHOVEL,
                    ExpandiumModItems.CLASSIC_DIAMOND_HOE,

                    // Items - Gold Tools
                    ExpandiumModItems.CLASSIC_GOLDEN_SWORD,
                    ExpandiumModItems.CLASSIC_GOLDEN_PICKAXE,
                    ExpandiumModItems.CLASSIC_GOLDEN_AXE,
                    ExpandiumModItems.CLASSIC_GOLDEN_SHOVEL,
                    ExpandiumModItems.CLASSIC_GOLDEN_HOE,

                    // Items - Food
                    ExpandiumModItems.CLASSIC_RAW_PORKCHOP,

                    // Items - Iron Armor
                    ExpandiumModItems.CLASSIC_IRON_HELMET,
                    ExpandiumModItems.CLASSIC_IRON_CHESTPLATE,
                    ExpandiumModItems.CLASSIC_IRON_LEGGINGS,
                    ExpandiumModItems.CLASSIC_IRON_BOOTS,

                    // Items - Diamond Armor
                    ExpandiumModItems.CLASSIC_DIAMOND_ARMOR_HELMET,
                    ExpandiumModItems.CLASSIC_DIAMOND_ARMOR_CHESTPLATE,
                    ExpandiumModItems.CLASSIC_DIAMOND_ARMOR_LEGGINGS,
                    ExpandiumModItems.CLASSIC_DIAMOND_ARMOR_BOOTS,

                    // Items - Gold Armor
                    ExpandiumModItems.CLASSIC_GOLDEN_HELMET,
                    ExpandiumModItems.CLASSIC_GOLDEN_CHESTPLATE,
                    ExpandiumModItems.CLASSIC_GOLDEN_LEGGINGS,
                    ExpandiumModItems.CLASSIC_GOLDEN_BOOTS,

                    // Items - Leather Armor
                    ExpandiumModItems.CLASSIC_LEATHER_ARMOR_HELMET,
                    ExpandiumModItems.CLASSIC_LEATHER_ARMOR_CHESTPLATE,
                    ExpandiumModItems.CLASSIC_LEATHER_ARMOR_LEGGINGS,
                    ExpandiumModItems.CLASSIC_LEATHER_ARMOR_BOOTS,

                    // Blocks - Stairs
                    ExpandiumModBlocks.CLASSIC_COBBLESTONE_STAIRS.asItem(),

                    // Items - Buckets
                    ExpandiumModItems.CLASSIC_WATER_BUCKET,

                    // Items - Mobs & Other
                    ExpandiumModItems.CLASSIC_LEATHER,
                    ExpandiumModItems.CLASSIC_FEATHER,

                    // Blocks - Building
                    ExpandiumModBlocks.CLASSIC_GLASS.asItem(),
                    ExpandiumModBlocks.CLASSIC_WOOL.asItem(),

                    // Items - Other
                    ExpandiumModItems.CLASSIC_BOAT,

                    // Blocks - Utility
                    ExpandiumModBlocks.CLASSIC_SIGN.asItem(),

                    // Items - Ranged
                    ExpandiumModItems.CLASSIC_ARROW
                ))).build());

        // Registers the second custom tab with the same row and column arguments as the classic
        // tab, TOP and 0. The icon passes the question mark block straight to ItemStack, which
        // accepts a block because it takes an ItemLike. As with the classic tab, the list is built
        // only when displayItems runs. At that point, List.of throws NullPointerException if any
        // referenced field is still null. GOOMBA_SPAWN_EGG is listed here rather than in the Spawn
        // Eggs listener further down, so it appears only in this tab. The bucket entries are item
        // fields and need no asItem call.
        Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, TAB_MARIO_BLOCKS,
            CreativeModeTab.builder(CreativeModeTab.Row.TOP, 0)
                .title(Component.translatable("item_group.expandium.mario_blocks"))
                .icon(() -> new ItemStack(ExpandiumModBlocks.MARIO_QUESTION_MARK_BLOCK))
                .displayItems((parameters, tabData) -> OrganizedCreativeTabs.populateThemed(tabData, List.of(
                    // Core
                    ExpandiumModBlocks.MARIO_QUESTION_MARK_BLOCK.asItem(),
                    ExpandiumModBlocks.MARIO_BRICK_BLOCK.asItem(),
                    ExpandiumModBlocks.MARIO_GROUND_BLOCK.asItem(),
                    ExpandiumModBlocks.MARIO_QUESTION_HIT.asItem(),
                    ExpandiumModBlocks.MARIOHARDBLOCK.asItem(),
                    ExpandiumModItems.GOOMBA_SPAWN_EGG,

                    // Blocks-Sky & Pipes
                    ExpandiumModBlocks.MARIO_SKY_BLOCK.asItem(),
                    ExpandiumModBlocks.MARIO_PIPE_BLOCK_TOP.asItem(),
                    ExpandiumModBlocks.MARIO_PIPE_BLOCK_BOTTOM.asItem(),

                    // Items-Liquids
                    ExpandiumModItems.MARIO_LAVA_BUCKET,
                    ExpandiumModItems.MARIO_WATER_BUCKET,

                    // Blocks-Biome
                    ExpandiumModBlocks.MARIO_SAND_BLOCK.asItem(),
                    ExpandiumModBlocks.MARIO_ICE_BLOCK.asItem(),

                    // Blocks-Props
                    ExpandiumModBlocks.MARIO_FLAG_POLE.asItem(),
                    ExpandiumModBlocks.MARIO_FLAG_POLE_TOP.asItem(),
                    ExpandiumModBlocks.MARIO_UNDERGROUND_GROUND_BLOCK.asItem(),
                    ExpandiumModBlocks.MARIO_UNDERGROUND_HARD_BLOCK.asItem(),
                    ExpandiumModBlocks.MARIO_UNDERGROUND_BRICK_BLOCK.asItem(),

                    // Castle & Rare
                    ExpandiumModBlocks.MARIO_GREEN_STONE_BLOCK.asItem(),
                    ExpandiumModBlocks.MARIO_CASTLE_BRICKS.asItem(),
                    ExpandiumModBlocks.MARIO_CASTLE_PLATFORM.asItem(),
                    ExpandiumModBlocks.MARIO_VINES.asItem(),
                    ExpandiumModBlocks.MARIO_COIN.asItem()
                ))).build());

        // Attaches a listener that fires when the game collects the entries of the vanilla
        // Building Blocks tab. The listener passes that output, the tab's key and the list to
        // populate. Registering adds nothing by itself, and the list is created anew each time the
        // listener fires. Most entries come in per-wood runs: wood, log, planks, stairs, slab,
        // fence, fence gate, pressure plate and button. Some doors, trapdoors, stripped logs and
        // metal blocks, however, sit after later runs. So a new entry's place in this list is its
        // place in what populate receives, whichever group it resembles.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.BUILDING_BLOCKS, List.of(
                ExpandiumModBlocks.TIN_BLOCK.asItem(), 
                ExpandiumModBlocks.TUNGSTEN_BLOCK.asItem(),
                ExpandiumModBlocks.ENDIUM_BLOCK.asItem(), 
                ExpandiumModBlocks.INFERNITE_BLOCK.asItem(),
                ExpandiumModBlocks.CHOCOLATE_BLOCK.asItem(),  
                ExpandiumModBlocks.FIERY_BLOCK.asItem(), 
                ExpandiumModBlocks.ASH.asItem(),  
                ExpandiumModBlocks.RUBY_BLOCK.asItem(),  
                ExpandiumModBlocks.SAPPHIRE_BLOCK.asItem(), 
                
                ExpandiumModBlocks.WHITE_OAK_WOOD.asItem(), 
                ExpandiumModBlocks.WHITE_OAK_LOG.asItem(), 
                ExpandiumModBlocks.WHITE_OAK_PLANKS.asItem(), 
                ExpandiumModBlocks.WHITE_OAK_STAIRS.asItem(), 
                ExpandiumModBlocks.WHITE_OAK_SLAB.asItem(), 
                ExpandiumModBlocks.WHITE_OAK_FENCE.asItem(), 
                ExpandiumModBlocks.WHITE_OAK_FENCE_GATE.asItem(), 
                ExpandiumModBlocks.WHITE_OAK_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.WHITE_OAK_BUTTON.asItem(), 
                
                ExpandiumModBlocks.PALM_WOOD.asItem(), 
                ExpandiumModBlocks.PALM_LOG.asItem(), 
                ExpandiumModBlocks.PALM_PLANKS.asItem(), 
                ExpandiumModBlocks.PALM_STAIRS.asItem(), 
                ExpandiumModBlocks.PALM_SLAB.asItem(), 
                ExpandiumModBlocks.PALM_FENCE.asItem(), 
                ExpandiumModBlocks.PALM_FENCE_GATE.asItem(), 
                ExpandiumModBlocks.PALM_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.PALM_BUTTON.asItem(), 
                ExpandiumModBlocks.PALM_DOOR.asItem(),
                ExpandiumModBlocks.WHITE_OAK_DOOR.asItem(),
                ExpandiumModBlocks.WHITE_OAK_TRAPDOOR.asItem(),

                ExpandiumModBlocks.STRIPPED_PALM_WOOD.asItem(),
                ExpandiumModBlocks.STRIPPED_PALM_LOG.asItem(),

                ExpandiumModBlocks.MAHOGANY_WOOD.asItem(),
                ExpandiumModBlocks.MAHOGANY_LOG.asItem(),
                ExpandiumModBlocks.MAHOGANY_PLANKS.asItem(),
                ExpandiumModBlocks.MAHOGANY_STAIRS.asItem(),
                ExpandiumModBlocks.MAHOGANY_SLAB.asItem(),
                ExpandiumModBlocks.MAHOGANY_FENCE.asItem(),
                ExpandiumModBlocks.MAHOGANY_FENCE_GATE.asItem(),
                ExpandiumModBlocks.MAHOGANY_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.MAHOGANY_BUTTON.asItem(),

                ExpandiumModBlocks.REDWOOD_WOOD.asItem(),
                ExpandiumModBlocks.REDWOOD_LOG.asItem(),
                ExpandiumModBlocks.REDWOOD_PLANKS.asItem(),
                ExpandiumModBlocks.REDWOOD_STAIRS.asItem(),
                ExpandiumModBlocks.REDWOOD_SLAB.asItem(),
                ExpandiumModBlocks.REDWOOD_FENCE.asItem(),
                ExpandiumModBlocks.REDWOOD_FENCE_GATE.asItem(),
                ExpandiumModBlocks.REDWOOD_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.REDWOOD_BUTTON.asItem(),
                ExpandiumModBlocks.MAHOGANY_DOOR.asItem(),
                ExpandiumModBlocks.REDWOOD_DOOR.asItem(),

                ExpandiumModBlocks.BAOBAB_WOOD.asItem(),
                ExpandiumModBlocks.BAOBAB_LOG.asItem(),
                ExpandiumModBlocks.BAOBAB_PLANKS.asItem(),
                ExpandiumModBlocks.BAOBAB_STAIRS.asItem(),
                ExpandiumModBlocks.BAOBAB_SLAB.asItem(),
                ExpandiumModBlocks.BAOBAB_FENCE.asItem(),
                ExpandiumModBlocks.BAOBAB_FENCE_GATE.asItem(),
                ExpandiumModBlocks.BAOBAB_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.BAOBAB_BUTTON.asItem(),


                ExpandiumModBlocks.MAPLE_WOOD.asItem(),
                ExpandiumModBlocks.MAPLE_LOG.asItem(),
                ExpandiumModBlocks.MAPLE_PLANKS.asItem(),
                ExpandiumModBlocks.MAPLE_STAIRS.asItem(),
                ExpandiumModBlocks.MAPLE_SLAB.asItem(),
                ExpandiumModBlocks.MAPLE_FENCE.asItem(),
                ExpandiumModBlocks.MAPLE_FENCE_GATE.asItem(),
                ExpandiumModBlocks.MAPLE_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.MAPLE_BUTTON.asItem(),
                ExpandiumModBlocks.MAPLE_DOOR.asItem(),
                ExpandiumModBlocks.BAOBAB_DOOR.asItem(),

                ExpandiumModBlocks.STRIPPED_MAPLE_LOG.asItem(),
                ExpandiumModBlocks.SAPPY_STRIPPED_MAPLE_LOG.asItem(),
                ExpandiumModBlocks.STRIPPED_MAPLE_WOOD.asItem(),
                ExpandiumModBlocks.STRIPPED_MAHOGANY_LOG.asItem(),
                ExpandiumModBlocks.STRIPPED_MAHOGANY_WOOD.asItem(),
                ExpandiumModBlocks.SILVER_BLOCK.asItem(),
                ExpandiumModBlocks.RAW_SILVER_BLOCK.asItem(),
                ExpandiumModBlocks.REFINED_OBSIDIAN_BLOCK.asItem(),

                ExpandiumModBlocks.EBONY_WOOD.asItem(),
                ExpandiumModBlocks.EBONY_LOG.asItem(),
                ExpandiumModBlocks.EBONY_PLANKS.asItem(),
                ExpandiumModBlocks.EBONY_STAIRS.asItem(),
                ExpandiumModBlocks.EBONY_SLAB.asItem(),
                ExpandiumModBlocks.EBONY_FENCE.asItem(),
                ExpandiumModBlocks.EBONY_FENCE_GATE.asItem(),
                ExpandiumModBlocks.EBONY_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.EBONY_BUTTON.asItem(),
                ExpandiumModBlocks.BUBBLE_BLOCK.asItem(),

                ExpandiumModBlocks.SCORCHED_WOOD.asItem(),
                ExpandiumModBlocks.SCORCHED_LOG.asItem(),
                ExpandiumModBlocks.SCORCHED_PLANKS.asItem(),
                ExpandiumModBlocks.SCORCHED_STAIRS.asItem(),
                ExpandiumModBlocks.SCORCHED_SLAB.asItem(),
                ExpandiumModBlocks.SCORCHED_FENCE.asItem(),
                ExpandiumModBlocks.SCORCHED_FENCE_GATE.asItem(),
                ExpandiumModBlocks.SCORCHED_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.SCORCHED_BUTTON.asItem(),
                ExpandiumModBlocks.HOT_ASH.asItem(),
                ExpandiumModBlocks.TIN_FENCE.asItem(),

                ExpandiumModBlocks.REINFORCED_GLASS.asItem(),

                ExpandiumModBlocks.STRIPPED_EBONY_LOG.asItem(),
                ExpandiumModBlocks.STRIPPED_BAOBAB_LOG.asItem(),

                ExpandiumModBlocks.JACARANDA_WOOD.asItem(),
                ExpandiumModBlocks.JACARANDA_LOG.asItem(),
                ExpandiumModBlocks.JACARANDA_PLANKS.asItem(),
                ExpandiumModBlocks.JACARANDA_STAIRS.asItem(),
                ExpandiumModBlocks.JACARANDA_SLAB.asItem(),
                ExpandiumModBlocks.JACARANDA_FENCE.asItem(),
                ExpandiumModBlocks.JACARANDA_FENCE_GATE.asItem(),
                ExpandiumModBlocks.JACARANDA_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.JACARANDA_BUTTON.asItem(),

                ExpandiumModBlocks.PINE_WOOD.asItem(),
                ExpandiumModBlocks.PINE_LOG.asItem(),
                ExpandiumModBlocks.PINE_PLANKS.asItem(),
                ExpandiumModBlocks.PINE_STAIRS.asItem(),
                ExpandiumModBlocks.PINE_SLAB.asItem(),
                ExpandiumModBlocks.PINE_FENCE.asItem(),
                ExpandiumModBlocks.PINE_FENCE_GATE.asItem(),
                ExpandiumModBlocks.PINE_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.PINE_BUTTON.asItem(),

                ExpandiumModBlocks.EBONY_DOOR.asItem(),
                ExpandiumModBlocks.JACARANDA_DOOR.asItem(),
                ExpandiumModBlocks.PINE_DOOR.asItem(),

                ExpandiumModBlocks.EBONY_TRAPDOOR.asItem(),
                ExpandiumModBlocks.JACARANDA_TRAPDOOR.asItem(),
                ExpandiumModBlocks.MAHOGANY_TRAPDOOR.asItem(),
                ExpandiumModBlocks.MAPLE_TRAPDOOR.asItem(),
                ExpandiumModBlocks.PALM_TRAPDOOR.asItem(),
                ExpandiumModBlocks.PINE_TRAPDOOR.asItem(),
                ExpandiumModBlocks.REDWOOD_TRAPDOOR.asItem(),


                ExpandiumModBlocks.STRIPPED_JACARANDA_LOG.asItem(),
                ExpandiumModBlocks.STRIPPED_PINE_LOG.asItem(),
                ExpandiumModBlocks.STRIPPED_WHITE_OAK_LOG.asItem(),
                ExpandiumModBlocks.STRIPPED_REDWOOD_LOG.asItem(),

                ExpandiumModBlocks.MISSING_BLOCK.asItem(),

                ExpandiumModBlocks.BISMUTH_BLOCK.asItem(),

                // Ash blocks
                ExpandiumModBlocks.WARM_ASH.asItem(),
                ExpandiumModBlocks.SCORCHING_ASH.asItem(),
                ExpandiumModBlocks.MELTING_ASH.asItem()
            )));

        // Adds the sixteen single-color blocks to the vanilla Colored Blocks tab through the same
        // listener-then-populate path as the other vanilla tabs. The list runs white, light gray,
        // gray, black, brown, red, orange, yellow, lime, green, cyan, light blue, blue, purple,
        // magenta, pink. A new color inserted into this list takes the place it is given here in
        // what populate receives.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COLORED_BLOCKS).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.COLORED_BLOCKS, List.of(
                ExpandiumModBlocks.WHITE_BLOCK.asItem(),
                ExpandiumModBlocks.LIGHT_GRAY_BLOCK.asItem(),
                ExpandiumModBlocks.GRAY_BLOCK.asItem(),
                ExpandiumModBlocks.BLACK_BLOCK.asItem(),
                ExpandiumModBlocks.BROWN_BLOCK.asItem(),
                ExpandiumModBlocks.RED_BLOCK.asItem(),
                ExpandiumModBlocks.ORANGE_BLOCK.asItem(),
                ExpandiumModBlocks.YELLOW_BLOCK.asItem(),
                ExpandiumModBlocks.LIME_BLOCK.asItem(),
                ExpandiumModBlocks.GREEN_BLOCK.asItem(),
                ExpandiumModBlocks.CYAN_BLOCK.asItem(),
                ExpandiumModBlocks.LIGHT_BLUE_BLOCK.asItem(),
                ExpandiumModBlocks.BLUE_BLOCK.asItem(),
                ExpandiumModBlocks.PURPLE_BLOCK.asItem(),
                ExpandiumModBlocks.MAGENTA_BLOCK.asItem(),
                ExpandiumModBlocks.PINK_BLOCK.asItem()
            )));

        // Adds modded food to the vanilla Food and Drinks tab. Raw and cooked forms sit next to
        // each other, for example RAW_WARDEN_RIBS then COOKED_WARDEN_RIBS, and the metal and gem
        // apples form one block. The classic porkchops are absent here and are listed only in the
        // classic tab above. As with every listener here, List.of rejects a null element, so a
        // field that is still null when the tab is built makes the listener throw instead of
        // adding a partial list.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FOOD_AND_DRINKS).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.FOOD_AND_DRINKS, List.of(
                ExpandiumModItems.CHOCOLATE,
                ExpandiumModItems.COCONUT_MILK,
                ExpandiumModItems.SALT,
                ExpandiumModItems.MAPLE_SYRUP,

                ExpandiumModItems.RAW_WARDEN_RIBS,
                ExpandiumModItems.COOKED_WARDEN_RIBS,

                ExpandiumModItems.IRON_APPLE,
                ExpandiumModItems.EMERALD_APPLE,
                ExpandiumModItems.COPPER_APPLE,
                ExpandiumModItems.DIAMOND_APPLE,
                ExpandiumModItems.REDSTONE_APPLE,
                ExpandiumModItems.AMETHYST_APPLE,
                ExpandiumModItems.LAPIS_APPLE,
                ExpandiumModItems.NETHERITE_APPLE,

                ExpandiumModItems.RAW_CHEVALINE,
                ExpandiumModItems.COOKED_CHEVALINE
            )));

        // Adds crafting materials to the vanilla Ingredients tab: ingots, raw ores, gems, nuggets
        // and smithing upgrade templates. Entries are not grouped by kind. For example,
        // COPPER_NUGGET and TIN_NUGGET come after the templates, well after the other nuggets. So
        // any ordering of the tab beyond list position would have to come from populate, which
        // receives the tab key along with the list.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.INGREDIENTS).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.INGREDIENTS, List.of(
                ExpandiumModItems.TIN_INGOT,
                ExpandiumModItems.TUNGSTEN_INGOT,
                ExpandiumModItems.ENDIUM_INGOT,
                ExpandiumModItems.INFERNITE_INGOT,
                ExpandiumModItems.PRISMATIC_STICK,
                ExpandiumModItems.RAW_TIN,
                ExpandiumModItems.RAW_TUNGSTEN,
                ExpandiumModItems.RAW_ENDIUM, 
                ExpandiumModItems.RAW_HEATANIUM,
                ExpandiumModItems.RUBY,
                ExpandiumModItems.SAPPHIRE,
                ExpandiumModItems.COCONUT_SHELL,
                ExpandiumModItems.COAL_NUGGET,
                ExpandiumModItems.DIAMOND_NUGGET,
                ExpandiumModItems.EMERALD_NUGGET,
                ExpandiumModItems.ECHO_INGOT,
                ExpandiumModItems.ECHO_DUST,
                ExpandiumModItems.ECHO_UPGRADE_SMITHING_TEMPLATE,
                ExpandiumModItems.HEATANIUM_UPGRADE_SMITHING_TEMPLATE,
                ExpandiumModItems.ENDIUM_UPGRADE_SMITHING_TEMPLATE,
                ExpandiumModItems.COPPER_NUGGET,
                ExpandiumModItems.TIN_NUGGET,
                ExpandiumModItems.OBSIDIAN_INGOT,
                ExpandiumModItems.SILVER_INGOT,
                ExpandiumModItems.RAW_SILVER,
                ExpandiumModItems.GILDING_SMITHING_TEMPLATE,
                ExpandiumModItems.HEATANIUM_SCRAP,
                ExpandiumModItems.NETHERITE_NUGGET,
                ExpandiumModItems.RAW_NETHERITE,
                
                ExpandiumModItems.BISMUTH
            )));

        // Adds tools, instruments, shears and boats to the vanilla Tools and Utilities tab. Most
        // materials contribute a run of pickaxe, axe, shovel and hoe in that order. Swords are
        // left out here and listed in the Combat listener instead. SAND_MARACAS and GUITAR sit
        // between tool runs. The boats for each modded wood come last, in the same wood order the
        // Building Blocks list first introduces those woods.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.TOOLS_AND_UTILITIES, List.of(
                ExpandiumModItems.TIN_PICKAXE,
                ExpandiumModItems.TIN_AXE,
                ExpandiumModItems.TIN_SHOVEL,
                ExpandiumModItems.TIN_HOE,

                ExpandiumModItems.COPPER_PICKAXE,
                ExpandiumModItems.COPPER_AXE,
                ExpandiumModItems.COPPER_SHOVEL,
                ExpandiumModItems.COPPER_HOE,

                ExpandiumModItems.TUNGSTEN_PICKAXE,
                ExpandiumModItems.TUNGSTEN_AXE,
                ExpandiumModItems.TUNGSTEN_SHOVEL,
                ExpandiumModItems.TUNGSTEN_HOE,

                ExpandiumModItems.ENDIUM_PICKAXE,
                ExpandiumModItems.ENDIUM_AXE,
                ExpandiumModItems.ENDIUM_SHOVEL,
                ExpandiumModItems.ENDIUM_HOE,

                ExpandiumModItems.OBSIDIAN_PICKAXE,
                ExpandiumModItems.OBSIDIAN_AXE,
                ExpandiumModItems.OBSIDIAN_SHOVEL,
                ExpandiumModItems.OBSIDIAN_HOE,

                ExpandiumModItems.EMERALD_PICKAXE,
                ExpandiumModItems.EMERALD_AXE,
                ExpandiumModItems.EMERALD_SHOVEL,
                ExpandiumModItems.EMERALD_HOE,

                ExpandiumModItems.INFERNITE_PICKAXE,
                ExpandiumModItems.INFERNITE_AXE,
                ExpandiumModItems.INFERNITE_SHOVEL,
                ExpandiumModItems.INFERNITE_HOE,

                ExpandiumModItems.RUBY_PICKAXE,
                ExpandiumModItems.RUBY_AXE,
                ExpandiumModItems.RUBY_SHOVEL,
                ExpandiumModItems.RUBY_HOE,

                ExpandiumModItems.SAPPHIRE_PICKAXE,
                ExpandiumModItems.SAPPHIRE_AXE,
                ExpandiumModItems.SAPPHIRE_SHOVEL,
                ExpandiumModItems.SAPPHIRE_HOE,

                ExpandiumModItems.SAND_MARACAS,

                ExpandiumModItems.ECHO_PICKAXE,
                ExpandiumModItems.ECHO_AXE,
                ExpandiumModItems.ECHO_SHOVEL,
                ExpandiumModItems.ECHO_HOE,

                ExpandiumModItems.GUITAR,
                
                ExpandiumModItems.NETHERRACK_PICKAXE,
                ExpandiumModItems.NETHERRACK_AXE,
                ExpandiumModItems.NETHERRACK_SHOVEL,
                ExpandiumModItems.NETHERRACK_HOE,
                ExpandiumModItems.EXPOSED_COPPER_PICKAXE,
                ExpandiumModItems.EXPOSED_COPPER_AXE,
                ExpandiumModItems.EXPOSED_COPPER_SHOVEL,
                ExpandiumModItems.EXPOSED_COPPER_HOE,
                ExpandiumModItems.WEATHERED_COPPER_PICKAXE,
                ExpandiumModItems.WEATHERED_COPPER_AXE,
                ExpandiumModItems.WEATHERED_COPPER_SHOVEL,
                ExpandiumModItems.WEATHERED_COPPER_HOE,
                ExpandiumModItems.OXIDIZED_COPPER_PICKAXE,
                ExpandiumModItems.OXIDIZED_COPPER_AXE,
                ExpandiumModItems.OXIDIZED_COPPER_SHOVEL,
                ExpandiumModItems.OXIDIZED_COPPER_HOE,

                ExpandiumModItems.SILVER_PICKAXE,
                ExpandiumModItems.SILVER_AXE,
                ExpandiumModItems.SILVER_SHOVEL,
                ExpandiumModItems.SILVER_HOE,
                ExpandiumModItems.GILDED_NETHERITE_PICKAXE,
                ExpandiumModItems.GILDED_NETHERITE_AXE,
                ExpandiumModItems.GILDED_NETHERITE_SHOVEL,
                ExpandiumModItems.GILDED_NETHERITE_HOE,

                ExpandiumModItems.GOLDEN_SHEARS,
                ExpandiumModItems.DIAMOND_SHEARS,
                ExpandiumModItems.NETHERITE_SHEARS,

                ExpandiumModItems.BISMUTH_PICKAXE,
                ExpandiumModItems.BISMUTH_AXE,
                ExpandiumModItems.BISMUTH_SHOVEL,
                ExpandiumModItems.BISMUTH_HOE,

                ExpandiumModItems.WHITE_OAK_BOAT,
                ExpandiumModItems.PALM_BOAT,
                ExpandiumModItems.MAHOGANY_BOAT,
                ExpandiumModItems.REDWOOD_BOAT,
                ExpandiumModItems.BAOBAB_BOAT,
                ExpandiumModItems.MAPLE_BOAT,
                ExpandiumModItems.EBONY_BOAT,
                ExpandiumModItems.JACARANDA_BOAT,
                ExpandiumModItems.PINE_BOAT
            )));

        // Adds weapons, armor and explosives to the vanilla Combat tab. Spears come from
        // MetalEquipment.SPEARS by string key, looked up each time the listener runs, rather than
        // through named fields. Keys such as tin, tungsten, exposed_copper and gilded_netherite
        // must therefore match the names under which MetalEquipment stores them. If a lookup
        // yielded null, List.of would throw NullPointerException and this listener would add none
        // of its entries. Only the materials with a lookup here get a spear in the tab. The bomb
        // and nuke items form one run between the echo gear and NETHERRACK_SWORD.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.COMBAT, List.of(
                ExpandiumModItems.TIN_SWORD,
                MetalEquipment.SPEARS.get("tin"),
                
                ExpandiumModItems.TIN_ARMOR_HELMET,
                ExpandiumModItems.TIN_ARMOR_CHESTPLATE,
                ExpandiumModItems.TIN_ARMOR_LEGGINGS,
                ExpandiumModItems.TIN_ARMOR_BOOTS,

                ExpandiumModItems.COPPER_ARMOR_HELMET,
                ExpandiumModItems.COPPER_ARMOR_CHESTPLATE,
                ExpandiumModItems.COPPER_ARMOR_LEGGINGS,
                ExpandiumModItems.COPPER_ARMOR_BOOTS,

                ExpandiumModItems.COPPER_SWORD,
                ExpandiumModItems.TUNGSTEN_SWORD,
                MetalEquipment.SPEARS.get("tungsten"),
                ExpandiumModItems.TUNGSTEN_ARMOR_HELMET,
                ExpandiumModItems.TUNGSTEN_ARMOR_CHESTPLATE,
                ExpandiumModItems.TUNGSTEN_ARMOR_LEGGINGS,
                ExpandiumModItems.TUNGSTEN_ARMOR_BOOTS,

                ExpandiumModItems.ENDIUM_SWORD,
                MetalEquipment.SPEARS.get("endium"),
                ExpandiumModItems.ENDIUM_ARMOR_HELMET,
                ExpandiumModItems.ENDIUM_ARMOR_CHESTPLATE,
                ExpandiumModItems.ENDIUM_ARMOR_LEGGINGS,
                ExpandiumModItems.ENDIUM_ARMOR_BOOTS,

                ExpandiumModItems.OBSIDIAN_SWORD,
                MetalEquipment.SPEARS.get("obsidian"),
                ExpandiumModItems.OBSIDIAN_ARMOR_HELMET,
                ExpandiumModItems.OBSIDIAN_ARMOR_CHESTPLATE,
                ExpandiumModItems.OBSIDIAN_ARMOR_LEGGINGS,
                ExpandiumModItems.OBSIDIAN_ARMOR_BOOTS,

                ExpandiumModItems.EMERALD_SWORD,
                ExpandiumModItems.EMERALD_ARMOR_HELMET,
                ExpandiumModItems.EMERALD_ARMOR_CHESTPLATE,
                ExpandiumModItems.EMERALD_ARMOR_LEGGINGS,
                ExpandiumModItems.EMERALD_ARMOR_BOOTS,

                ExpandiumModItems.INFERNITE_SWORD,
                MetalEquipment.SPEARS.get("infernite"),
                ExpandiumModItems.INFERNITE_ARMOR_HELMET,
                ExpandiumModItems.INFERNITE_ARMOR_CHESTPLATE,
                ExpandiumModItems.INFERNITE_ARMOR_LEGGINGS,
                ExpandiumModItems.INFERNITE_ARMOR_BOOTS,

                ExpandiumModItems.RUBY_SWORD,
                ExpandiumModItems.RUBY_ARMOR_HELMET,
                ExpandiumModItems.RUBY_ARMOR_CHESTPLATE,
                ExpandiumModItems.RUBY_ARMOR_LEGGINGS,
                ExpandiumModItems.RUBY_ARMOR_BOOTS,

                ExpandiumModItems.SAPPHIRE_SWORD,
                ExpandiumModItems.SAPPHIRE_ARMOR_HELMET,
                ExpandiumModItems.SAPPHIRE_ARMOR_CHESTPLATE,
                ExpandiumModItems.SAPPHIRE_ARMOR_LEGGINGS,
                ExpandiumModItems.SAPPHIRE_ARMOR_BOOTS,

                ExpandiumModItems.ECHO_ARMOR_HELMET,
                ExpandiumModItems.ECHO_ARMOR_CHESTPLATE,
                ExpandiumModItems.ECHO_ARMOR_LEGGINGS,
                ExpandiumModItems.ECHO_ARMOR_BOOTS,

                ExpandiumModItems.ECHO_SWORD,
                MetalEquipment.SPEARS.get("echo"),
                
                ExpandiumModItems.FLAMETHROWER,
                ExpandiumModItems.BOMB,
                ExpandiumModItems.IRON_BOMB,
                ExpandiumModItems.DIAMOND_BOMB,
                ExpandiumModItems.EMERALD_BOMB,
                ExpandiumModItems.NETHERITE_BOMB,
                ExpandiumModItems.NUKE_15KT,
                ExpandiumModItems.NUKE_100KT,
                ExpandiumModItems.NUKE,
                ExpandiumModItems.NUKE_1MT,
                ExpandiumModItems.NUKE_50MT,
                
                ExpandiumModItems.NETHERRACK_SWORD,
                
                ExpandiumModItems.EXPOSED_COPPER_SWORD,
                MetalEquipment.SPEARS.get("exposed_copper"),

                ExpandiumModItems.WEATHERED_COPPER_SWORD,
                MetalEquipment.SPEARS.get("weathered_copper"),

                ExpandiumModItems.OXIDIZED_COPPER_SWORD,
                MetalEquipment.SPEARS.get("oxidized_copper"),

                ExpandiumModItems.SILVER_SWORD,
                MetalEquipment.SPEARS.get("silver"),
                ExpandiumModItems.SILVER_ARMOR_HELMET,
                ExpandiumModItems.SILVER_ARMOR_CHESTPLATE,
                ExpandiumModItems.SILVER_ARMOR_LEGGINGS,
                ExpandiumModItems.SILVER_ARMOR_BOOTS,

                ExpandiumModItems.GILDED_NETHERITE_HELMET,
                ExpandiumModItems.GILDED_NETHERITE_CHESTPLATE,
                ExpandiumModItems.GILDED_NETHERITE_LEGGINGS,
                ExpandiumModItems.GILDED_NETHERITE_BOOTS,
                ExpandiumModItems.GILDED_NETHERITE_SWORD,
                MetalEquipment.SPEARS.get("gilded_netherite"),

                ExpandiumModItems.METEORITE_LAUNCHER,
                ExpandiumModItems.METEORITE_BOUNDER,

                ExpandiumModItems.BISMUTH_SWORD,
                MetalEquipment.SPEARS.get("bismuth"),
                ExpandiumModItems.BISMUTH_ARMOR_HELMET,
                ExpandiumModItems.BISMUTH_ARMOR_CHESTPLATE,
                ExpandiumModItems.BISMUTH_ARMOR_LEGGINGS,
                ExpandiumModItems.BISMUTH_ARMOR_BOOTS
            )));

        // Adds terrain and plant blocks to the vanilla Natural Blocks tab: ores and their
        // deepslate forms, raw ore blocks, leaves, saplings, flowers, and stone types each
        // followed by its cobbled form. Marble and blue pearl granite bring their stairs, slabs,
        // buttons, pressure plates and walls into this tab with them, rather than into Building
        // Blocks. All saplings sit in one run, while leaves appear next to related blocks across
        // the list. The non-deepslate tin, tungsten and infernite ores come near the end, well
        // after ENDIUM_ORE and the deepslate tin and tungsten ores at the top.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.NATURAL_BLOCKS, List.of(
                ExpandiumModBlocks.ENDIUM_ORE.asItem(),

                ExpandiumModBlocks.RAW_TIN_BLOCK.asItem(),
                ExpandiumModBlocks.RAW_TUNGSTEN_BLOCK.asItem(),
                ExpandiumModBlocks.RAW_ENDIUM_BLOCK.asItem(),
                ExpandiumModBlocks.RAW_HEATANIUM_BLOCK.asItem(),

                ExpandiumModBlocks.DEEPSLATE_TIN_ORE.asItem(),
                ExpandiumModBlocks.DEEPSLATE_TUNGSTEN_ORE.asItem(),

                ExpandiumModBlocks.WHITE_OAK_LEAVES.asItem(),

                ExpandiumModBlocks.PALM_LEAVES.asItem(),
                ExpandiumModBlocks.PALM_SAPLING.asItem(),

                ExpandiumModBlocks.COCONUT_BLOCK.asItem(),
                ExpandiumModBlocks.BLACK_SAND.asItem(),

                ExpandiumModBlocks.MAHOGANY_LEAVES.asItem(),
                ExpandiumModBlocks.REDWOOD_LEAVES.asItem(),

                ExpandiumModBlocks.MUD_GOLD_ORE.asItem(),
                ExpandiumModBlocks.MUD_COAL_ORE.asItem(),
                ExpandiumModBlocks.MUD_DIAMOND_ORE.asItem(),
                ExpandiumModBlocks.MUD_EMERALD_ORE.asItem(),
                ExpandiumModBlocks.SALT_BLOCK.asItem(),

                ExpandiumModBlocks.LIMESTONE.asItem(),
                ExpandiumModBlocks.COBBLED_LIMESTONE.asItem(),

                ExpandiumModBlocks.BAOBAB_LEAVES.asItem(),

                ExpandiumModBlocks.MAPLE_LEAVES.asItem(),

                ExpandiumModBlocks.MARBLE.asItem(),
                ExpandiumModBlocks.CHECKERED_TILE.asItem(),

                ExpandiumModBlocks.EBONY_LEAVES.asItem(),

                ExpandiumModBlocks.HOTSTONE.asItem(),
                ExpandiumModBlocks.COBBLED_HOTSTONE.asItem(),
                
                ExpandiumModBlocks.SCORCHSTONE.asItem(),
                ExpandiumModBlocks.COBBLED_SCORCHSTONE.asItem(),

                ExpandiumModBlocks.BURNSTONE.asItem(),
                ExpandiumModBlocks.COBBLED_BURNSTONE.asItem(),

                ExpandiumModBlocks.INFERNOSTONE.asItem(),
                ExpandiumModBlocks.COBBLED_INFERNOSTONE.asItem(),

                ExpandiumModBlocks.LAVASTONE.asItem(),
                ExpandiumModBlocks.COBBLED_LAVASTONE.asItem(),

                ExpandiumModBlocks.OUTERSTONE.asItem(),
                ExpandiumModBlocks.COBBLED_OUTERSTONE.asItem(),

                ExpandiumModBlocks.SCORCHED_LEAVES.asItem(),

                ExpandiumModBlocks.MARBLE_STAIRS.asItem(),
                ExpandiumModBlocks.MARBLE_SLAB.asItem(),
                ExpandiumModBlocks.MARBLE_BUTTON.asItem(),
                ExpandiumModBlocks.MARBLE_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.MARBLE_WALL.asItem(),

                ExpandiumModBlocks.BLUE_PEARL_GRANITE.asItem(),
                ExpandiumModBlocks.POLISHED_BLUE_PEARL_GRANITE.asItem(),
                ExpandiumModBlocks.BLUE_PEARL_GRANITE_STAIRS.asItem(),
                ExpandiumModBlocks.BLUE_PEARL_GRANITE_SLAB.asItem(),
                ExpandiumModBlocks.BLUE_PEARL_GRANITE_BUTTON.asItem(),
                ExpandiumModBlocks.BLUE_PEARL_GRANITE_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.BLUE_PEARL_GRANITE_WALL.asItem(),
                ExpandiumModBlocks.POLISHED_BLUE_PEARL_GRANITE_STAIRS.asItem(),
                ExpandiumModBlocks.POLISHED_BLUE_PEARL_GRANITE_SLAB.asItem(),
                ExpandiumModBlocks.POLISHED_BLUE_PEARL_GRANITE_BUTTON.asItem(),
                ExpandiumModBlocks.POLISHED_BLUE_PEARL_GRANITE_PRESSURE_PLATE.asItem(),
                ExpandiumModBlocks.POLISHED_BLUE_PEARL_GRANITE_WALL.asItem(),

                ExpandiumModBlocks.MARIGOLD.asItem(),
                ExpandiumModBlocks.LAVENDER.asItem(),
                ExpandiumModBlocks.BLUEBELL.asItem(),

                ExpandiumModBlocks.JACARANDA_LEAVES.asItem(),
                ExpandiumModBlocks.PINE_LEAVES.asItem(),

                ExpandiumModBlocks.WARMSTONE.asItem(),
                ExpandiumModBlocks.COBBLED_WARMSTONE.asItem(),

                ExpandiumModBlocks.CORESTONE.asItem(),
                ExpandiumModBlocks.COBBLED_CORESTONE.asItem(),

                ExpandiumModBlocks.WHITE_OAK_SAPLING.asItem(),
                ExpandiumModBlocks.CLASSIC_SAPLING.asItem(),
                ExpandiumModBlocks.MAHOGANY_SAPLING.asItem(),
                ExpandiumModBlocks.JACARANDA_SAPLING.asItem(),
                ExpandiumModBlocks.MAPLE_SAPLING.asItem(),
                ExpandiumModBlocks.REDWOOD_SAPLING.asItem(),
                ExpandiumModBlocks.EBONY_SAPLING.asItem(),
                ExpandiumModBlocks.BAOBAB_SAPLING.asItem(),
                ExpandiumModBlocks.PINE_SAPLING.asItem(),

                ExpandiumModBlocks.TIN_ORE.asItem(),
                ExpandiumModBlocks.TUNGSTEN_ORE.asItem(),
                ExpandiumModBlocks.INFERNITE_ORE.asItem(),

                ExpandiumModBlocks.RUBY_ORE.asItem(),
                ExpandiumModBlocks.SAPPHIRE_ORE.asItem(),
                ExpandiumModBlocks.DEEPSLATE_RUBY_ORE.asItem(),
                ExpandiumModBlocks.DEEPSLATE_SAPPHIRE_ORE.asItem(),

                ExpandiumModBlocks.SILVER_ORE.asItem(),
                ExpandiumModBlocks.DEEPSLATE_SILVER_ORE.asItem(),

                ExpandiumModBlocks.BISMUTH_ORE.asItem(),
                ExpandiumModBlocks.DEEPSLATE_BISMUTH_ORE.asItem()
            )));

        // Adds the lucky block, one sign per modded wood type and DURACITE to the vanilla
        // Functional Blocks tab. The signs follow the wood order used for the boats in the Tools
        // listener. CLASSIC_SIGN is not listed here and appears only in the classic tab. Each sign
        // entry is the block's item form obtained through asItem.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.FUNCTIONAL_BLOCKS).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.FUNCTIONAL_BLOCKS, List.of(
                ExpandiumModBlocks.LUCKY_BLOCK.asItem(),
                ExpandiumModBlocks.WHITE_OAK_SIGN.asItem(),
                ExpandiumModBlocks.PALM_SIGN.asItem(),
                ExpandiumModBlocks.MAHOGANY_SIGN.asItem(),
                ExpandiumModBlocks.REDWOOD_SIGN.asItem(),
                ExpandiumModBlocks.BAOBAB_SIGN.asItem(),
                ExpandiumModBlocks.MAPLE_SIGN.asItem(),
                ExpandiumModBlocks.EBONY_SIGN.asItem(),
                ExpandiumModBlocks.JACARANDA_SIGN.asItem(),
                ExpandiumModBlocks.PINE_SIGN.asItem(),
                ExpandiumModBlocks.DURACITE.asItem()
            )));

        // Adds spawn eggs to the vanilla Spawn Eggs tab: STEVE_SPAWN_EGG,
        // MISSING_HUMANOID_SPAWN_EGG and the four classic mob eggs. GOOMBA_SPAWN_EGG is not part
        // of this list; it is placed only in the second custom tab. This is the last listener load
        // attaches, and like the others it adds nothing until the game builds the tab's contents.
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.SPAWN_EGGS).register(tabData ->
            OrganizedCreativeTabs.populate(tabData, CreativeModeTabs.SPAWN_EGGS, List.of(
                ExpandiumModItems.STEVE_SPAWN_EGG, 
                ExpandiumModItems.MISSING_HUMANOID_SPAWN_EGG,
                
                ExpandiumModItems.CLASSIC_PIG_SPAWN_EGG,
                ExpandiumModItems.CLASSIC_COW_SPAWN_EGG,
                ExpandiumModItems.CLASSIC_ZOMBIE_SPAWN_EGG,
                ExpandiumModItems.CLASSIC_SKELETON_SPAWN_EGG
            )));
    }
}
