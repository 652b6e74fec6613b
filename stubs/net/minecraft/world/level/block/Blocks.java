// Stand-in for Minecraft's Blocks: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import java.util.Optional;
import java.util.function.Function;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;

// The vanilla blocks the mod and the host name, registered as minecraft:<name>, with plain vanilla-like settings.
public final class Blocks {
    /**
     * Registers the blocks as the class initialises, in field order, so an entry built from
     * another, such as the stairs copying STONE_BRICKS or a wall sign taking its standing sign's
     * description, must come after it, or it would read a null field; several entries use plain
     * Block where Minecraft has a dedicated class.
     */
    public static final Block AIR = register("air", AirBlock::new, Properties.of().replaceable().noCollision().air());
    public static final Block STONE = register("stone", stone(MapColor.STONE, 1.5F, 6.0F));
    /**
     * Plain Block with no random ticks, unlike Minecraft's GrassBlock, which spreads onto nearby
     * dirt.
     */
    public static final Block GRASS_BLOCK = register("grass_block", Properties.of().mapColor(MapColor.GRASS).strength(0.6F).sound(SoundType.GRASS));
    public static final Block DIRT = register("dirt", soil(MapColor.DIRT));
    public static final Block COARSE_DIRT = register("coarse_dirt", soil(MapColor.DIRT));
    public static final Block PODZOL = register("podzol", soil(MapColor.PODZOL));
    public static final Block ROOTED_DIRT = register("rooted_dirt", soil(MapColor.DIRT));
    public static final Block MUD = register("mud", soil(MapColor.COLOR_GRAY));
    public static final Block MYCELIUM = register("mycelium", Properties.of().mapColor(MapColor.COLOR_GRAY).strength(0.6F).sound(SoundType.GRASS));
    public static final Block MOSS_BLOCK = register("moss_block", Properties.of().mapColor(MapColor.COLOR_GREEN).strength(0.1F).sound(SoundType.GRASS));
    /**
     * Plain Block, so it keeps no moisture level and is not trampled into dirt, unlike Minecraft's
     * FarmBlock.
     */
    public static final Block FARMLAND = register("farmland", soil(MapColor.DIRT).strength(0.6F));
    public static final Block CLAY = register("clay", Properties.of().mapColor(MapColor.CLAY).strength(0.6F).sound(SoundType.GRAVEL));
    public static final Block COBBLESTONE = register("cobblestone", stone(MapColor.STONE, 2.0F, 6.0F));
    public static final Block SMOOTH_STONE = register("smooth_stone", stone(MapColor.STONE, 2.0F, 6.0F));
    public static final Block STONE_BRICKS = register("stone_bricks", stone(MapColor.STONE, 1.5F, 6.0F));
    public static final Block STONE_BRICK_STAIRS = register("stone_brick_stairs", p -> new StairBlock(STONE_BRICKS.defaultBlockState(), p), Properties.ofFullCopy(STONE_BRICKS));
    public static final Block STONE_BRICK_SLAB = register("stone_brick_slab", SlabBlock::new, stone(MapColor.STONE, 2.0F, 6.0F));
    public static final Block STONE_BRICK_WALL = register("stone_brick_wall", WallBlock::new, Properties.ofFullCopy(STONE_BRICKS).forceSolidOn());
    public static final Block DEEPSLATE = register("deepslate", RotatedPillarBlock::new, stone(MapColor.COLOR_GRAY, 3.0F, 6.0F).sound(SoundType.DEEPSLATE));
    public static final Block TUFF = register("tuff", stone(MapColor.COLOR_GRAY, 1.5F, 6.0F));
    public static final Block BASALT = register("basalt", RotatedPillarBlock::new, stone(MapColor.COLOR_BLACK, 1.25F, 4.2F));
    public static final Block BEDROCK = register("bedrock", Properties.of().mapColor(MapColor.STONE).strength(-1.0F, 3600000.0F));
    public static final Block OBSIDIAN = register("obsidian", stone(MapColor.COLOR_BLACK, 50.0F, 1200.0F));
    /**
     * Plain Block, and Block.stepOn here does nothing, so standing on it causes no harm, unlike
     * Minecraft's MagmaBlock, which burns entities.
     */
    public static final Block MAGMA_BLOCK = register("magma_block", stone(MapColor.NETHER, 0.5F, 0.5F).lightLevel(s -> 3));
    public static final Block SAND = register("sand", Blocks::fallingBlock, Properties.of().mapColor(MapColor.SAND).strength(0.5F).sound(SoundType.SAND));
    public static final Block GRAVEL = register("gravel", Blocks::fallingBlock, Properties.of().mapColor(MapColor.STONE).strength(0.6F).sound(SoundType.GRAVEL));
    /**
     * Plain Block rather than Minecraft's experience-dropping ore class, so mining it yields no
     * experience here.
     */
    public static final Block COAL_ORE = register("coal_ore", stone(MapColor.STONE, 3.0F, 3.0F));
    public static final Block REDSTONE_ORE = register("redstone_ore", RedStoneOreBlock::new,
            stone(MapColor.STONE, 3.0F, 3.0F).randomTicks().lightLevel(s -> s.getValue(RedStoneOreBlock.LIT) ? 9 : 0));
    public static final Block COAL_BLOCK = register("coal_block", stone(MapColor.COLOR_BLACK, 5.0F, 6.0F));
    public static final Block RAW_IRON_BLOCK = register("raw_iron_block", stone(MapColor.METAL, 5.0F, 6.0F));
    public static final Block WATER = register("water", p -> new LiquidBlock(Fluids.WATER, p), liquid(MapColor.WATER));
    /**
     * Plain Block, unlike Minecraft's BubbleColumnBlock, which holds water and pushes entities up
     * or down.
     */
    public static final Block BUBBLE_COLUMN = register("bubble_column", Properties.of().replaceable().noCollision());
    public static final Block LAVA = register("lava", p -> new LiquidBlock(Fluids.LAVA, p), liquid(MapColor.FIRE).randomTicks().lightLevel(s -> 15));
    public static final Block ICE = register("ice", IceBlock::new, Properties.of().mapColor(MapColor.ICE).friction(0.98F).randomTicks().strength(0.5F).sound(SoundType.GLASS).noOcclusion());
    public static final Block PACKED_ICE = register("packed_ice", Properties.of().mapColor(MapColor.ICE).friction(0.98F).strength(0.5F).sound(SoundType.GLASS));
    public static final Block BLUE_ICE = register("blue_ice", HalfTransparentBlock::new, Properties.of().mapColor(MapColor.ICE).strength(2.8F).friction(0.989F).sound(SoundType.GLASS));
    public static final Block SNOW = register("snow", SnowLayerBlock::new, Properties.of().mapColor(MapColor.SNOW).replaceable().forceSolidOff().randomTicks().strength(0.1F).requiresCorrectToolForDrops().sound(SoundType.SNOW));
    public static final Block SNOW_BLOCK = register("snow_block", Properties.of().mapColor(MapColor.SNOW).requiresCorrectToolForDrops().strength(0.2F).sound(SoundType.SNOW));
    public static final Block POWDER_SNOW = register("powder_snow", Properties.of().mapColor(MapColor.SNOW).strength(0.25F).sound(SoundType.SNOW).noCollision());
    public static final Block FIRE = register("fire", FireBlock::new, fire().lightLevel(s -> 15));
    public static final Block SOUL_FIRE = register("soul_fire", SoulFireBlock::new, fire().lightLevel(s -> 10));
    public static final Block OAK_LOG = register("oak_log", RotatedPillarBlock::new, wood(2.0F));
    public static final Block SPRUCE_LOG = register("spruce_log", RotatedPillarBlock::new, wood(2.0F));
    public static final Block BIRCH_LOG = register("birch_log", RotatedPillarBlock::new, wood(2.0F));
    public static final Block ACACIA_LOG = register("acacia_log", RotatedPillarBlock::new, wood(2.0F));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", RotatedPillarBlock::new, wood(2.0F));
    public static final Block OAK_WOOD = register("oak_wood", RotatedPillarBlock::new, wood(2.0F));
    public static final Block STRIPPED_OAK_LOG = register("stripped_oak_log", RotatedPillarBlock::new, wood(2.0F));
    public static final Block STRIPPED_OAK_WOOD = register("stripped_oak_wood", RotatedPillarBlock::new, wood(2.0F));
    public static final Block OAK_PLANKS = register("oak_planks", wood(2.0F).explosionResistance(3.0F));
    public static final Block OAK_STAIRS = register("oak_stairs", p -> new StairBlock(OAK_PLANKS.defaultBlockState(), p), Properties.ofFullCopy(OAK_PLANKS));
    public static final Block OAK_SLAB = register("oak_slab", SlabBlock::new, wood(2.0F).explosionResistance(3.0F));
    public static final Block OAK_FENCE = register("oak_fence", FenceBlock::new, wood(2.0F).explosionResistance(3.0F).forceSolidOn());
    public static final Block OAK_FENCE_GATE = register("oak_fence_gate", p -> new FenceGateBlock(WoodType.OAK, p), wood(2.0F).explosionResistance(3.0F).forceSolidOn());
    public static final Block OAK_DOOR = register("oak_door", p -> new DoorBlock(BlockSetType.OAK, p), wood(3.0F).noOcclusion());
    public static final Block OAK_TRAPDOOR = register("oak_trapdoor", p -> new TrapDoorBlock(BlockSetType.OAK, p), wood(3.0F).noOcclusion());
    public static final Block IRON_DOOR = register("iron_door", p -> new DoorBlock(BlockSetType.IRON, p),
            Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5.0F).noOcclusion().sound(SoundType.METAL));
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor", p -> new TrapDoorBlock(BlockSetType.IRON, p),
            Properties.of().mapColor(MapColor.METAL).requiresCorrectToolForDrops().strength(5.0F).noOcclusion().sound(SoundType.METAL));
    public static final Block IRON_BARS = register("iron_bars", IronBarsBlock::new, Properties.of().requiresCorrectToolForDrops().strength(5.0F, 6.0F).sound(SoundType.METAL).noOcclusion());
    public static final Block OAK_BUTTON = register("oak_button", p -> new ButtonBlock(BlockSetType.OAK, 30, p), Properties.of().noCollision().strength(0.5F));
    public static final Block OAK_PRESSURE_PLATE = register("oak_pressure_plate", p -> new PressurePlateBlock(BlockSetType.OAK, p),
            wood(0.5F).forceSolidOn().noCollision());
    public static final Block OAK_SIGN = register("oak_sign", p -> new StandingSignBlock(WoodType.OAK, p), sign());
    public static final Block OAK_WALL_SIGN = register("oak_wall_sign", p -> new WallSignBlock(WoodType.OAK, p), wallOf(OAK_SIGN, sign()));
    public static final Block OAK_HANGING_SIGN = register("oak_hanging_sign", p -> new CeilingHangingSignBlock(WoodType.OAK, p), sign());
    public static final Block OAK_WALL_HANGING_SIGN = register("oak_wall_hanging_sign", p -> new WallHangingSignBlock(WoodType.OAK, p), wallOf(OAK_HANGING_SIGN, sign()));
    public static final Block OAK_LEAVES = register("oak_leaves", Blocks::leaves, leaves());
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", Blocks::leaves, leaves());
    public static final Block BIRCH_LEAVES = register("birch_leaves", Blocks::leaves, leaves());
    public static final Block JUNGLE_LEAVES = register("jungle_leaves", Blocks::leaves, leaves());
    public static final Block ACACIA_LEAVES = register("acacia_leaves", Blocks::leaves, leaves());
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", Blocks::leaves, leaves());
    public static final Block MANGROVE_LEAVES = register("mangrove_leaves", Blocks::leaves, leaves());
    /**
     * The grower names no tree features, whereas Minecraft's oak grower names the oak and fancy
     * oak trees.
     */
    public static final Block OAK_SAPLING = register("oak_sapling", p -> new SaplingBlock(new TreeGrower("oak", Optional.empty(), Optional.empty(), Optional.empty()), p), plant().randomTicks());
    public static final Block SHORT_GRASS = register("short_grass", TallGrassBlock::new, plant().replaceable());
    public static final Block FERN = register("fern", TallGrassBlock::new, plant().replaceable());
    public static final Block TALL_GRASS = register("tall_grass", DoublePlantBlock::new, plant().replaceable());
    public static final Block LARGE_FERN = register("large_fern", DoublePlantBlock::new, plant().replaceable());
    public static final Block BUSH = register("bush", BushBlock::new, plant().replaceable());
    public static final Block DEAD_BUSH = register("dead_bush", BushBlock::new, plant().replaceable().mapColor(MapColor.WOOD));
    /**
     * Leaf litter and vine are plain Blocks, without the behavior of Minecraft's own classes for
     * them.
     */
    public static final Block LEAF_LITTER = register("leaf_litter", plant().replaceable().mapColor(MapColor.COLOR_BROWN));
    public static final Block VINE = register("vine", plant().replaceable().strength(0.2F));
    public static final Block BROWN_MUSHROOM = register("brown_mushroom", p -> new MushroomBlock(feature("huge_brown_mushroom"), p),
            plant().mapColor(MapColor.COLOR_BROWN).randomTicks().lightLevel(s -> 1));
    public static final Block RED_MUSHROOM = register("red_mushroom", p -> new MushroomBlock(feature("huge_red_mushroom"), p),
            plant().mapColor(MapColor.COLOR_RED).randomTicks());
    public static final Block SEAGRASS = register("seagrass", Blocks::waterPlant, plant().replaceable().mapColor(MapColor.WATER));
    public static final Block TALL_SEAGRASS = register("tall_seagrass", Blocks::waterPlant, plant().replaceable().mapColor(MapColor.WATER));
    public static final Block KELP = register("kelp", Blocks::waterPlant, plant().randomTicks().mapColor(MapColor.WATER));
    public static final Block KELP_PLANT = register("kelp_plant", Blocks::waterPlant, plant().mapColor(MapColor.WATER));
    public static final Block DRIED_KELP_BLOCK = register("dried_kelp_block", Properties.of().mapColor(MapColor.COLOR_GREEN).strength(0.5F, 2.5F).sound(SoundType.GRASS));
    public static final Block BAMBOO = register("bamboo", Properties.of().mapColor(MapColor.PLANT).strength(1.0F).sound(SoundType.WOOD).noOcclusion().ignitedByLava());
    public static final Block SCAFFOLDING = register("scaffolding", Properties.of().mapColor(MapColor.SAND).noCollision().instabreak());
    public static final Block HAY_BLOCK = register("hay_block", RotatedPillarBlock::new, Properties.of().mapColor(MapColor.COLOR_YELLOW).strength(0.5F).sound(SoundType.GRASS));
    public static final Block SPONGE = register("sponge", Properties.of().mapColor(MapColor.COLOR_YELLOW).strength(0.6F).sound(SoundType.GRASS));
    public static final Block WET_SPONGE = register("wet_sponge", Properties.of().mapColor(MapColor.COLOR_YELLOW).strength(0.6F).sound(SoundType.GRASS));
    public static final Block BOOKSHELF = register("bookshelf", wood(1.5F));
    public static final Block CHISELED_BOOKSHELF = register("chiseled_bookshelf", wood(1.5F));
    public static final Block LECTERN = register("lectern", wood(2.5F));
    public static final Block COMPOSTER = register("composter", wood(0.6F));
    public static final Block BEEHIVE = register("beehive", wood(0.6F));
    public static final Block BEE_NEST = register("bee_nest", wood(0.3F).mapColor(MapColor.COLOR_YELLOW));
    public static final Block TARGET = register("target", Properties.of().mapColor(MapColor.QUARTZ).strength(0.5F).sound(SoundType.GRASS));
    public static final Block QUARTZ_PILLAR = register("quartz_pillar", RotatedPillarBlock::new, stone(MapColor.QUARTZ, 0.8F, 0.8F));
    public static final Block CAULDRON = register("cauldron", stone(MapColor.STONE, 2.0F, 2.0F).noOcclusion());
    public static final Block WATER_CAULDRON = register("water_cauldron", Properties.ofFullCopy(CAULDRON));
    public static final Block FURNACE = register("furnace", FurnaceBlock::new,
            stone(MapColor.STONE, 3.5F, 3.5F).lightLevel(s -> s.getValue(AbstractFurnaceBlock.LIT) ? 13 : 0));
    public static final CopperBlockSet COPPER_GRATE = new CopperBlockSet(
            new WeatheringCopperBlocks(grate("copper_grate"), grate("exposed_copper_grate"), grate("weathered_copper_grate"), grate("oxidized_copper_grate")),
            new WeatheringCopperBlocks(grate("waxed_copper_grate"), grate("waxed_exposed_copper_grate"), grate("waxed_weathered_copper_grate"), grate("waxed_oxidized_copper_grate")));

    static {
        // Tags are bound here in code and hold only blocks defined in this class, whereas
        // Minecraft loads them from data pack files with many more members.
        tag(BlockTags.DIRT, DIRT, GRASS_BLOCK, COARSE_DIRT, PODZOL, ROOTED_DIRT, MUD, MYCELIUM, MOSS_BLOCK);
        tag(BlockTags.GRASS_BLOCKS, GRASS_BLOCK, PODZOL, MYCELIUM);
        tag(BlockTags.SAND, SAND);
        tag(BlockTags.BASE_STONE_OVERWORLD, STONE, DEEPSLATE, TUFF);
        tag(BlockTags.BASE_STONE_NETHER, BASALT);
        tag(BlockTags.LOGS, OAK_LOG, SPRUCE_LOG, BIRCH_LOG, ACACIA_LOG, DARK_OAK_LOG, OAK_WOOD, STRIPPED_OAK_LOG, STRIPPED_OAK_WOOD);
        tag(BlockTags.LEAVES, OAK_LEAVES, SPRUCE_LEAVES, BIRCH_LEAVES, JUNGLE_LEAVES, ACACIA_LEAVES, DARK_OAK_LEAVES, MANGROVE_LEAVES);
        tag(BlockTags.WOODEN_STAIRS, OAK_STAIRS);
        tag(BlockTags.WOODEN_SLABS, OAK_SLAB);
        tag(BlockTags.WOODEN_FENCES, OAK_FENCE);
        tag(BlockTags.WOODEN_DOORS, OAK_DOOR);
        tag(BlockTags.WOODEN_TRAPDOORS, OAK_TRAPDOOR);
        tag(BlockTags.WOODEN_BUTTONS, OAK_BUTTON);
        tag(BlockTags.WOODEN_PRESSURE_PLATES, OAK_PRESSURE_PLATE);
    }

    public static Block register(ResourceKey<Block> key, Function<Properties, Block> factory, Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, key, factory.apply(properties.setId(key)));
    }

    private static Block register(String name, Function<Properties, Block> factory, Properties properties) {
        return register(ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name)), factory, properties);
    }

    private static Block register(String name, Properties properties) {
        return register(name, Block::new, properties);
    }

    @SuppressWarnings("unchecked")
    private static void tag(TagKey<Block> tag, Block... blocks) {
        if (BuiltInRegistries.BLOCK instanceof MappedRegistry<?> registry) {
            for (Block block : blocks) ((MappedRegistry<Block>) registry).hostBindTag(tag, block);
        }
    }

    private static Properties stone(MapColor color, float destroyTime, float resistance) {
        return Properties.of().mapColor(color).requiresCorrectToolForDrops().strength(destroyTime, resistance);
    }

    private static Properties soil(MapColor color) {
        return Properties.of().mapColor(color).strength(0.5F).sound(SoundType.GRAVEL);
    }

    private static Properties wood(float strength) {
        return Properties.of().mapColor(MapColor.WOOD).strength(strength).sound(SoundType.WOOD).ignitedByLava();
    }

    private static Properties liquid(MapColor color) {
        return Properties.of().mapColor(color).replaceable().noCollision().strength(100.0F).liquid();
    }

    private static Properties fire() {
        return Properties.of().mapColor(MapColor.FIRE).replaceable().noCollision().instabreak().sound(SoundType.WOOL);
    }

    private static Properties sign() {
        return Properties.of().mapColor(MapColor.WOOD).forceSolidOn().noCollision().strength(1.0F).ignitedByLava();
    }

    /**
     * Only the description is taken from the standing sign; Minecraft's wall variants also take
     * its loot table.
     */
    private static Properties wallOf(Block standing, Properties properties) {
        return properties.overrideDescription(standing.getDescriptionId());
    }

    private static Properties leaves() {
        return Properties.of().mapColor(MapColor.PLANT).strength(0.2F).sound(SoundType.GRASS).noOcclusion().ignitedByLava();
    }

    private static Properties plant() {
        return Properties.of().mapColor(MapColor.PLANT).noCollision().instabreak().sound(SoundType.GRASS);
    }

    private static Block leaves(Properties properties) {
        return new TintedParticleLeavesBlock(0.01F, properties);
    }

    private static ResourceKey<net.minecraft.world.level.levelgen.feature.ConfiguredFeature<?, ?>> feature(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.withDefaultNamespace(name));
    }

    /**
     * Sand and gravel are anonymous FallingBlock subclasses rather than Minecraft's
     * ColoredFallingBlock, so no falling-dust colour is given.
     */
    private static FallingBlock fallingBlock(Properties properties) {
        return new FallingBlock(properties) {
        };
    }

    // Seagrass and kelp stand in water: their fluid state is a water source.
    private static Block waterPlant(Properties properties) {
        // Plain Block rather than Minecraft's seagrass and kelp classes, so they carry none of
        // those classes' placement or growth logic.
        return new Block(properties) {
            @Override
            protected FluidState getFluidState(BlockState state) { return Fluids.WATER.getSource(false); }
        };
    }

    private static Block grate(String name) {
        // Every grate, waxed or not, is the same plain waterloggable block, unlike Minecraft's
        // weathering grate class, so unwaxed grates never age toward oxidized.
        return register(name, p -> new WaterloggedTransparentBlock(p) { },
                Properties.of().mapColor(MapColor.COLOR_ORANGE).strength(3.0F, 6.0F).sound(SoundType.METAL).noOcclusion().requiresCorrectToolForDrops());
    }
}
