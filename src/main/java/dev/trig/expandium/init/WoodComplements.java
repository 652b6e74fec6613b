/*
 * Registers the pieces that complete each wood set: a chest boat entity type and its item, ceiling
 * and wall hanging sign blocks sharing one item, and, for flagged woods, a stripped wood block and
 * item. A lone baobab trapdoor is registered too. Every item goes through item(), which records it
 * by name in ITEMS. OrganizedCreativeTabs reads ITEMS to add these items to vanilla tabs, and the
 * fuel listener reads it to assign burn times, so load must have run before either reads it.
 */
package dev.trig.expandium.init;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.dispenser.BoatDispenseItemBehavior;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

public final class WoodComplements {
    /**
     * Keys are bare wood names such as pine, not boat ids.
     */
    public static final Map<String, EntityType<ChestBoat>> CHEST_BOATS = new LinkedHashMap<>();
    /**
     * Holds each item registered by item(), keyed by path in registration order; that order is the
     * iteration order for tab additions and fuel values.
     */
    public static final Map<String, Item> ITEMS = new LinkedHashMap<>();

    private static Identifier id(String name) {
        // Every id uses the expandium namespace, with name as the path.
        return Identifier.fromNamespaceAndPath("expandium", name);
    }

    private static Block block(String name, BlockBehaviour.Properties properties, Function<BlockBehaviour.Properties, Block> factory) {
        // The registry key is set on the properties before the factory builds the block from them,
        // and it matches the id the block is registered under.
        return Registry.register(BuiltInRegistries.BLOCK, id(name), factory.apply(properties
                .setId(ResourceKey.create(Registries.BLOCK, id(name)))));
    }

    private static Item item(String name, Function<Item.Properties, Item> factory) {
        Item item = Registry.register(BuiltInRegistries.ITEM, id(name), factory.apply(new Item.Properties()
                .setId(ResourceKey.create(Registries.ITEM, id(name)))));
        // Recording the item here is what makes it visible to the creative tabs and the fuel
        // listener.
        ITEMS.put(name, item);
        return item;
    }

    /**
     * Step order matters: the boat item needs its entity type, and the wall sign copies values
     * from the ceiling sign.
     */
    private static void wood(String name, WoodType type, Block strippedLog, Block wood, boolean missingStrippedWood) {
        String boatName = name + "_chest_boat";
        // The drop-item supplier looks ITEMS up lazily, because the boat item is registered only
        // after this entity type and takes it as an argument.
        EntityType<ChestBoat> boat = Registry.register(BuiltInRegistries.ENTITY_TYPE, id(boatName),
                EntityType.Builder.<ChestBoat>of((entityType, level) -> new ChestBoat(
                                entityType,
                                level,
                                () -> ITEMS.get(boatName)),
                                MobCategory.MISC)
                        .noLootTable()
                        .sized(1.375F, 0.5625F)
                        .eyeHeight(0.5625F)
                        .clientTrackingRange(10)
                        .build(ResourceKey.create(Registries.ENTITY_TYPE, id(boatName))));
        CHEST_BOATS.put(name, boat);
        Item boatItem = item(boatName, p -> new BoatItem(boat, p.stacksTo(1)));
        DispenserBlock.registerBehavior(boatItem, new BoatDispenseItemBehavior(boat));

        String signName = name + "_hanging_sign";
        Block sign = block(signName, BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_HANGING_SIGN),
                p -> new CeilingHangingSignBlock(type, p));
        // The wall variant reuses the ceiling sign's loot table and name, so both placements drop
        // and display as the one sign item.
        Block wall = block(name + "_wall_hanging_sign", BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_WALL_HANGING_SIGN)
                .overrideLootTable(sign.getLootTable())
                .overrideDescription(sign.getDescriptionId()),
                p -> new WallHangingSignBlock(type, p));
        item(signName, p -> new HangingSignItem(sign, wall, p.stacksTo(16).useBlockDescriptionPrefix()));
        // Both blocks are added to the hanging sign block entity's valid blocks so that the entity
        // can exist on either.
        BlockEntityTypes.HANGING_SIGN.addValidBlock(sign);
        BlockEntityTypes.HANGING_SIGN.addValidBlock(wall);

        // Only woods passed true get a new stripped wood block; stripping the given wood block
        // then yields it, with burn 5 and spread 5.
        if (missingStrippedWood) {
            String strippedName = "stripped_" + name + "_wood";
            Block stripped = block(strippedName, BlockBehaviour.Properties.ofFullCopy(strippedLog), RotatedPillarBlock::new);
            item(strippedName, p -> new BlockItem(stripped, p.useBlockDescriptionPrefix()));
            StrippableBlockRegistry.register(wood, stripped);
            FlammableBlockRegistry.getDefaultInstance().add(stripped, 5, 5);
        }
    }

    public static void load() {
        AzaleaWood.load();
        ExtraWoodSets.load();
        // The final flag asks for a stripped wood block; six of the nine woods pass true.
        wood("white_oak", ExpandiumModWoodTypes.WHITE_OAK_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_WHITE_OAK_LOG, ExpandiumModBlocks.WHITE_OAK_WOOD, true);
        wood("palm", ExpandiumModWoodTypes.PALM_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_PALM_LOG, ExpandiumModBlocks.PALM_WOOD, false);
        wood("mahogany", ExpandiumModWoodTypes.MAHOGANY_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_MAHOGANY_LOG, ExpandiumModBlocks.MAHOGANY_WOOD, false);
        wood("redwood", ExpandiumModWoodTypes.REDWOOD_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_REDWOOD_LOG, ExpandiumModBlocks.REDWOOD_WOOD, true);
        wood("baobab", ExpandiumModWoodTypes.BAOBAB_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_BAOBAB_LOG, ExpandiumModBlocks.BAOBAB_WOOD, true);
        wood("maple", ExpandiumModWoodTypes.MAPLE_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_MAPLE_LOG, ExpandiumModBlocks.MAPLE_WOOD, false);
        wood("ebony", ExpandiumModWoodTypes.EBONY_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_EBONY_LOG, ExpandiumModBlocks.EBONY_WOOD, true);
        wood("jacaranda", ExpandiumModWoodTypes.JACARANDA_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_JACARANDA_LOG, ExpandiumModBlocks.JACARANDA_WOOD, true);
        wood("pine", ExpandiumModWoodTypes.PINE_SIGN_WOOD_TYPE, ExpandiumModBlocks.STRIPPED_PINE_LOG, ExpandiumModBlocks.PINE_WOOD, true);

        // Baobab is the only wood given a trapdoor here, built on the oak block set type; its
        // _trapdoor id puts it in building_blocks.
        Block trapdoor = block("baobab_trapdoor", BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_TRAPDOOR),
                p -> new TrapDoorBlock(BlockSetType.OAK, p));
        item("baobab_trapdoor", p -> new BlockItem(trapdoor, p.useBlockDescriptionPrefix()));
        FlammableBlockRegistry.getDefaultInstance().add(trapdoor, 5, 20);

        // The listener reads ITEMS when fuel values are built, not at this call: chest boats get
        // 1200, hanging signs 800, and everything else in the map, such as stripped wood and the
        // trapdoor, 300.
        FuelValueEvents.BUILD.register((builder, context) -> ITEMS.forEach((name, item) -> builder.add(
                item,
                name.endsWith("_chest_boat") ? 1200 : name.endsWith("_hanging_sign") ? 800 : 300)));
    }
}
