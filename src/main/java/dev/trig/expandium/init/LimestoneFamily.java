/*
 * Builds the limestone block set: two blocks created in ExpandiumModBlocks are adopted into BLOCKS
 * and ITEMS, then full cubes, a pillar, and stairs, slab and wall for six bases are registered
 * with their items. A creative tab listener later reads ITEMS to insert the set after calcite in
 * the building blocks tab, each base followed by its variants.
 */
package dev.trig.expandium.init;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.WallBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class LimestoneFamily {
    public static final Map<String, Block> BLOCKS = new LinkedHashMap<>();
    public static final Map<String, Item> ITEMS = new LinkedHashMap<>();
    private static Identifier id(String p) { return Identifier.fromNamespaceAndPath("expandium", p); }
    /**
     * Each block copies its template's properties but then forces hardness 1.5, blast resistance
     * 6.0 and the correct-tool requirement, so slabs and walls get these values too; the block
     * item takes its name from the block's translation key.
     */
    private static Block add(String n, Block c, Function<BlockBehaviour.Properties, Block> f) {
        Block b = Registry.register(BuiltInRegistries.BLOCK, id(n), f.apply(BlockBehaviour.Properties.ofFullCopy(c).strength(1.5f,6.0f).requiresCorrectToolForDrops().setId(ResourceKey.create(Registries.BLOCK,id(n)))));
        Item i = Registry.register(BuiltInRegistries.ITEM, id(n), new BlockItem(b, new Item.Properties().setId(ResourceKey.create(Registries.ITEM,id(n))).useBlockDescriptionPrefix()));
        BLOCKS.put(n,b); ITEMS.put(n,i); return b;
    }
    public static void load() {
        // Limestone and cobbled limestone must be in BLOCKS before the variant loop, which looks
        // up each base there and hands its default state to the stairs; a missing base would leave
        // base null and fail at defaultBlockState.
        BLOCKS.put("limestone", ExpandiumModBlocks.LIMESTONE); ITEMS.put("limestone", ExpandiumModBlocks.LIMESTONE.asItem());
        BLOCKS.put("cobbled_limestone", ExpandiumModBlocks.COBBLED_LIMESTONE); ITEMS.put("cobbled_limestone", ExpandiumModBlocks.COBBLED_LIMESTONE.asItem());
        for (String n : List.of("polished_limestone","smooth_limestone","limestone_bricks","cracked_limestone_bricks","limestone_tiles","cracked_limestone_tiles","chiseled_limestone")) add(n,Blocks.STONE_BRICKS,Block::new);
        add("limestone_pillar",Blocks.QUARTZ_PILLAR,RotatedPillarBlock::new);
        // base block name -> prefix used for its stairs, slab and wall
        for (String[] g : new String[][]{{"limestone","limestone"},{"cobbled_limestone","cobbled_limestone"},{"polished_limestone","polished_limestone"},{"smooth_limestone","smooth_limestone"},{"limestone_bricks","limestone_brick"},{"limestone_tiles","limestone_tile"}}) {
            // For example {limestone_bricks, limestone_brick} yields limestone_brick_stairs,
            // limestone_brick_slab and limestone_brick_wall built on limestone_bricks.
            Block base = BLOCKS.get(g[0]); String s = g[1];
            add(s+"_stairs",Blocks.STONE_BRICK_STAIRS,p->new StairBlock(base.defaultBlockState(),p){});
            add(s+"_slab",Blocks.STONE_BRICK_SLAB,SlabBlock::new);
            add(s+"_wall",Blocks.STONE_BRICK_WALL,WallBlock::new);
        }
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.BUILDING_BLOCKS).register(entries -> {
            ArrayList<ItemStack> created = new ArrayList<>();
            for (String n : List.of("limestone","cobbled_limestone","polished_limestone","smooth_limestone","limestone_bricks","cracked_limestone_bricks","limestone_tiles","cracked_limestone_tiles","chiseled_limestone","limestone_pillar")) {
                created.add(new ItemStack(ITEMS.get(n)));
                // This plural-to-prefix mapping repeats the table above; a new base with a
                // different prefix needs an entry in both places or its variants will not reach
                // the tab.
                String s = n.equals("limestone_bricks") ? "limestone_brick" : (n.equals("limestone_tiles") ? "limestone_tile" : n);
                for (String suf : List.of("stairs","slab","wall")) {
                    Item i = ITEMS.get(s + "_" + suf);
                    // Names with no variants, such as chiseled_limestone or limestone_pillar, find
                    // no entries and add nothing.
                    if (i != null) created.add(new ItemStack(i));
                }
            }
            entries.insertAfter(Items.CALCITE, created);
        });
    }
}
