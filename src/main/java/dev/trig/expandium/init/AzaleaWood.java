/*
 * Registers a full Azalea wood set under the expandium namespace: logs, wood, planks, building
 * shapes, signs, hanging signs and two boat entities with their items. Every block and item passes
 * through a small helper that registers it and records it by name in an insertion-ordered map.
 * After registration, the flammability, fuel and creative tab steps walk those maps and pick
 * values or tabs by name suffix. The work happens inside load, whose steps must run in order: the
 * wood type first, then blocks before the items and entities that refer to them.
 */
package dev.trig.expandium.init;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.object.builder.v1.block.type.WoodTypeBuilder;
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
import net.minecraft.world.entity.vehicle.boat.Boat;
import net.minecraft.world.entity.vehicle.boat.ChestBoat;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BoatItem;
import net.minecraft.world.item.HangingSignItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.SignItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.CeilingHangingSignBlock;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FenceBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.StandingSignBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WallHangingSignBlock;
import net.minecraft.world.level.block.WallSignBlock;
import net.minecraft.world.level.block.entity.BlockEntityTypes;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;

/** Compact Azalea wood set: blocks, items, boats and their flammability, fuel and creative tab entries. */
public final class AzaleaWood {
    /**
     * Filled by block in registration order, wall signs included; the flammability step walks it
     * in this order.
     */
    public static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    /**
     * Filled by item in registration order; this map drives fuel values and creative tab
     * placement, and the boats use it to look up their drop item.
     */
    public static final Map<String, Item> ITEMS = new LinkedHashMap<>();
    /**
     * These three stay null until load runs.
     */
    public static EntityType<Boat> BOAT;
    public static EntityType<ChestBoat> CHEST_BOAT;
    public static WoodType WOOD;

    /**
     * Example: id("azalea_log") gives expandium:azalea_log.
     */
    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("expandium", path);
    }

    /**
     * Copies every property of the source block, then sets the registry key on the properties
     * before the factory builds the block, because the key has to be on the properties at
     * construction time.
     */
    static Block block(String name, Block source, Function<BlockBehaviour.Properties, Block> factory) {
        Block block = Registry.register(BuiltInRegistries.BLOCK, id(name), factory.apply(BlockBehaviour.Properties.ofFullCopy(source).setId(ResourceKey.create(Registries.BLOCK, id(name)))));
        BLOCKS.put(name, block);
        return block;
    }

    /**
     * Item properties get their registry key before the factory runs, just as blocks do, and the
     * item is then recorded in ITEMS under the same name.
     */
    static Item item(String name, Function<Item.Properties, Item> factory) {
        Item item = Registry.register(BuiltInRegistries.ITEM, id(name), factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)))));
        ITEMS.put(name, item);
        return item;
    }

    /**
     * Registers a block and a BlockItem with the same name; the description prefix makes the item
     * use the block's translation key.
     */
    static Block basic(String name, Block source, Function<BlockBehaviour.Properties, Block> factory) {
        Block block = block(name, source, factory);
        item(name, p -> new BlockItem(block, p.useBlockDescriptionPrefix()));
        return block;
    }

    public static void load() {
        // WOOD must be set first because the fence gate and sign factories read it when block
        // calls them, which happens at once.
        WOOD = WoodTypeBuilder.copyOf(WoodType.OAK).register(id("azalea_sign"), BlockSetType.OAK);
        Block log = basic("azalea_log", Blocks.OAK_LOG, RotatedPillarBlock::new);
        Block wood = basic("azalea_wood", Blocks.OAK_WOOD, RotatedPillarBlock::new);
        Block strippedLog = basic("stripped_azalea_log", Blocks.STRIPPED_OAK_LOG, RotatedPillarBlock::new);
        Block strippedWood = basic("stripped_azalea_wood", Blocks.STRIPPED_OAK_WOOD, RotatedPillarBlock::new);
        // Lets an axe turn each log or wood block into its stripped form.
        StrippableBlockRegistry.register(log, strippedLog); StrippableBlockRegistry.register(wood, strippedWood);
        Block planks = basic("azalea_planks", Blocks.OAK_PLANKS, Block::new);
        basic("azalea_stairs", Blocks.OAK_STAIRS, p -> new StairBlock(planks.defaultBlockState(), p) {});
        basic("azalea_slab", Blocks.OAK_SLAB, SlabBlock::new);
        basic("azalea_fence", Blocks.OAK_FENCE, FenceBlock::new);
        basic("azalea_fence_gate", Blocks.OAK_FENCE_GATE, p -> new FenceGateBlock(WOOD, p));
        basic("azalea_door", Blocks.OAK_DOOR, p -> new DoorBlock(BlockSetType.OAK, p) {});
        basic("azalea_trapdoor", Blocks.OAK_TRAPDOOR, p -> new TrapDoorBlock(BlockSetType.OAK, p) {});
        basic("azalea_button", Blocks.OAK_BUTTON, p -> new ButtonBlock(BlockSetType.OAK, 30, p) {});
        basic("azalea_pressure_plate", Blocks.OAK_PRESSURE_PLATE, p -> new PressurePlateBlock(BlockSetType.OAK, p) {});
        var sign = block("azalea_sign", Blocks.OAK_SIGN, p -> new StandingSignBlock(WOOD, p));
        // The wall sign takes the standing sign's loot table and name, so breaking it drops the
        // azalea sign item. It has no item of its own, which is why it goes through block and not
        // basic.
        var wallSign = block("azalea_wall_sign", Blocks.OAK_WALL_SIGN, p -> new WallSignBlock(WOOD, p.overrideLootTable(sign.getLootTable()).overrideDescription(sign.getDescriptionId())));
        item("azalea_sign", p -> new SignItem(sign, wallSign, p.stacksTo(16).useBlockDescriptionPrefix()));
        // Adds both blocks to the sign block entity type so that a sign block entity can live on
        // them.
        BlockEntityTypes.SIGN.addValidBlock(sign); BlockEntityTypes.SIGN.addValidBlock(wallSign);
        var hanging = block("azalea_hanging_sign", Blocks.OAK_HANGING_SIGN, p -> new CeilingHangingSignBlock(WOOD, p));
        var wallHanging = block("azalea_wall_hanging_sign", Blocks.OAK_WALL_HANGING_SIGN, p -> new WallHangingSignBlock(WOOD, p.overrideLootTable(hanging.getLootTable()).overrideDescription(hanging.getDescriptionId())));
        item("azalea_hanging_sign", p -> new HangingSignItem(hanging, wallHanging, p.stacksTo(16).useBlockDescriptionPrefix()));
        BlockEntityTypes.HANGING_SIGN.addValidBlock(hanging); BlockEntityTypes.HANGING_SIGN.addValidBlock(wallHanging);
        // The drop item is looked up through a supplier when a boat needs it, because the boat
        // items are registered after the entity types. BoatItem in turn needs BOAT, so this order
        // cannot be reversed.
        BOAT = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("azalea_boat"), EntityType.Builder.<Boat>of((type, level) -> new Boat(type, level, () -> ITEMS.get("azalea_boat")), MobCategory.MISC).noLootTable().sized(1.375f, 0.5625f).eyeHeight(0.5625f).clientTrackingRange(10).build(ResourceKey.create(Registries.ENTITY_TYPE, id("azalea_boat"))));
        CHEST_BOAT = Registry.register(BuiltInRegistries.ENTITY_TYPE, id("azalea_chest_boat"), EntityType.Builder.<ChestBoat>of((type, level) -> new ChestBoat(type, level, () -> ITEMS.get("azalea_chest_boat")), MobCategory.MISC).noLootTable().sized(1.375f, 0.5625f).eyeHeight(0.5625f).clientTrackingRange(10).build(ResourceKey.create(Registries.ENTITY_TYPE, id("azalea_chest_boat"))));
        var boat = item("azalea_boat", p -> new BoatItem(BOAT, p.stacksTo(1))); var chestBoat = item("azalea_chest_boat", p -> new BoatItem(CHEST_BOAT, p.stacksTo(1)));
        // A dispenser holding either boat item places the matching boat entity.
        DispenserBlock.registerBehavior(boat, new BoatDispenseItemBehavior(BOAT)); DispenserBlock.registerBehavior(chestBoat, new BoatDispenseItemBehavior(CHEST_BOAT));
        // Logs and wood (names containing log or ending in wood) get 5 and 5; every other block,
        // signs included, gets 5 and 20.
        BLOCKS.forEach((name,block)->FlammableBlockRegistry.getDefaultInstance().add(block,name.contains("log")||name.endsWith("wood")?5:5,name.contains("log")||name.endsWith("wood")?5:20));
        // The checks run in order, so hanging_sign must come before sign. Example:
        // azalea_hanging_sign gives 800, azalea_chest_boat 1200, azalea_slab 150, and logs,
        // planks, doors and the rest 300.
        FuelValueEvents.BUILD.register((builder,context)->ITEMS.forEach((name,item)->builder.add(item,name.endsWith("boat")?1200:name.endsWith("hanging_sign")?800:name.endsWith("sign")?200:name.endsWith("slab")?150:300)));
        // Each tab gets one listener that appends matching items in ITEMS order. An item can land
        // in two tabs: azalea_door, azalea_trapdoor, azalea_button, azalea_pressure_plate and
        // azalea_fence_gate show in both building_blocks and redstone_blocks, because
        // building_blocks leaves out only boats and signs.
        for (String tab : List.of("building_blocks", "functional_blocks", "redstone_blocks", "tools_and_utilities")) CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(tab))).register(entries->ITEMS.forEach((name,item)->{boolean show=switch(tab){case"building_blocks"->!name.endsWith("boat")&&!name.endsWith("sign");case"functional_blocks"->name.endsWith("sign");case"redstone_blocks"->name.endsWith("button")||name.endsWith("pressure_plate")||name.endsWith("door")||name.endsWith("fence_gate");case"tools_and_utilities"->name.endsWith("boat");default->false;}; if(show)entries.accept(item);}));
    }
}
