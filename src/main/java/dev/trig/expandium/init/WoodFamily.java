/*
 * Builds and registers one full wood set under the "expandium" namespace from a single wood name:
 * a wood type, log, wood, planks and their derived blocks, signs, hanging signs, and boat entity
 * types with their items. Everything happens in the constructor through three helpers that
 * register and then record each result in BLOCKS or ITEMS, keyed by registry path. Later passes
 * for fire spread, fuel values and creative tab placement walk those maps and choose values by
 * name suffix. Order matters: wall signs reuse their standing sign's loot table and description,
 * and the stairs are built from the planks' default state.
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

public final class WoodFamily {
    /**
     * Entries follow registration order because of LinkedHashMap, so each later pass over BLOCKS
     * or ITEMS, including creative tab output, sees them in that order.
     */
    public final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    public final Map<String, Item> ITEMS = new LinkedHashMap<>();
    /**
     * Assigned in the constructor before the boat items, whose factories read these fields.
     */
    public EntityType<Boat> BOAT;
    public EntityType<ChestBoat> CHEST_BOAT;
    public WoodType WOOD;

    /**
     * Every block, item, entity type and wood type in this class takes its identifier from here.
     */
    static Identifier id(String path) { return Identifier.fromNamespaceAndPath("expandium", path); }

    /**
     * Copies all properties of the given vanilla block, then sets the registry key on them before
     * the factory runs, so the new block carries the same id it is registered under.
     */
    Block block(String name, Block copy, Function<BlockBehaviour.Properties, Block> factory) {
        Block registered = Registry.register(BuiltInRegistries.BLOCK, id(name), factory.apply(BlockBehaviour.Properties.ofFullCopy(copy).setId(ResourceKey.create(Registries.BLOCK, id(name)))));
        BLOCKS.put(name, registered); return registered;
    }
    /**
     * Same pattern as block for items: the key is set on fresh properties before the factory
     * builds the item.
     */
    Item item(String name, Function<Item.Properties, Item> factory) {
        Item registered = Registry.register(BuiltInRegistries.ITEM, id(name), factory.apply(new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id(name)))));
        ITEMS.put(name, registered); return registered;
    }
    /**
     * Registers a block and a BlockItem of the same name; useBlockDescriptionPrefix gives the item
     * the block's translation key. Signs and hanging signs bypass this because each needs one item
     * that places two blocks.
     */
    Block basic(String name, Block copy, Function<BlockBehaviour.Properties, Block> factory) {
        Block registered = block(name, copy, factory);
        item(name, p -> new BlockItem(registered, p.useBlockDescriptionPrefix())); return registered;
    }

    public WoodFamily(String woodName) {
        // Clones oak's wood-type settings under "<wood>_sign" with oak's block set type; the fence
        // gate and all four sign blocks use this WOOD.
        WOOD = WoodTypeBuilder.copyOf(WoodType.OAK).register(id(woodName + "_sign"), BlockSetType.OAK);
        Block log = basic(woodName + "_log", Blocks.OAK_LOG, RotatedPillarBlock::new);
        Block wood = basic(woodName + "_wood", Blocks.OAK_WOOD, RotatedPillarBlock::new);
        Block strippedLog = basic("stripped_" + woodName + "_log", Blocks.STRIPPED_OAK_LOG, RotatedPillarBlock::new);
        Block strippedWood = basic("stripped_" + woodName + "_wood", Blocks.STRIPPED_OAK_WOOD, RotatedPillarBlock::new);
        // Registers axe stripping from log to stripped log and from wood to stripped wood.
        StrippableBlockRegistry.register(log, strippedLog);
        StrippableBlockRegistry.register(wood, strippedWood);
        Block planks = basic(woodName + "_planks", Blocks.OAK_PLANKS, Block::new);
        // The stairs take the planks' default state as their base state, so planks must be
        // registered first.
        basic(woodName + "_stairs", Blocks.OAK_STAIRS, p -> new StairBlock(planks.defaultBlockState(), p) {});
        basic(woodName + "_slab", Blocks.OAK_SLAB, SlabBlock::new);
        basic(woodName + "_fence", Blocks.OAK_FENCE, FenceBlock::new);
        basic(woodName + "_fence_gate", Blocks.OAK_FENCE_GATE, p -> new FenceGateBlock(WOOD, p));
        basic(woodName + "_door", Blocks.OAK_DOOR, p -> new DoorBlock(BlockSetType.OAK, p) {});
        basic(woodName + "_trapdoor", Blocks.OAK_TRAPDOOR, p -> new TrapDoorBlock(BlockSetType.OAK, p) {});
        // 30 is the number of ticks the button stays pressed.
        basic(woodName + "_button", Blocks.OAK_BUTTON, p -> new ButtonBlock(BlockSetType.OAK, 30, p) {});
        basic(woodName + "_pressure_plate", Blocks.OAK_PRESSURE_PLATE, p -> new PressurePlateBlock(BlockSetType.OAK, p) {});

        // Registered with block rather than basic, since the single sign item below places either
        // this block or the wall variant.
        Block sign = block(woodName + "_sign", Blocks.OAK_SIGN, p -> new StandingSignBlock(WOOD, p));
        // The wall sign borrows the standing sign's loot table and description, which is why the
        // standing sign is registered first.
        Block wall = block(woodName + "_wall_sign", Blocks.OAK_WALL_SIGN, p -> new WallSignBlock(WOOD, p.overrideLootTable(sign.getLootTable()).overrideDescription(sign.getDescriptionId())));
        item(woodName + "_sign", p -> new SignItem(sign, wall, p.stacksTo(16).useBlockDescriptionPrefix()));
        // Both sign blocks are added to the vanilla sign block entity type, which is what lets
        // them hold sign block entities.
        BlockEntityTypes.SIGN.addValidBlock(sign);
        BlockEntityTypes.SIGN.addValidBlock(wall);

        Block hanging = block(woodName + "_hanging_sign", Blocks.OAK_HANGING_SIGN, p -> new CeilingHangingSignBlock(WOOD, p));
        Block wallHanging = block(woodName + "_wall_hanging_sign", Blocks.OAK_WALL_HANGING_SIGN, p -> new WallHangingSignBlock(WOOD, p.overrideLootTable(hanging.getLootTable()).overrideDescription(hanging.getDescriptionId())));
        item(woodName + "_hanging_sign", p -> new HangingSignItem(hanging, wallHanging, p.stacksTo(16).useBlockDescriptionPrefix()));
        BlockEntityTypes.HANGING_SIGN.addValidBlock(hanging);
        BlockEntityTypes.HANGING_SIGN.addValidBlock(wallHanging);

        // The boat's item supplier looks up ITEMS by name only when the supplier is called, so the
        // item can be registered after the entity type. The size, eye height and tracking range
        // are fixed numbers, and the entity has no loot table.
        BOAT = Registry.register(BuiltInRegistries.ENTITY_TYPE, id(woodName + "_boat"), EntityType.Builder.<Boat>of((type, level) -> new Boat(type, level, () -> ITEMS.get(woodName + "_boat")), MobCategory.MISC).noLootTable().sized(1.375F, 0.5625F).eyeHeight(0.5625F).clientTrackingRange(10).build(ResourceKey.create(Registries.ENTITY_TYPE, id(woodName + "_boat"))));
        CHEST_BOAT = Registry.register(BuiltInRegistries.ENTITY_TYPE, id(woodName + "_chest_boat"), EntityType.Builder.<ChestBoat>of((type, level) -> new ChestBoat(type, level, () -> ITEMS.get(woodName + "_chest_boat")), MobCategory.MISC).noLootTable().sized(1.375F, 0.5625F).eyeHeight(0.5625F).clientTrackingRange(10).build(ResourceKey.create(Registries.ENTITY_TYPE, id(woodName + "_chest_boat"))));
        // Boat items stack to one and place the entity types registered just above.
        Item boat = item(woodName + "_boat", p -> new BoatItem(BOAT, p.stacksTo(1)));
        Item chestBoat = item(woodName + "_chest_boat", p -> new BoatItem(CHEST_BOAT, p.stacksTo(1)));
        // Lets dispensers place these boats as entities.
        DispenserBlock.registerBehavior(boat, new BoatDispenseItemBehavior(BOAT));
        DispenserBlock.registerBehavior(chestBoat, new BoatDispenseItemBehavior(CHEST_BOAT));

        // Logs and wood spread fire slower than the processed blocks
        BLOCKS.forEach((name, b) -> FlammableBlockRegistry.getDefaultInstance().add(b, 5, !name.contains("log") && !name.endsWith("wood") ? 20 : 5));

        // The listener reads ITEMS each time fuel values are built. Suffix checks run top to
        // bottom and the first match wins, so "hanging_sign" is tested before "sign":
        // "<wood>_hanging_sign" gets 800, not 200, and "<wood>_chest_boat" ends in "boat" and gets
        // 1200. Any name matching no suffix, such as planks or doors, gets 300.
        FuelValueEvents.BUILD.register((builder, context) -> ITEMS.forEach((name, i) -> {
            if (!name.endsWith("leaves")) {
                builder.add(i, name.endsWith("sapling") ? 100 : name.endsWith("boat") ? 1200 : name.endsWith("hanging_sign") ? 800 : name.endsWith("sign") ? 200 : name.endsWith("slab") ? 150 : 300);
            }
        }));

        // Registers one output listener for each of four vanilla tabs; each listener walks all
        // items and adds those whose name fits that tab.
        for (String tab : List.of("building_blocks", "functional_blocks", "redstone_blocks", "tools_and_utilities")) {
            CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB, Identifier.withDefaultNamespace(tab))).register(entries -> ITEMS.forEach((name, i) -> {
                // A suffix can match more than one name: "_trapdoor" ends in "door", so trapdoors
                // go to the redstone tab too. The default case excludes only boats, signs, leaves
                // and saplings, so buttons, doors and fence gates are listed in building_blocks as
                // well as redstone_blocks.
                boolean include = switch (tab) {
                    case "tools_and_utilities" -> name.endsWith("boat");
                    case "functional_blocks" -> name.endsWith("sign");
                    case "redstone_blocks" -> name.endsWith("button") || name.endsWith("pressure_plate") || name.endsWith("door") || name.endsWith("fence_gate");
                    default -> !name.endsWith("boat") && !name.endsWith("sign") && !name.endsWith("leaves") && !name.endsWith("sapling");
                };
                if (include) entries.accept(i);
            }));
        }
    }
}
