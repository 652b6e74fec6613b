/*
 * Registers a spear for each of twelve materials, four silver blocks with their items, and a
 * silver nugget, filling SPEARS by material name and SILVER_BLOCKS and SILVER_ITEMS by registry
 * path. Three creative tab listeners then read SILVER_ITEMS, each choosing the entries for its own
 * tab, so anything added to that map before the tabs are built shows up there.
 */
package dev.trig.expandium.init;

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
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.DoubleHighBlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.IronBarsBlock;
import net.minecraft.world.level.block.TrapDoorBlock;
import net.minecraft.world.level.block.WaterloggedTransparentBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;

public final class MetalEquipment {
    public static final Map<String, Item> SPEARS = new LinkedHashMap<>();
    public static final Map<String, Block> SILVER_BLOCKS = new LinkedHashMap<>();
    public static final Map<String, Item> SILVER_ITEMS = new LinkedHashMap<>();
    private static Identifier id(String p) { return Identifier.fromNamespaceAndPath("expandium", p); }
    /**
     * Sets the item's trim material to the key expandium:<mat>; for example trim(p, "silver")
     * points at expandium:silver.
     */
    public static Item.Properties trim(Item.Properties p, String mat) { return p.trimMaterial(ResourceKey.create(Registries.TRIM_MATERIAL, id(mat))); }
    public static void load() {
        // ToolMaterial arguments are the drop-blocking tag, durability, mining speed, attack
        // bonus, enchantability and repair tag; the trailing three are spear damage, the speed
        // value handed to spear, and fire resistance. Tin thus has 202 durability, 4.5 speed and 9
        // enchantability, with 2.34 damage.
        spear("tin", new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL,202,4.5f,0.0f,9,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:tin_sword_repair_items")))),2.34f,.9f,false);
        spear("tungsten", new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL,483,7.0f,0.0f,15,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:tungsten_sword_repair_items")))),3.03f,1.05f,false);
        spear("silver", new ToolMaterial(BlockTags.INCORRECT_FOR_IRON_TOOL,323,7.0f,0.0f,17,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:silver_sword_repair_items")))),3.3f,.85f,false);
        spear("bismuth", new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL,1777,8.0f,0.0f,21,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:bismuth_sword_repair_items")))),3.58f,.9f,false);
        spear("endium", new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL,5081,16.0f,0.0f,70,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:endium_sword_repair_items")))),15.95f,.7f,false);
        spear("infernite", new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL,6280,24.0f,0.0f,140,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:infernite_sword_repair_items")))),9.9f,.65f,false);
        // Echo and gilded netherite are the only spears marked fire resistant.
        spear("echo", new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL,3456,12.0f,0.0f,50,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:echo_sword_repair_items")))),8.8f,.75f,true);
        spear("obsidian", new ToolMaterial(BlockTags.INCORRECT_FOR_DIAMOND_TOOL,1841,8.5f,0.0f,13,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:obsidian_sword_repair_items")))),3.58f,1.1f,false);
        spear("exposed_copper", new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL,220,5.0f,0.0f,12,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:exposed_copper_sword_repair_items")))),1.51f,1.0f,false);
        spear("weathered_copper", new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL,220,5.0f,0.0f,12,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:weathered_copper_sword_repair_items")))),1.4f,1.05f,false);
        spear("oxidized_copper", new ToolMaterial(BlockTags.INCORRECT_FOR_STONE_TOOL,220,5.0f,0.0f,12,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:oxidized_copper_sword_repair_items")))),0.96f,1.1f,false);
        spear("gilded_netherite", new ToolMaterial(BlockTags.INCORRECT_FOR_NETHERITE_TOOL,2963,10.0f,0.0f,25,TagKey.create(Registries.ITEM,(Identifier.parse("expandium:gilded_netherite_sword_repair_items")))),6.6f,.8f,true);
        block("silver_bars", Blocks.IRON_BARS, IronBarsBlock::new);
        // The template is the unoxidized grate taken from the copper grate's weathering set.
        block("silver_grate", Blocks.COPPER_GRATE.weathering().unaffected(), p -> new WaterloggedTransparentBlock(p){});
        // Door and trapdoor use the iron block set type, giving them iron's sounds and opening
        // rules.
        block("silver_door", Blocks.IRON_DOOR, p -> new DoorBlock(BlockSetType.IRON,p){});
        block("silver_trapdoor", Blocks.IRON_TRAPDOOR, p -> new TrapDoorBlock(BlockSetType.IRON,p){});
        // The nugget is a plain item, so it is put only into SILVER_ITEMS, where the tab filter
        // sends it to ingredients alone.
        ResourceKey<Item> nk=ResourceKey.create(Registries.ITEM,id("silver_nugget")); SILVER_ITEMS.put("silver_nugget",Registry.register(BuiltInRegistries.ITEM,nk,new Item(new Item.Properties().setId(nk))));
        // nugget goes to ingredients, door and trapdoor to redstone, every non-nugget entry to building blocks
        for (String tab : List.of("building_blocks","redstone_blocks","ingredients")) CreativeModeTabEvents.modifyOutputEvent(ResourceKey.create(Registries.CREATIVE_MODE_TAB,Identifier.withDefaultNamespace(tab))).register(e->SILVER_ITEMS.forEach((n,i)->{ if(tab.equals("ingredients")?n.equals("silver_nugget"):tab.equals("redstone_blocks")?(n.equals("silver_door")||n.equals("silver_trapdoor")):!n.equals("silver_nugget")) e.accept(i);}));
    }
    /**
     * The map key is the bare material, e.g. SPEARS.get("tin"), while the registry id is
     * expandium:tin_spear.
     */
    private static void spear(String m, ToolMaterial t, float dmg, float speed, boolean fire) {
        ResourceKey<Item> k=ResourceKey.create(Registries.ITEM,id(m+"_spear"));
        // Rebuilds the material with dmg as its attack bonus, so the 0.0f passed in by every
        // caller never reaches the item.
        ToolMaterial vanillaScale=new ToolMaterial(t.incorrectBlocksForDrops(),t.durability(),t.speed(),dmg,t.enchantmentValue(),t.repairItems());
        // Only speed varies between spears; the other eight numbers are the same for all twelve.
        Item.Properties p=new Item.Properties().setId(k).spear(vanillaScale, speed, .95f, .6f, 2.5f, 11.0f, 6.75f, 5.1f, 11.25f, 4.6f);
        // The fire-resistance flag goes on p before new Item(p) reads the properties.
        if(fire)p.fireResistant(); SPEARS.put(m,Registry.register(BuiltInRegistries.ITEM,k,new Item(p)));
    }
    /**
     * The door alone gets a DoubleHighBlockItem so placing it sets both halves; registerBlocks
     * records the block-to-item pair in Item.BY_BLOCK, which the block's asItem lookup reads.
     * Every silver block, door included, lands in SILVER_ITEMS and so in the building blocks tab.
     */
    private static void block(String n, Block c, Function<BlockBehaviour.Properties,Block> f){ResourceKey<Block> bk=ResourceKey.create(Registries.BLOCK,id(n));Block b=Registry.register(BuiltInRegistries.BLOCK,bk,f.apply(BlockBehaviour.Properties.ofFullCopy(c).setId(bk)));SILVER_BLOCKS.put(n,b);ResourceKey<Item> ik=ResourceKey.create(Registries.ITEM,id(n)); BlockItem i=Registry.register(BuiltInRegistries.ITEM,ik,n.equals("silver_door")?new DoubleHighBlockItem(b,new Item.Properties().setId(ik).useBlockDescriptionPrefix()):new BlockItem(b,new Item.Properties().setId(ik).useBlockDescriptionPrefix()));i.registerBlocks(Item.BY_BLOCK,i);SILVER_ITEMS.put(n,i);}
}
