/*
 * Registers classic copies of several vanilla blocks (redstone ore, bedrock, obsidian, two
 * mushrooms, and lava with its two fluids and a bucket), then swaps vanilla blocks for classic
 * ones in chunks loaded into levels where Alphazation.isAlpha is true. load() registers the fluids
 * before the lava block and bucket that use them, then the blocks, then their items. It fills the
 * shared REPLACEMENTS map before registering the chunk-load hook, so the hook sees the complete
 * map. The hook rewrites each mapped block state through convert, and schedules a fluid tick
 * wherever the new state holds a fluid.
 */
package dev.trig.expandium.world.alpha;

import dev.trig.expandium.Alphazation;
import dev.trig.expandium.fluid.ClassicLavaFluid;
import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.features.TreeFeatures;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.MushroomBlock;
import net.minecraft.world.level.block.RedStoneOreBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.ticks.ScheduledTick;

public final class ClassicTerrainBlocks {
    public static Block REDSTONE_ORE, BEDROCK, BROWN_MUSHROOM, RED_MUSHROOM, LAVA, OBSIDIAN;
    public static FlowingFluid STILL_LAVA, FLOWING_LAVA;
    public static Item LAVA_BUCKET;

    /**
     * Maps each vanilla block to its classic replacement, keyed by instance identity. It is filled
     * only in load and is read by the chunk hook and by convert.
     */
    private static final Map<Block, Block> REPLACEMENTS = new IdentityHashMap<>();

    private ClassicTerrainBlocks() {}

    public static void load() {
        // Registered first because the LAVA block and LAVA_BUCKET below are built around
        // STILL_LAVA.
        STILL_LAVA = Registry.register(BuiltInRegistries.FLUID, id("classic_lava"), new ClassicLavaFluid.Source());
        FLOWING_LAVA = Registry.register(BuiltInRegistries.FLUID, id("flowing_classic_lava"), new ClassicLavaFluid.Flowing());

        REDSTONE_ORE = register("classic_redstone_ore", p -> new RedStoneOreBlock(p) {
            // The empty override skips the vanilla redstone ore's after-break behaviour, which it
            // would otherwise inherit.
            @Override protected void spawnAfterBreak(BlockState s, ServerLevel l, BlockPos p, ItemStack t, boolean x) {}
        }, BlockBehaviour.Properties.ofFullCopy(Blocks.REDSTONE_ORE)
                .sound(ExpandiumModBlocks.CLASSIC_STONE_BLOCK.defaultBlockState().getSoundType()));

        BEDROCK = register("classic_bedrock", Block::new,
                BlockBehaviour.Properties.ofFullCopy(Blocks.BEDROCK)
                        .sound(ExpandiumModBlocks.CLASSIC_STONE_BLOCK.defaultBlockState().getSoundType()));
        
        OBSIDIAN = register("classic_obsidian", Block::new,
                BlockBehaviour.Properties.ofFullCopy(Blocks.OBSIDIAN)
                        .sound(ExpandiumModBlocks.CLASSIC_STONE_BLOCK.defaultBlockState().getSoundType()));

        BROWN_MUSHROOM = register("classic_brown_mushroom",
                p -> new MushroomBlock(TreeFeatures.HUGE_BROWN_MUSHROOM, p) {
                    // Returning false means a growth attempt never turns this mushroom into a huge
                    // mushroom.
                    @Override
                    public boolean growMushroom(ServerLevel l, BlockPos p, BlockState s, RandomSource r) {
                        return false;
                    }
                },
                BlockBehaviour.Properties.ofFullCopy(Blocks.BROWN_MUSHROOM));

        RED_MUSHROOM = register("classic_red_mushroom",
                p -> new MushroomBlock(TreeFeatures.HUGE_RED_MUSHROOM, p) {
                    @Override
                    public boolean growMushroom(ServerLevel l, BlockPos p, BlockState s, RandomSource r) { return false; }
                },
                BlockBehaviour.Properties.ofFullCopy(Blocks.RED_MUSHROOM));
        
        LAVA = register("classic_lava", p -> new LiquidBlock(STILL_LAVA, p),
                BlockBehaviour.Properties.ofFullCopy(Blocks.LAVA));

        // Only these five blocks get block items, and LAVA is left out. Each item key reuses the
        // block's id, so classic_bedrock gets the item expandium:classic_bedrock.
        for (Block b : new Block[]{REDSTONE_ORE, BEDROCK, OBSIDIAN, BROWN_MUSHROOM, RED_MUSHROOM}) {
            ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, BuiltInRegistries.BLOCK.getKey(b));
            Registry.register(BuiltInRegistries.ITEM, key, new BlockItem(b, new Item.Properties().setId(key)));
        }

        ResourceKey<Item> bucketKey = ResourceKey.create(Registries.ITEM, id("classic_lava_bucket"));
        LAVA_BUCKET = Registry.register(BuiltInRegistries.ITEM, bucketKey,
                new BucketItem(STILL_LAVA, new Item.Properties().setId(bucketKey).stacksTo(1).craftRemainder(Items.BUCKET)));

        REPLACEMENTS.put(Blocks.REDSTONE_ORE, REDSTONE_ORE);
        REPLACEMENTS.put(Blocks.BEDROCK, BEDROCK);
        REPLACEMENTS.put(Blocks.BROWN_MUSHROOM, BROWN_MUSHROOM);
        REPLACEMENTS.put(Blocks.RED_MUSHROOM, RED_MUSHROOM);
        // The water, stone and cobblestone replacements come from ExpandiumModBlocks, not from
        // this class.
        REPLACEMENTS.put(Blocks.WATER, ExpandiumModBlocks.CLASSIC_WATER);
        REPLACEMENTS.put(Blocks.LAVA, LAVA);
        REPLACEMENTS.put(Blocks.OBSIDIAN, OBSIDIAN);
        REPLACEMENTS.put(Blocks.STONE, ExpandiumModBlocks.CLASSIC_STONE_BLOCK);
        REPLACEMENTS.put(Blocks.COBBLESTONE, ExpandiumModBlocks.CLASSIC_COBBLESTONE);

        ServerChunkEvents.CHUNK_LOAD.register((level, chunk, created) -> {
            // Chunks in non-alpha levels are left untouched.
            if (!Alphazation.isAlpha(level)) return;

            BlockPos.MutableBlockPos mut = new BlockPos.MutableBlockPos();
            for (int s = 0; s < chunk.getSections().length; s++) {
                LevelChunkSection sec = chunk.getSections()[s];
                // The palette check is cheap and skips sections that cannot contain a mapped
                // block. Because it can report a state that is no longer placed, the per-block
                // comparison below still decides what changes.
                if (!sec.maybeHas(state -> REPLACEMENTS.containsKey(state.getBlock()))) continue;

                // Section s starts 16·s blocks above the chunk's minimum Y, so with a minimum of
                // -64, section 5 starts at y = 16.
                int baseY = chunk.getMinY() + s * 16;
                for (int lx = 0; lx < 16; lx++)
                    for (int lz = 0; lz < 16; lz++)
                        for (int ly = 0; ly < 16; ly++) {
                            BlockState old = sec.getBlockState(lx, ly, lz);
                            BlockState fresh = convert(old);
                            // The identity comparison works because convert returns the very same
                            // state for blocks that have no mapping.
                            if (old == fresh) continue;

                            mut.set(chunk.getPos().getMinBlockX() + lx, baseY + ly, chunk.getPos().getMinBlockZ() + lz);
                            // Writing straight into the section skips the level's setBlock path,
                            // so no neighbour updates fire. markUnsaved makes sure the chunk is
                            // saved with the new blocks.
                            sec.setBlockState(lx, ly, lz, fresh);
                            chunk.markUnsaved();

                            // Without this scheduled tick, replaced water or lava would sit still
                            // until something else updated it. nextSubTickCount orders ticks that
                            // fall on the same game time.
                            if (!fresh.getFluidState().isEmpty()) {
                                chunk.getFluidTicks().schedule(new ScheduledTick<>(
                                        fresh.getFluidState().getType(), mut.immutable(),
                                        level.getGameTime() + 1, level.nextSubTickCount()));
                            }
                        }
            }
        });
    }

    /**
     * Builds the replacement's default state, then copies over each property of the old state that
     * the new block also declares. A property the replacement lacks is dropped, and unmapped
     * blocks come back unchanged.
     */
    public static BlockState convert(BlockState old) {
        Block repl = REPLACEMENTS.get(old.getBlock());
        if (repl == null) return old;
        BlockState n = repl.defaultBlockState();
        for (Property.Value<?> entry : old.getValues().toList())
            if (n.hasProperty(entry.property()))
                n = copy(n, entry.property(), entry.value());
        return n;
    }

    /**
     * The generic T lets setValue accept a value whose type was lost when iterating over property
     * values. The cast holds because the value was read from the same property.
     */
    private static <T extends Comparable<T>> BlockState copy(BlockState s, Property<T> p, Comparable<?> v) {
        return s.setValue(p, (T) v);
    }

    /**
     * Every id this class registers uses the expandium namespace.
     */
    private static Identifier id(String p) { return Identifier.fromNamespaceAndPath("expandium", p); }

    private static Block register(String path, Function<BlockBehaviour.Properties, Block> factory, BlockBehaviour.Properties props) {
        return Blocks.register(ResourceKey.create(Registries.BLOCK, id(path)), factory, props);
    }
}
