/*
 * Registers two small ground-decoration blocks, a twig and a pebble, with their items, plus a
 * world-generation feature that scatters them on overworld surfaces. load must run before anything
 * else here, because it fills the static block and item fields that Scatter and the block classes
 * read. load also adds the feature to overworld biomes and listed expandium biomes, puts the items
 * in the natural blocks creative tab and makes the twig flammable. Scatter picks surface columns
 * and filters them with the shared replaceableDecoration, soil and support checks, and
 * Bit.mayPlaceOn applies the same support rule.
 */
package dev.trig.expandium.world.nature;

import com.mojang.serialization.MapCodec;

import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.init.ExpandiumModBlocks;
import dev.trig.expandium.world.RegionalBiomeSource;

import java.util.function.Predicate;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectionContext;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BiomeTags;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public final class GroundBits {
    /**
     * These stay null until load assigns them; Scatter places TWIG and PEBBLE directly.
     */
    public static Block TWIG;
    public static Block PEBBLE;
    public static Item TWIG_ITEM;
    public static Item ROCK;

    public static Identifier id(String p) { return Identifier.fromNamespaceAndPath("expandium", p); }

    /**
     * Blocks are registered before the BlockItems that wrap them, since each item constructor
     * takes the already-created block.
     */
    public static void load() {
        LargeBushes.load();
        TWIG = register("twig", true);
        PEBBLE = register("pebble", false);
        // Only the twig item takes the block description prefix, so its name key follows the
        // block; the pebble's item is registered under the separate id "rock".
        TWIG_ITEM = Registry.register(BuiltInRegistries.ITEM, id("twig"),
                new BlockItem(TWIG, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("twig"))).useBlockDescriptionPrefix()));
        ROCK = Registry.register(BuiltInRegistries.ITEM, id("rock"),
                new BlockItem(PEBBLE, new Item.Properties().setId(ResourceKey.create(Registries.ITEM, id("rock")))));
        // The feature shares the "ground_bits" id with the placed-feature key that is added to
        // biomes below.
        Registry.register(BuiltInRegistries.FEATURE, id("ground_bits"), new Scatter());
        ResourceKey<PlacedFeature> placed = ResourceKey.create(Registries.PLACED_FEATURE, id("ground_bits"));
        Predicate<BiomeSelectionContext> overworld = BiomeSelectors.foundInOverworld();
        // Because && binds tighter than ||, this selects any overworld biome, or an expandium
        // biome whose path appears in RegionalBiomeSource.NAMES.
        BiomeModifications.addFeature(context -> overworld.test(context) || context.getBiomeKey().identifier().getNamespace().equals("expandium")
                        && RegionalBiomeSource.NAMES.contains(context.getBiomeKey().identifier().getPath()),
                GenerationStep.Decoration.VEGETAL_DECORATION, placed);
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.NATURAL_BLOCKS)
                .register(output -> output.insertAfter(Items.DEAD_BUSH, TWIG_ITEM, ROCK));
        // The two numbers are the Fabric burn chance and spread chance.
        FlammableBlockRegistry.getDefaultInstance().add(TWIG, 30, 60);
    }

    public static final class Twig extends Bit {
        private static final MapCodec<BushBlock> CODEC = simpleCodec(Twig::new);
        Twig(BlockBehaviour.Properties p) { super(p, true); }
        public MapCodec<BushBlock> codec() { return CODEC; }
    }
    public static final class Pebble extends Bit {
        private static final MapCodec<BushBlock> CODEC = simpleCodec(Pebble::new);
        Pebble(BlockBehaviour.Properties p) { super(p, false); }
        public MapCodec<BushBlock> codec() { return CODEC; }
    }
    /**
     * The twig flag picks both the support rule and the hit shape, so the two subclasses differ
     * only in that flag and their codec.
     */
    public abstract static class Bit extends BushBlock {
        private final boolean twig;
        Bit(BlockBehaviour.Properties p, boolean twig) { super(p); this.twig = twig; }
        @Override protected boolean mayPlaceOn(BlockState s, BlockGetter level, BlockPos pos) { return support(s, level, pos, twig); }
        @Override protected VoxelShape getShape(BlockState s, BlockGetter level, BlockPos pos, CollisionContext c) {
            // Units are sixteenths of a block: the twig is a flat 14x2x14 plate, and the pebble is
            // a centred 8x3x8 lump.
            return twig ? Block.box(1, 0, 1, 15, 2, 15) : Block.box(4, 0, 4, 12, 3, 12);
        }
        @Override public BlockState getStateForPlacement(BlockPlaceContext c) {
            // Returning null cancels placement whenever the clicked position holds any fluid, so
            // neither bit can be put into water.
            return c.getLevel().getFluidState(c.getClickedPos()).isEmpty() ? defaultBlockState() : null;
        }
    }

    public static final class Scatter extends Feature<NoneFeatureConfiguration> {
        public Scatter() { super(NoneFeatureConfiguration.CODEC); }
        public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> ctx) {
            WorldGenLevel w = ctx.level();
            // Even if a selected biome generates elsewhere, nothing is placed outside the
            // overworld dimension.
            if (!w.getLevel().dimension().equals(Level.OVERWORLD)) return false;
            boolean twigs = ExpandiumConfig.enabled("biomes.twigs");
            boolean pebbles = ExpandiumConfig.enabled("biomes.pebbles");
            if (!twigs && !pebbles) return false;
            var r = ctx.random(); var o = ctx.origin();
            boolean placed = false;
            // First pass: seven random columns inside the 16x16 area starting at the origin, each
            // yielding at most one twig or pebble.
            for (int i = 0; i < 7; i++) {
                int x = o.getX() + r.nextInt(16);
                int z = o.getZ() + r.nextInt(16);
                // This heightmap returns the first position above the highest motion-blocking
                // non-leaf block, so pos is the cell just above the ground.
                int y = w.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                var pos = new BlockPos(x, y, z);
                // The cell must be empty or light ground cover and hold no fluid, otherwise the
                // column is skipped.
                if (!replaceableDecoration(w.getBlockState(pos)) || !w.getFluidState(pos).isEmpty()) continue;
                var below = pos.below(); var floor = w.getBlockState(below);
                var biome = w.getBiome(pos);
                // A biome without a key yields an empty name, so only the tags can mark it as
                // woods.
                String name = biome.unwrapKey().map(key -> key.identifier().getPath()).orElse("");
                boolean woods = biome.is(BiomeTags.IS_FOREST) || biome.is(BiomeTags.IS_TAIGA) || biome.is(BiomeTags.IS_JUNGLE)
                        || name.contains("forest") || name.contains("grove") || name.contains("woodland") || name.contains("wetlands");
                // A twig needs the config flag, a wooded biome, a 50% coin flip and a soil floor.
                boolean twig = twigs && woods && r.nextBoolean() && support(floor, w, below, true);
                // Otherwise a pebble gets a 1 in 4 chance on soil and 1 in 6 elsewhere. A twig is
                // only allowed while i is 0 to 4, so for i of 5 or 6 a successful twig roll places
                // nothing at all, not even a pebble.
                if ((twig || pebbles && r.nextInt(soil(floor) ? 4 : 6) == 0 && support(floor, w, below, false))
                        && (!twig || i <= 4)) {
                    // Flag 2 sends the change to clients without notifying neighbouring blocks.
                    w.setBlock(pos, (twig ? TWIG : PEBBLE).defaultBlockState(), 2); placed = true;
                }
            }
            // Second pass: six more columns, twigs only, which need a soil floor and leaves
            // overhead regardless of biome.
            if (twigs) for (int i = 0; i < 6; i++) {
                int x = o.getX() + r.nextInt(16);
                int z = o.getZ() + r.nextInt(16);
                int y = w.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z);
                var pos = new BlockPos(x, y, z);
                if (!replaceableDecoration(w.getBlockState(pos)) || !w.getFluidState(pos).isEmpty() || !soil(w.getBlockState(pos.below()))) continue;
                // Only drop a twig where leaves hang overhead, looking past logs and replaceable blocks
                boolean canopy = false;
                // The scan reaches at most 64 blocks up and stops below the level's top.
                for (int up = 1; up <= 64 && y + up < w.getMaxY(); up++) {
                    var high = w.getBlockState(pos.above(up));
                    if (high.getBlock() instanceof LeavesBlock) { canopy = true; break; }
                    // For example, a stone ledge at 3 blocks up ends the scan before leaves at 5
                    // blocks up can count.
                    if (!high.isAir() && !high.is(BlockTags.LOGS) && !high.canBeReplaced()) break;
                }
                if (canopy) { w.setBlock(pos, TWIG.defaultBlockState(), 2); placed = true; }
            }
            // True if either pass placed at least one block.
            return placed;
        }
    }

    /**
     * Cells holding these blocks may be overwritten by a bit; anything else blocks placement.
     */
    public static boolean replaceableDecoration(BlockState s) { return s.isAir() || s.is(Blocks.SHORT_GRASS) || s.is(Blocks.FERN) || s.is(Blocks.LEAF_LITTER); }
    public static boolean soil(BlockState s) { return s.is(Blocks.GRASS_BLOCK) || s.is(Blocks.DIRT) || s.is(Blocks.COARSE_DIRT) || s.is(Blocks.ROOTED_DIRT) || s.is(Blocks.PODZOL) || s.is(Blocks.MYCELIUM) || s.is(Blocks.MOSS_BLOCK); }
    /**
     * A twig accepts soil alone, with no sturdiness check. A pebble needs a sturdy top face plus
     * soil, overworld stone, dirt, sand, gravel, clay, basalt or black sand. So sand takes a
     * pebble but never a twig.
     */
    public static boolean support(BlockState s, BlockGetter l, BlockPos p, boolean twig) {
        return twig ? soil(s) : s.isFaceSturdy(l, p, Direction.UP) && (soil(s) || s.is(BlockTags.BASE_STONE_OVERWORLD) || s.is(BlockTags.DIRT) || s.is(BlockTags.SAND) || s.is(Blocks.GRAVEL) || s.is(Blocks.CLAY) || s.is(Blocks.BASALT) || s.is(ExpandiumModBlocks.BLACK_SAND));
    }
    /**
     * Both blocks have no collision, break instantly and are destroyed when pushed by a piston;
     * only the sound differs, wood for twigs and stone for pebbles.
     */
    private static Block register(String name, boolean twig) {
        var p = BlockBehaviour.Properties.of().setId(ResourceKey.create(Registries.BLOCK, id(name)))
                .noCollision().noOcclusion().instabreak().sound(twig ? SoundType.WOOD : SoundType.STONE)
                .pushReaction(PushReaction.DESTROY);
        return Registry.register(BuiltInRegistries.BLOCK, id(name), twig ? new Twig(p) : new Pebble(p));
    }
}
