/*
 * Registers every Expandium block in the game's block registry under the expandium namespace. Each
 * block is kept in a public static field and in the name-ordered BLOCKS map. load() must run once,
 * before anything reads the fields. It builds blocks group by group, and many copy the properties
 * of a block assigned earlier, so line order matters. After all blocks exist, it pairs logs with
 * stripped forms for axe stripping and walks BLOCKS to give the wood sets their fire odds.
 */
package dev.trig.expandium.init;

import dev.trig.expandium.block.BaobabButtonBlock;
import dev.trig.expandium.block.BaobabDoorBlock;
import dev.trig.expandium.block.BaobabFenceBlock;
import dev.trig.expandium.block.BaobabFenceGateBlock;
import dev.trig.expandium.block.BaobabPressurePlateBlock;
import dev.trig.expandium.block.BaobabSaplingBlock;
import dev.trig.expandium.block.BaobabSignBlock;
import dev.trig.expandium.block.BaobabWallSignBlock;
import dev.trig.expandium.block.BismuthBlockBlock;
import dev.trig.expandium.block.BismuthOreBlock;
import dev.trig.expandium.block.BlackBlockBlock;
import dev.trig.expandium.block.BlackSandBlock;
import dev.trig.expandium.block.BlueBlockBlock;
import dev.trig.expandium.block.BluePearlGraniteBlock;
import dev.trig.expandium.block.BluePearlGraniteButtonBlock;
import dev.trig.expandium.block.BluePearlGranitePressurePlateBlock;
import dev.trig.expandium.block.BluePearlGraniteSlabBlock;
import dev.trig.expandium.block.BluePearlGraniteStairsBlock;
import dev.trig.expandium.block.BluePearlGraniteWallBlock;
import dev.trig.expandium.block.BluebellBlock;
import dev.trig.expandium.block.BounceBlockBlock;
import dev.trig.expandium.block.BrownBlockBlock;
import dev.trig.expandium.block.BubbleBlockBlock;
import dev.trig.expandium.block.CheckeredTileBlock;
import dev.trig.expandium.block.ChocolateBlockBlock;
import dev.trig.expandium.block.ClassicCoalOreBlock;
import dev.trig.expandium.block.ClassicCobblestoneBlock;
import dev.trig.expandium.block.ClassicCobblestoneStairsBlock;
import dev.trig.expandium.block.ClassicCraftingTableBlock;
import dev.trig.expandium.block.ClassicDandelionBlock;
import dev.trig.expandium.block.ClassicDiamondBlockBlock;
import dev.trig.expandium.block.ClassicDiamondOreBlock;
import dev.trig.expandium.block.ClassicDirtBlockBlock;
import dev.trig.expandium.block.ClassicDoorBlock;
import dev.trig.expandium.block.ClassicGlassBlock;
import dev.trig.expandium.block.ClassicGoldBlockBlock;
import dev.trig.expandium.block.ClassicGoldOreBlock;
import dev.trig.expandium.block.ClassicGrassBlockBlock;
import dev.trig.expandium.block.ClassicGravelBlock;
import dev.trig.expandium.block.ClassicIronBlockBlock;
import dev.trig.expandium.block.ClassicIronOreBlock;
import dev.trig.expandium.block.ClassicOakLeavesBlock;
import dev.trig.expandium.block.ClassicOakPlanksBlock;
import dev.trig.expandium.block.ClassicRoseBlock;
import dev.trig.expandium.block.ClassicSandBlock;
import dev.trig.expandium.block.ClassicSaplingBlock;
import dev.trig.expandium.block.ClassicSignBlock;
import dev.trig.expandium.block.ClassicStoneBlockBlock;
import dev.trig.expandium.block.ClassicWallSignBlock;
import dev.trig.expandium.block.ClassicWoolBlock;
import dev.trig.expandium.block.ClassicWorldPortalBlock;
import dev.trig.expandium.block.CobbledCorestoneBlock;
import dev.trig.expandium.block.CobbledCorestoneeBlock;
import dev.trig.expandium.block.CobbledHardstoneBlock;
import dev.trig.expandium.block.CobbledHotstoneBlock;
import dev.trig.expandium.block.CobbledInfernostoneBlock;
import dev.trig.expandium.block.CobbledInnerstoneBlock;
import dev.trig.expandium.block.CobbledLimestoneBlock;
import dev.trig.expandium.block.CobbledScorchstoneBlock;
import dev.trig.expandium.block.CobbledWarmstoneBlock;
import dev.trig.expandium.block.CorestoneBlock;
import dev.trig.expandium.block.CorestoneeBlock;
import dev.trig.expandium.block.CyanBlockBlock;
import dev.trig.expandium.block.DeepslateBismuthOreBlock;
import dev.trig.expandium.block.DeepslateRubyOreBlock;
import dev.trig.expandium.block.DeepslateSapphireOreBlock;
import dev.trig.expandium.block.DeepslateSilverOreBlock;
import dev.trig.expandium.block.DeepslateTinOreBlock;
import dev.trig.expandium.block.DeepslateTungstenOreBlock;
import dev.trig.expandium.block.DuraciteBlock;
import dev.trig.expandium.block.EbonyButtonBlock;
import dev.trig.expandium.block.EbonyDoorBlock;
import dev.trig.expandium.block.EbonyFenceBlock;
import dev.trig.expandium.block.EbonyFenceGateBlock;
import dev.trig.expandium.block.EbonyPlanksBlock;
import dev.trig.expandium.block.EbonyPressurePlateBlock;
import dev.trig.expandium.block.EbonySaplingBlock;
import dev.trig.expandium.block.EbonySignBlock;
import dev.trig.expandium.block.EbonySlabBlock;
import dev.trig.expandium.block.EbonyTrapdoorBlock;
import dev.trig.expandium.block.EbonyWallSignBlock;
import dev.trig.expandium.block.EndiumBlockBlock;
import dev.trig.expandium.block.EndiumOreBlock;
import dev.trig.expandium.block.FieryBlockBlock;
import dev.trig.expandium.block.GrayBlockBlock;
import dev.trig.expandium.block.GreenBlockBlock;
import dev.trig.expandium.block.HardstoneBlock;
import dev.trig.expandium.block.HeataniumBlockBlock;
import dev.trig.expandium.block.HeataniumOreBlock;
import dev.trig.expandium.block.HoneylikeBlockBlock;
import dev.trig.expandium.block.HotAshBlock;
import dev.trig.expandium.block.HotstoneBlock;
import dev.trig.expandium.block.HyperBounceBlockBlock;
import dev.trig.expandium.block.HyperJumpBlockBlock;
import dev.trig.expandium.block.HyperSlipBlockBlock;
import dev.trig.expandium.block.HyperSlowBlockBlock;
import dev.trig.expandium.block.HyperSpeedBlockBlock;
import dev.trig.expandium.block.InfernostoneBlock;
import dev.trig.expandium.block.InnerstoneBlock;
import dev.trig.expandium.block.JacarandaButtonBlock;
import dev.trig.expandium.block.JacarandaDoorBlock;
import dev.trig.expandium.block.JacarandaFenceBlock;
import dev.trig.expandium.block.JacarandaFenceGateBlock;
import dev.trig.expandium.block.JacarandaPressurePlateBlock;
import dev.trig.expandium.block.JacarandaSaplingBlock;
import dev.trig.expandium.block.JacarandaSignBlock;
import dev.trig.expandium.block.JacarandaTrapdoorBlock;
import dev.trig.expandium.block.JacarandaWallSignBlock;
import dev.trig.expandium.block.JumpBlockBlock;
import dev.trig.expandium.block.LavenderBlock;
import dev.trig.expandium.block.LightBlueBlockBlock;
import dev.trig.expandium.block.LightGrayBlockBlock;
import dev.trig.expandium.block.LimeBlockBlock;
import dev.trig.expandium.block.LimestoneBlock;
import dev.trig.expandium.block.MagentaBlockBlock;
import dev.trig.expandium.block.MahoganyButtonBlock;
import dev.trig.expandium.block.MahoganyDoorBlock;
import dev.trig.expandium.block.MahoganyFenceBlock;
import dev.trig.expandium.block.MahoganyFenceGateBlock;
import dev.trig.expandium.block.MahoganyPressurePlateBlock;
import dev.trig.expandium.block.MahoganySaplingBlock;
import dev.trig.expandium.block.MahoganySignBlock;
import dev.trig.expandium.block.MahoganyTrapdoorBlock;
import dev.trig.expandium.block.MahoganyWallSignBlock;
import dev.trig.expandium.block.MapleButtonBlock;
import dev.trig.expandium.block.MapleDoorBlock;
import dev.trig.expandium.block.MapleFenceBlock;
import dev.trig.expandium.block.MapleFenceGateBlock;
import dev.trig.expandium.block.MaplePressurePlateBlock;
import dev.trig.expandium.block.MapleSaplingBlock;
import dev.trig.expandium.block.MapleSignBlock;
import dev.trig.expandium.block.MapleTrapdoorBlock;
import dev.trig.expandium.block.MapleWallSignBlock;
import dev.trig.expandium.block.MarbleBlock;
import dev.trig.expandium.block.MarbleButtonBlock;
import dev.trig.expandium.block.MarblePressurePlateBlock;
import dev.trig.expandium.block.MarbleSlabBlock;
import dev.trig.expandium.block.MarbleStairsBlock;
import dev.trig.expandium.block.MarbleWallBlock;
import dev.trig.expandium.block.MarigoldBlock;
import dev.trig.expandium.block.MarioBrickBlockBlock;
import dev.trig.expandium.block.MarioCastleBricksBlock;
import dev.trig.expandium.block.MarioCastlePlatformBlock;
import dev.trig.expandium.block.MarioCoinBlock;
import dev.trig.expandium.block.MarioFlagPoleBlock;
import dev.trig.expandium.block.MarioFlagPoleTopBlock;
import dev.trig.expandium.block.MarioGreenStoneBlockBlock;
import dev.trig.expandium.block.MarioGroundBlockBlock;
import dev.trig.expandium.block.MarioIceBlockBlock;
import dev.trig.expandium.block.MarioPipeBlockTopBlock;
import dev.trig.expandium.block.MarioQuestionHitBlock;
import dev.trig.expandium.block.MarioQuestionMarkBlockBlock;
import dev.trig.expandium.block.MarioSandBlockBlock;
import dev.trig.expandium.block.MarioSkyBlockBlock;
import dev.trig.expandium.block.MarioUndergroundBrickBlockBlock;
import dev.trig.expandium.block.MarioUndergroundGroundBlockBlock;
import dev.trig.expandium.block.MarioUndergroundHardBlockBlock;
import dev.trig.expandium.block.MarioVinesBlock;
import dev.trig.expandium.block.MariohardblockBlock;
import dev.trig.expandium.block.MeltingAshBlock;
import dev.trig.expandium.block.MudCoalOreBlock;
import dev.trig.expandium.block.MudDiamondOreBlock;
import dev.trig.expandium.block.MudEmeraldOreBlock;
import dev.trig.expandium.block.MudGoldOreBlock;
import dev.trig.expandium.block.NothingBlockBlock;
import dev.trig.expandium.block.NothingStairsBlock;
import dev.trig.expandium.block.OrangeBlockBlock;
import dev.trig.expandium.block.PalmButtonBlock;
import dev.trig.expandium.block.PalmDoorBlock;
import dev.trig.expandium.block.PalmFenceBlock;
import dev.trig.expandium.block.PalmFenceGateBlock;
import dev.trig.expandium.block.PalmPlanksBlock;
import dev.trig.expandium.block.PalmPressurePlateBlock;
import dev.trig.expandium.block.PalmSaplingBlock;
import dev.trig.expandium.block.PalmSignBlock;
import dev.trig.expandium.block.PalmSlabBlock;
import dev.trig.expandium.block.PalmTrapdoorBlock;
import dev.trig.expandium.block.PalmWallSignBlock;
import dev.trig.expandium.block.PineButtonBlock;
import dev.trig.expandium.block.PineDoorBlock;
import dev.trig.expandium.block.PineFenceBlock;
import dev.trig.expandium.block.PineFenceGateBlock;
import dev.trig.expandium.block.PinePressurePlateBlock;
import dev.trig.expandium.block.PineSaplingBlock;
import dev.trig.expandium.block.PineSignBlock;
import dev.trig.expandium.block.PineTrapdoorBlock;
import dev.trig.expandium.block.PineWallSignBlock;
import dev.trig.expandium.block.PinkBlockBlock;
import dev.trig.expandium.block.PolishedBluePearlGraniteBlock;
import dev.trig.expandium.block.PolishedBluePearlGraniteButtonBlock;
import dev.trig.expandium.block.PolishedBluePearlGranitePressurePlateBlock;
import dev.trig.expandium.block.PolishedBluePearlGraniteSlabBlock;
import dev.trig.expandium.block.PolishedBluePearlGraniteStairsBlock;
import dev.trig.expandium.block.PolishedBluePearlGraniteWallBlock;
import dev.trig.expandium.block.PurpleBlockBlock;
import dev.trig.expandium.block.RawEndiumBlockBlock;
import dev.trig.expandium.block.RawHeataniumBlockBlock;
import dev.trig.expandium.block.RawSilverBlockBlock;
import dev.trig.expandium.block.RawTinBlockBlock;
import dev.trig.expandium.block.RawTungstenBlockBlock;
import dev.trig.expandium.block.RedBlockBlock;
import dev.trig.expandium.block.RedwoodButtonBlock;
import dev.trig.expandium.block.RedwoodDoorBlock;
import dev.trig.expandium.block.RedwoodFenceBlock;
import dev.trig.expandium.block.RedwoodPlanksBlock;
import dev.trig.expandium.block.RedwoodSaplingBlock;
import dev.trig.expandium.block.RedwoodSignBlock;
import dev.trig.expandium.block.RedwoodSlabBlock;
import dev.trig.expandium.block.RedwoodTrapdoorBlock;
import dev.trig.expandium.block.RedwoodWallSignBlock;
import dev.trig.expandium.block.RefinedObsidianBlockBlock;
import dev.trig.expandium.block.ReinforcedGlassBlock;
import dev.trig.expandium.block.RubyBlockBlock;
import dev.trig.expandium.block.RubyOreBlock;
import dev.trig.expandium.block.SaltBlockBlock;
import dev.trig.expandium.block.SapphireBlockBlock;
import dev.trig.expandium.block.SapphireOreBlock;
import dev.trig.expandium.block.ScorchedButtonBlock;
import dev.trig.expandium.block.ScorchedFenceBlock;
import dev.trig.expandium.block.ScorchedFenceGateBlock;
import dev.trig.expandium.block.ScorchedPlanksBlock;
import dev.trig.expandium.block.ScorchedPressurePlateBlock;
import dev.trig.expandium.block.ScorchedSlabBlock;
import dev.trig.expandium.block.ScorchedStairsBlock;
import dev.trig.expandium.block.ScorchingAshBlock;
import dev.trig.expandium.block.ScorchstoneBlock;
import dev.trig.expandium.block.SilverBlockBlock;
import dev.trig.expandium.block.SilverOreBlock;
import dev.trig.expandium.block.SlipBlockBlock;
import dev.trig.expandium.block.SlowBlockBlock;
import dev.trig.expandium.block.SpeedBlockBlock;
import dev.trig.expandium.block.StrippedPalmLogBlock;
import dev.trig.expandium.block.StrippedPalmWoodBlock;
import dev.trig.expandium.block.TimerBlockBlock;
import dev.trig.expandium.block.TinBlockBlock;
import dev.trig.expandium.block.TinFenceBlock;
import dev.trig.expandium.block.TinOreBlock;
import dev.trig.expandium.block.TungstenBlockBlock;
import dev.trig.expandium.block.TungstenOreBlock;
import dev.trig.expandium.block.WarmAshBlock;
import dev.trig.expandium.block.WarmstoneBlock;
import dev.trig.expandium.block.WhiteOakButtonBlock;
import dev.trig.expandium.block.WhiteOakDoorBlock;
import dev.trig.expandium.block.WhiteOakFenceBlock;
import dev.trig.expandium.block.WhiteOakFenceGateBlock;
import dev.trig.expandium.block.WhiteOakPressurePlateBlock;
import dev.trig.expandium.block.WhiteOakSaplingBlock;
import dev.trig.expandium.block.WhiteOakSignBlock;
import dev.trig.expandium.block.WhiteOakTrapdoorBlock;
import dev.trig.expandium.block.WhiteOakWallSignBlock;
import dev.trig.expandium.block.YellowBlockBlock;
import dev.trig.expandium.interaction.platforms.KillBlockContact;
import dev.trig.expandium.interaction.platforms.StartBlockContact;
import dev.trig.expandium.interaction.wood.SappyStrippedMapleLogInteraction;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import net.fabricmc.fabric.api.registry.FlammableBlockRegistry;
import net.fabricmc.fabric.api.registry.StrippableBlockRegistry;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.FenceGateBlock;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.PressurePlateBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.UntintedParticleLeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.WoodType;
import net.minecraft.world.phys.BlockHitResult;

public class ExpandiumModBlocks {
	/**
	 * These fields are static but not final, so each holds null until load() reaches its
	 * assignment. ClassicWaterFluid.createLegacyBlock, for example, reads CLASSIC_WATER and sees
	 * null if it runs before load().
	 */
	public static Block WHITE_BLOCK, BLACK_BLOCK, BLUE_BLOCK, BROWN_BLOCK, CYAN_BLOCK, GRAY_BLOCK, GREEN_BLOCK, LIGHT_BLUE_BLOCK, LIGHT_GRAY_BLOCK, LIME_BLOCK,
			MAGENTA_BLOCK, ORANGE_BLOCK, PINK_BLOCK, PURPLE_BLOCK, RED_BLOCK, YELLOW_BLOCK;
	public static Block MARIO_BRICK_BLOCK, MARIO_CASTLE_BRICKS, MARIO_CASTLE_PLATFORM, MARIO_GREEN_STONE_BLOCK, MARIO_GROUND_BLOCK, MARIO_ICE_BLOCK,
			MARIO_QUESTION_HIT, MARIO_SAND_BLOCK, MARIO_SKY_BLOCK, MARIO_UNDERGROUND_BRICK_BLOCK, MARIO_UNDERGROUND_GROUND_BLOCK, MARIO_UNDERGROUND_HARD_BLOCK,
			MARIO_VINES, MARIO_FLAG_POLE_TOP, MARIOHARDBLOCK, MARIO_COIN, MARIO_FLAG_POLE, MARIO_PIPE_BLOCK_TOP, MARIO_PIPE_BLOCK_BOTTOM, MARIO_QUESTION_MARK_BLOCK;
	public static Block BISMUTH_BLOCK, ENDIUM_BLOCK, RUBY_BLOCK, SAPPHIRE_BLOCK, SILVER_BLOCK, TIN_BLOCK, TUNGSTEN_BLOCK, REFINED_OBSIDIAN_BLOCK,
			CLASSIC_IRON_BLOCK, CLASSIC_GOLD_BLOCK, CLASSIC_DIAMOND_BLOCK, RAW_ENDIUM_BLOCK, RAW_HEATANIUM_BLOCK, RAW_SILVER_BLOCK, RAW_TIN_BLOCK,
			RAW_TUNGSTEN_BLOCK, DURACITE, TIN_FENCE, INFERNITE_BLOCK;
	public static Block MUD_COAL_ORE, MUD_DIAMOND_ORE, MUD_EMERALD_ORE, MUD_GOLD_ORE, TIN_ORE, TUNGSTEN_ORE, ENDIUM_ORE, RUBY_ORE, SAPPHIRE_ORE,
			SILVER_ORE, BISMUTH_ORE, DEEPSLATE_TIN_ORE, DEEPSLATE_TUNGSTEN_ORE, DEEPSLATE_RUBY_ORE, DEEPSLATE_SAPPHIRE_ORE, DEEPSLATE_SILVER_ORE,
			DEEPSLATE_BISMUTH_ORE, INFERNITE_ORE;
	public static Block SPEED_BLOCK, SLOW_BLOCK, JUMP_BLOCK, SLIP_BLOCK, BOUNCE_BLOCK, HYPER_SPEED_BLOCK, HYPER_SLOW_BLOCK, HYPER_JUMP_BLOCK,
			HYPER_SLIP_BLOCK, HYPER_BOUNCE_BLOCK, NOTHING_BLOCK, NOTHING_STAIRS;
	public static Block TIMER_BLOCK, HONEYLIKE_BLOCK, BUBBLE_BLOCK, START_BLOCK, CHECKPOINT_BLOCK, END_BLOCK, KILL_BLOCK, HURT_BLOCK, HYPER_HURT_BLOCK,
			LEVITATION_BLOCK, HYPER_LEVITATION_BLOCK, CRUMBLING_BLOCK, FAKE_BLOCK, LUCKY_BLOCK, MISSING_BLOCK;
	public static Block BLUE_PEARL_GRANITE, BLUE_PEARL_GRANITE_BUTTON, BLUE_PEARL_GRANITE_PRESSURE_PLATE, BLUE_PEARL_GRANITE_SLAB, BLUE_PEARL_GRANITE_STAIRS,
			BLUE_PEARL_GRANITE_WALL, POLISHED_BLUE_PEARL_GRANITE, POLISHED_BLUE_PEARL_GRANITE_BUTTON, POLISHED_BLUE_PEARL_GRANITE_PRESSURE_PLATE,
			POLISHED_BLUE_PEARL_GRANITE_SLAB, POLISHED_BLUE_PEARL_GRANITE_STAIRS, POLISHED_BLUE_PEARL_GRANITE_WALL, MARBLE, MARBLE_BUTTON,
			MARBLE_PRESSURE_PLATE, MARBLE_SLAB, MARBLE_STAIRS, MARBLE_WALL, LIMESTONE, COBBLED_LIMESTONE;
	public static Block BLACK_SAND, CHECKERED_TILE, CHOCOLATE_BLOCK, FIERY_BLOCK, REINFORCED_GLASS, SALT_BLOCK, BLUEBELL, LAVENDER, MARIGOLD, COCONUT_BLOCK;
	public static Block CLASSIC_COAL_ORE, CLASSIC_COBBLESTONE, CLASSIC_COBBLESTONE_STAIRS, CLASSIC_CRAFTING_TABLE, CLASSIC_DIAMOND_ORE, CLASSIC_DIRT_BLOCK,
			CLASSIC_DOOR, CLASSIC_GOLD_ORE, CLASSIC_GRASS_BLOCK, CLASSIC_GRAVEL, CLASSIC_IRON_ORE, CLASSIC_OAK_LEAVES, CLASSIC_OAK_PLANKS, CLASSIC_SAND,
			CLASSIC_SIGN, CLASSIC_WALL_SIGN, CLASSIC_STONE_BLOCK, CLASSIC_WOOL, CLASSIC_DANDELION, CLASSIC_ROSE, CLASSIC_SAPLING, CLASSIC_GLASS,
			CLASSIC_OAK_LOG, CLASSIC_CHEST, CLASSIC_WATER, CLASSIC_WORLD_PORTAL;
	public static Block SCORCHED_BUTTON, SCORCHED_FENCE, SCORCHED_FENCE_GATE, SCORCHED_PLANKS, SCORCHED_PRESSURE_PLATE, SCORCHED_SLAB, SCORCHED_STAIRS,
			SCORCHED_LOG, SCORCHED_WOOD, SCORCHED_LEAVES;
	/**
	 * Which block class backs each of these fields is decided in load(), and for several stone and
	 * ash fields it is not the class the field name suggests.
	 */
	public static Block WARMSTONE, HOTSTONE, SCORCHSTONE, BURNSTONE, INFERNOSTONE, LAVASTONE, OUTERSTONE, CORESTONE, COBBLED_WARMSTONE, COBBLED_HOTSTONE,
			COBBLED_SCORCHSTONE, COBBLED_BURNSTONE, COBBLED_INFERNOSTONE, COBBLED_LAVASTONE, COBBLED_OUTERSTONE, COBBLED_CORESTONE, ASH, WARM_ASH, HOT_ASH,
			SCORCHING_ASH, MELTING_ASH;
	public static Block WHITE_OAK_PLANKS, WHITE_OAK_LOG, WHITE_OAK_WOOD, STRIPPED_WHITE_OAK_LOG, WHITE_OAK_LEAVES, WHITE_OAK_STAIRS, WHITE_OAK_SLAB,
			WHITE_OAK_FENCE, WHITE_OAK_FENCE_GATE, WHITE_OAK_DOOR, WHITE_OAK_TRAPDOOR, WHITE_OAK_BUTTON, WHITE_OAK_PRESSURE_PLATE, WHITE_OAK_SIGN,
			WHITE_OAK_WALL_SIGN, WHITE_OAK_SAPLING;
	public static Block PALM_PLANKS, PALM_LOG, PALM_WOOD, STRIPPED_PALM_LOG, STRIPPED_PALM_WOOD, PALM_LEAVES, PALM_STAIRS, PALM_SLAB, PALM_FENCE,
			PALM_FENCE_GATE, PALM_DOOR, PALM_TRAPDOOR, PALM_BUTTON, PALM_PRESSURE_PLATE, PALM_SIGN, PALM_WALL_SIGN, PALM_SAPLING;
	public static Block MAHOGANY_PLANKS, MAHOGANY_LOG, MAHOGANY_WOOD, STRIPPED_MAHOGANY_LOG, STRIPPED_MAHOGANY_WOOD, MAHOGANY_LEAVES, MAHOGANY_STAIRS,
			MAHOGANY_SLAB, MAHOGANY_FENCE, MAHOGANY_FENCE_GATE, MAHOGANY_DOOR, MAHOGANY_TRAPDOOR, MAHOGANY_BUTTON, MAHOGANY_PRESSURE_PLATE, MAHOGANY_SIGN,
			MAHOGANY_WALL_SIGN, MAHOGANY_SAPLING;
	public static Block REDWOOD_PLANKS, REDWOOD_LOG, REDWOOD_WOOD, STRIPPED_REDWOOD_LOG, REDWOOD_LEAVES, REDWOOD_STAIRS, REDWOOD_SLAB, REDWOOD_FENCE,
			REDWOOD_FENCE_GATE, REDWOOD_DOOR, REDWOOD_TRAPDOOR, REDWOOD_BUTTON, REDWOOD_PRESSURE_PLATE, REDWOOD_SIGN, REDWOOD_WALL_SIGN, REDWOOD_SAPLING;
	public static Block BAOBAB_PLANKS, BAOBAB_LOG, BAOBAB_WOOD, STRIPPED_BAOBAB_LOG, BAOBAB_LEAVES, BAOBAB_STAIRS, BAOBAB_SLAB, BAOBAB_FENCE,
			BAOBAB_FENCE_GATE, BAOBAB_DOOR, BAOBAB_BUTTON, BAOBAB_PRESSURE_PLATE, BAOBAB_SIGN, BAOBAB_WALL_SIGN, BAOBAB_SAPLING;
	public static Block MAPLE_PLANKS, MAPLE_LOG, MAPLE_WOOD, STRIPPED_MAPLE_LOG, SAPPY_STRIPPED_MAPLE_LOG, STRIPPED_MAPLE_WOOD, MAPLE_LEAVES, MAPLE_STAIRS,
			MAPLE_SLAB, MAPLE_FENCE, MAPLE_FENCE_GATE, MAPLE_DOOR, MAPLE_TRAPDOOR, MAPLE_BUTTON, MAPLE_PRESSURE_PLATE, MAPLE_SIGN, MAPLE_WALL_SIGN,
			MAPLE_SAPLING;
	public static Block EBONY_PLANKS, EBONY_LOG, EBONY_WOOD, STRIPPED_EBONY_LOG, EBONY_LEAVES, EBONY_STAIRS, EBONY_SLAB, EBONY_FENCE, EBONY_FENCE_GATE,
			EBONY_DOOR, EBONY_TRAPDOOR, EBONY_BUTTON, EBONY_PRESSURE_PLATE, EBONY_SIGN, EBONY_WALL_SIGN, EBONY_SAPLING;
	public static Block JACARANDA_PLANKS, JACARANDA_LOG, JACARANDA_WOOD, STRIPPED_JACARANDA_LOG, JACARANDA_LEAVES, JACARANDA_STAIRS, JACARANDA_SLAB,
			JACARANDA_FENCE, JACARANDA_FENCE_GATE, JACARANDA_DOOR, JACARANDA_TRAPDOOR, JACARANDA_BUTTON, JACARANDA_PRESSURE_PLATE, JACARANDA_SIGN,
			JACARANDA_WALL_SIGN, JACARANDA_SAPLING;
	public static Block PINE_PLANKS, PINE_LOG, PINE_WOOD, STRIPPED_PINE_LOG, PINE_LEAVES, PINE_STAIRS, PINE_SLAB, PINE_FENCE, PINE_FENCE_GATE, PINE_DOOR,
			PINE_TRAPDOOR, PINE_BUTTON, PINE_PRESSURE_PLATE, PINE_SIGN, PINE_WALL_SIGN, PINE_SAPLING;

	/**
	 * A name-to-block record filled by the three-argument register. Being a LinkedHashMap, it
	 * iterates in registration order. put replaces any earlier entry with the same name. Every
	 * block this class registers passes through that overload, so the flammability pass at the end
	 * of load() sees all of them.
	 */
	private static final Map<String, Block> BLOCKS = new LinkedHashMap<>();

	/**
	 * A block used as a copy source must be assigned earlier in this method, because ofFullCopy
	 * receives the field's current value; moving WHITE_BLOCK above BLACK_BLOCK would hand it null.
	 * The stripping and flammability steps at the end need every wood block already registered.
	 * Calling load() a second time would register the same ids again.
	 */
	public static void load() {
		// Comes first because WHITE_BLOCK on the next step copies its properties.
		BLACK_BLOCK = register("black_block", BlackBlockBlock::new);
		// A plain Block built from BLACK_BLOCK's copied properties. It shares hardness, sound and
		// similar settings but none of BlackBlockBlock's overridden behaviour.
		WHITE_BLOCK = register("white_block", BLACK_BLOCK, Block::new);
		BLUE_BLOCK = register("blue_block", BlueBlockBlock::new);
		BROWN_BLOCK = register("brown_block", BrownBlockBlock::new);
		CYAN_BLOCK = register("cyan_block", CyanBlockBlock::new);
		GRAY_BLOCK = register("gray_block", GrayBlockBlock::new);
		GREEN_BLOCK = register("green_block", GreenBlockBlock::new);
		LIGHT_BLUE_BLOCK = register("light_blue_block", LightBlueBlockBlock::new);
		LIGHT_GRAY_BLOCK = register("light_gray_block", LightGrayBlockBlock::new);
		LIME_BLOCK = register("lime_block", LimeBlockBlock::new);
		MAGENTA_BLOCK = register("magenta_block", MagentaBlockBlock::new);
		ORANGE_BLOCK = register("orange_block", OrangeBlockBlock::new);
		PINK_BLOCK = register("pink_block", PinkBlockBlock::new);
		PURPLE_BLOCK = register("purple_block", PurpleBlockBlock::new);
		RED_BLOCK = register("red_block", RedBlockBlock::new);
		YELLOW_BLOCK = register("yellow_block", YellowBlockBlock::new);

		// Each Mario block has its own class except the pipe bottom, which is a plain Block
		// copying the pipe top.
		MARIO_BRICK_BLOCK = register("mario_brick_block", MarioBrickBlockBlock::new);
		MARIO_CASTLE_BRICKS = register("mario_castle_bricks", MarioCastleBricksBlock::new);
		MARIO_CASTLE_PLATFORM = register("mario_castle_platform", MarioCastlePlatformBlock::new);
		MARIO_GREEN_STONE_BLOCK = register("mario_green_stone_block", MarioGreenStoneBlockBlock::new);
		MARIO_GROUND_BLOCK = register("mario_ground_block", MarioGroundBlockBlock::new);
		MARIO_ICE_BLOCK = register("mario_ice_block", MarioIceBlockBlock::new);
		MARIO_QUESTION_HIT = register("mario_question_hit", MarioQuestionHitBlock::new);
		MARIO_SAND_BLOCK = register("mario_sand_block", MarioSandBlockBlock::new);
		MARIO_SKY_BLOCK = register("mario_sky_block", MarioSkyBlockBlock::new);
		MARIO_UNDERGROUND_BRICK_BLOCK = register("mario_underground_brick_block", MarioUndergroundBrickBlockBlock::new);
		MARIO_UNDERGROUND_GROUND_BLOCK = register("mario_underground_ground_block", MarioUndergroundGroundBlockBlock::new);
		MARIO_UNDERGROUND_HARD_BLOCK = register("mario_underground_hard_block", MarioUndergroundHardBlockBlock::new);
		MARIO_VINES = register("mario_vines", MarioVinesBlock::new);
		MARIO_FLAG_POLE_TOP = register("mario_flag_pole_top", MarioFlagPoleTopBlock::new);
		MARIOHARDBLOCK = register("mariohardblock", MariohardblockBlock::new);
		MARIO_COIN = register("mario_coin", MarioCoinBlock::new);
		MARIO_FLAG_POLE = register("mario_flag_pole", MarioFlagPoleBlock::new);
		MARIO_PIPE_BLOCK_TOP = register("mario_pipe_block_top", MarioPipeBlockTopBlock::new);
		// Must follow MARIO_PIPE_BLOCK_TOP, whose properties it copies into a plain Block without
		// the top's class behaviour.
		MARIO_PIPE_BLOCK_BOTTOM = register("mario_pipe_block_bottom", MARIO_PIPE_BLOCK_TOP, Block::new);
		MARIO_QUESTION_MARK_BLOCK = register("mario_question_mark_block", MarioQuestionMarkBlockBlock::new);

		BISMUTH_BLOCK = register("bismuth_block", BismuthBlockBlock::new);
		ENDIUM_BLOCK = register("endium_block", EndiumBlockBlock::new);
		RUBY_BLOCK = register("ruby_block", RubyBlockBlock::new);
		SAPPHIRE_BLOCK = register("sapphire_block", SapphireBlockBlock::new);
		SILVER_BLOCK = register("silver_block", SilverBlockBlock::new);
		TIN_BLOCK = register("tin_block", TinBlockBlock::new);
		TUNGSTEN_BLOCK = register("tungsten_block", TungstenBlockBlock::new);
		REFINED_OBSIDIAN_BLOCK = register("refined_obsidian_block", RefinedObsidianBlockBlock::new);
		CLASSIC_IRON_BLOCK = register("classic_iron_block", ClassicIronBlockBlock::new);
		CLASSIC_GOLD_BLOCK = register("classic_gold_block", ClassicGoldBlockBlock::new);
		CLASSIC_DIAMOND_BLOCK = register("classic_diamond_block", ClassicDiamondBlockBlock::new);
		RAW_ENDIUM_BLOCK = register("raw_endium_block", RawEndiumBlockBlock::new);
		RAW_HEATANIUM_BLOCK = register("raw_heatanium_block", RawHeataniumBlockBlock::new);
		RAW_SILVER_BLOCK = register("raw_silver_block", RawSilverBlockBlock::new);
		RAW_TIN_BLOCK = register("raw_tin_block", RawTinBlockBlock::new);
		RAW_TUNGSTEN_BLOCK = register("raw_tungsten_block", RawTungstenBlockBlock::new);
		DURACITE = register("duracite", DuraciteBlock::new);
		TIN_FENCE = register("tin_fence", TinFenceBlock::new);
		// This infernite block and INFERNITE_ORE below are built from the Heatanium classes while
		// registering under infernite ids. The raw block above keeps the raw_heatanium id.
		INFERNITE_BLOCK = register("infernite_block", HeataniumBlockBlock::new);

		MUD_COAL_ORE = register("mud_coal_ore", MudCoalOreBlock::new);
		MUD_DIAMOND_ORE = register("mud_diamond_ore", MudDiamondOreBlock::new);
		MUD_EMERALD_ORE = register("mud_emerald_ore", MudEmeraldOreBlock::new);
		MUD_GOLD_ORE = register("mud_gold_ore", MudGoldOreBlock::new);
		TIN_ORE = register("tin_ore", TinOreBlock::new);
		TUNGSTEN_ORE = register("tungsten_ore", TungstenOreBlock::new);
		ENDIUM_ORE = register("endium_ore", EndiumOreBlock::new);
		RUBY_ORE = register("ruby_ore", RubyOreBlock::new);
		SAPPHIRE_ORE = register("sapphire_ore", SapphireOreBlock::new);
		SILVER_ORE = register("silver_ore", SilverOreBlock::new);
		BISMUTH_ORE = register("bismuth_ore", BismuthOreBlock::new);
		DEEPSLATE_TIN_ORE = register("deepslate_tin_ore", DeepslateTinOreBlock::new);
		DEEPSLATE_TUNGSTEN_ORE = register("deepslate_tungsten_ore", DeepslateTungstenOreBlock::new);
		DEEPSLATE_RUBY_ORE = register("deepslate_ruby_ore", DeepslateRubyOreBlock::new);
		DEEPSLATE_SAPPHIRE_ORE = register("deepslate_sapphire_ore", DeepslateSapphireOreBlock::new);
		DEEPSLATE_SILVER_ORE = register("deepslate_silver_ore", DeepslateSilverOreBlock::new);
		DEEPSLATE_BISMUTH_ORE = register("deepslate_bismuth_ore", DeepslateBismuthOreBlock::new);
		INFERNITE_ORE = register("infernite_ore", HeataniumOreBlock::new);

		// Each movement block has its own class, and its effect on entities lives there rather
		// than in this method.
		SPEED_BLOCK = register("speed_block", SpeedBlockBlock::new);
		SLOW_BLOCK = register("slow_block", SlowBlockBlock::new);
		JUMP_BLOCK = register("jump_block", JumpBlockBlock::new);
		SLIP_BLOCK = register("slip_block", SlipBlockBlock::new);
		BOUNCE_BLOCK = register("bounce_block", BounceBlockBlock::new);
		HYPER_SPEED_BLOCK = register("hyper_speed_block", HyperSpeedBlockBlock::new);
		HYPER_SLOW_BLOCK = register("hyper_slow_block", HyperSlowBlockBlock::new);
		HYPER_JUMP_BLOCK = register("hyper_jump_block", HyperJumpBlockBlock::new);
		HYPER_SLIP_BLOCK = register("hyper_slip_block", HyperSlipBlockBlock::new);
		HYPER_BOUNCE_BLOCK = register("hyper_bounce_block", HyperBounceBlockBlock::new);
		// Must be registered before the platform group below, ten of whose blocks copy its
		// properties.
		NOTHING_BLOCK = register("nothing_block", NothingBlockBlock::new);
		NOTHING_STAIRS = register("nothing_stairs", NothingStairsBlock::new);

		TIMER_BLOCK = register("timer_block", TimerBlockBlock::new);
		HONEYLIKE_BLOCK = register("honeylike_block", HoneylikeBlockBlock::new);
		BUBBLE_BLOCK = register("bubble_block", BubbleBlockBlock::new);
		// An anonymous Block whose stepOn hands world, position and entity straight to
		// StartBlockContact. No side or entity-type check happens here, so any filtering is up to
		// StartBlockContact. super.stepOn is not called.
		START_BLOCK = register("start_block", NOTHING_BLOCK, p -> new Block(p) {
			@Override
			public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
				StartBlockContact.execute(world, pos, entity);
			}
		});
		// CHECKPOINT_BLOCK and the plain blocks after it through MISSING_BLOCK, apart from
		// KILL_BLOCK, are bare Block instances. They copy NOTHING_BLOCK's properties and add no
		// behaviour in this class.
		CHECKPOINT_BLOCK = register("checkpoint_block", NOTHING_BLOCK, Block::new);
		END_BLOCK = register("end_block", NOTHING_BLOCK, Block::new);
		// Unlike START_BLOCK, this acts only for ServerPlayer instances. Client-side calls and
		// non-player entities such as mobs or dropped items do nothing.
		KILL_BLOCK = register("kill_block", NOTHING_BLOCK, p -> new Block(p) {
			@Override
			public void stepOn(Level world, BlockPos pos, BlockState blockstate, Entity entity) {
				if (entity instanceof ServerPlayer player)
					KillBlockContact.execute(player);
			}
		});
		HURT_BLOCK = register("hurt_block", NOTHING_BLOCK, Block::new);
		HYPER_HURT_BLOCK = register("hyper_hurt_block", NOTHING_BLOCK, Block::new);
		LEVITATION_BLOCK = register("levitation_block", NOTHING_BLOCK, Block::new);
		HYPER_LEVITATION_BLOCK = register("hyper_levitation_block", NOTHING_BLOCK, Block::new);
		CRUMBLING_BLOCK = register("crumbling_block", NOTHING_BLOCK, Block::new);
		FAKE_BLOCK = register("fake_block", NOTHING_BLOCK, Block::new);
		LUCKY_BLOCK = register("lucky_block", NOTHING_BLOCK, Block::new);
		MISSING_BLOCK = register("missing_block", NOTHING_BLOCK, Block::new);

		// Each granite and marble variant has its own class. Nothing in this group copies another
		// block's properties, so the order within it is free.
		BLUE_PEARL_GRANITE = register("blue_pearl_granite", BluePearlGraniteBlock::new);
		BLUE_PEARL_GRANITE_BUTTON = register("blue_pearl_granite_button", BluePearlGraniteButtonBlock::new);
		BLUE_PEARL_GRANITE_PRESSURE_PLATE = register("blue_pearl_granite_pressure_plate", BluePearlGranitePressurePlateBlock::new);
		BLUE_PEARL_GRANITE_SLAB = register("blue_pearl_granite_slab", BluePearlGraniteSlabBlock::new);
		BLUE_PEARL_GRANITE_STAIRS = register("blue_pearl_granite_stairs", BluePearlGraniteStairsBlock::new);
		BLUE_PEARL_GRANITE_WALL = register("blue_pearl_granite_wall", BluePearlGraniteWallBlock::new);
		POLISHED_BLUE_PEARL_GRANITE = register("polished_blue_pearl_granite", PolishedBluePearlGraniteBlock::new);
		POLISHED_BLUE_PEARL_GRANITE_BUTTON = register("polished_blue_pearl_granite_button", PolishedBluePearlGraniteButtonBlock::new);
		POLISHED_BLUE_PEARL_GRANITE_PRESSURE_PLATE = register("polished_blue_pearl_granite_pressure_plate", PolishedBluePearlGranitePressurePlateBlock::new);
		POLISHED_BLUE_PEARL_GRANITE_SLAB = register("polished_blue_pearl_granite_slab", PolishedBluePearlGraniteSlabBlock::new);
		POLISHED_BLUE_PEARL_GRANITE_STAIRS = register("polished_blue_pearl_granite_stairs", PolishedBluePearlGraniteStairsBlock::new);
		POLISHED_BLUE_PEARL_GRANITE_WALL = register("polished_blue_pearl_granite_wall", PolishedBluePearlGraniteWallBlock::new);
		MARBLE = register("marble", MarbleBlock::new);
		MARBLE_BUTTON = register("marble_button", MarbleButtonBlock::new);
		MARBLE_PRESSURE_PLATE = register("marble_pressure_plate", MarblePressurePlateBlock::new);
		MARBLE_SLAB = register("marble_slab", MarbleSlabBlock::new);
		MARBLE_STAIRS = register("marble_stairs", MarbleStairsBlock::new);
		MARBLE_WALL = register("marble_wall", MarbleWallBlock::new);
		LIMESTONE = register("limestone", LimestoneBlock::new);
		COBBLED_LIMESTONE = register("cobbled_limestone", CobbledLimestoneBlock::new);

		// Registered regardless of config. FeaturePolicy.material checks expandium:black_sand
		// against a config key, but registration here does not consult it.
		BLACK_SAND = register("black_sand", BlackSandBlock::new);
		CHECKERED_TILE = register("checkered_tile", CheckeredTileBlock::new);
		CHOCOLATE_BLOCK = register("chocolate_block", ChocolateBlockBlock::new);
		FIERY_BLOCK = register("fiery_block", FieryBlockBlock::new);
		REINFORCED_GLASS = register("reinforced_glass", ReinforcedGlassBlock::new);
		SALT_BLOCK = register("salt_block", SaltBlockBlock::new);
		BLUEBELL = register("bluebell", BluebellBlock::new);
		LAVENDER = register("lavender", LavenderBlock::new);
		MARIGOLD = register("marigold", MarigoldBlock::new);
		// Built from fresh properties with wood sound and strength 1, which sets both hardness and
		// blast resistance to 1.
		COCONUT_BLOCK = register("coconut_block", p -> new Block(p.sound(SoundType.WOOD).strength(1f)));

		// Most classic blocks have their own classes. The log, chest and water are built here
		// instead, the log and chest from copies of CLASSIC_OAK_PLANKS, so the planks must come
		// before them.
		CLASSIC_STONE_BLOCK = register("classic_stone_block", ClassicStoneBlockBlock::new);
		CLASSIC_COBBLESTONE = register("classic_cobblestone", ClassicCobblestoneBlock::new);
		CLASSIC_COBBLESTONE_STAIRS = register("classic_cobblestone_stairs", ClassicCobblestoneStairsBlock::new);
		CLASSIC_GRASS_BLOCK = register("classic_grass_block", ClassicGrassBlockBlock::new);
		CLASSIC_DIRT_BLOCK = register("classic_dirt_block", ClassicDirtBlockBlock::new);
		CLASSIC_SAND = register("classic_sand", ClassicSandBlock::new);
		CLASSIC_GRAVEL = register("classic_gravel", ClassicGravelBlock::new);
		CLASSIC_COAL_ORE = register("classic_coal_ore", ClassicCoalOreBlock::new);
		CLASSIC_IRON_ORE = register("classic_iron_ore", ClassicIronOreBlock::new);
		CLASSIC_GOLD_ORE = register("classic_gold_ore", ClassicGoldOreBlock::new);
		CLASSIC_DIAMOND_ORE = register("classic_diamond_ore", ClassicDiamondOreBlock::new);
		CLASSIC_OAK_PLANKS = register("classic_oak_planks", ClassicOakPlanksBlock::new);
		// RotatedPillarBlock gives the log an axis state, so it can be placed along any of the
		// three axes while keeping the planks' other properties.
		CLASSIC_OAK_LOG = register("classic_oak_log", CLASSIC_OAK_PLANKS, RotatedPillarBlock::new);
		CLASSIC_OAK_LEAVES = register("classic_oak_leaves", ClassicOakLeavesBlock::new);
		CLASSIC_SAPLING = register("classic_sapling", ClassicSaplingBlock::new);
		CLASSIC_DANDELION = register("classic_dandelion", ClassicDandelionBlock::new);
		CLASSIC_ROSE = register("classic_rose", ClassicRoseBlock::new);
		CLASSIC_CRAFTING_TABLE = register("classic_crafting_table", ClassicCraftingTableBlock::new);
		// The block-entity type is supplied through a lambda, so
		// ExpandiumModBlockEntities.CLASSIC_CHEST is read when the chest needs it, not while this
		// line runs. The open and close sounds are looked up by id in the built-in sound registry.
		// Strength 2.5 overrides the hardness and resistance copied from the planks.
		CLASSIC_CHEST = register("classic_chest", CLASSIC_OAK_PLANKS, p -> new ChestBlock(() -> ExpandiumModBlockEntities.CLASSIC_CHEST,
				BuiltInRegistries.SOUND_EVENT.getValue(Identifier.withDefaultNamespace("block.chest.open")),
				BuiltInRegistries.SOUND_EVENT.getValue(Identifier.withDefaultNamespace("block.chest.close")), p.strength(2.5f)) {});
		CLASSIC_DOOR = register("classic_door", ClassicDoorBlock::new);
		CLASSIC_SIGN = register("classic_sign", ClassicSignBlock::new);
		CLASSIC_WALL_SIGN = register("classic_wall_sign", ClassicWallSignBlock::new);
		CLASSIC_WOOL = register("classic_wool", ClassicWoolBlock::new);
		CLASSIC_GLASS = register("classic_glass", ClassicGlassBlock::new);
		// Copies vanilla water's properties and wraps ExpandiumModFluids.CLASSIC_WATER in a
		// LiquidBlock. That field is read when this line builds the block, so it must already hold
		// the fluid. ClassicWaterFluid.createLegacyBlock turns fluid states back into this block
		// with a LEVEL value.
		CLASSIC_WATER = register("classic_water", Blocks.WATER, p -> new LiquidBlock(ExpandiumModFluids.CLASSIC_WATER, p));
		CLASSIC_WORLD_PORTAL = register("classic_world_portal", ClassicWorldPortalBlock::new);

		// The scorched log and wood below copy these planks, so the planks go first.
		SCORCHED_PLANKS = register("scorched_planks", ScorchedPlanksBlock::new);
		// RotatedPillarBlock adds an axis state on top of the copied plank properties. Scorched
		// blocks are not in the wood list at the end of load(), so this method gives them no fire
		// odds and no stripping pair.
		SCORCHED_LOG = register("scorched_log", SCORCHED_PLANKS, RotatedPillarBlock::new);
		SCORCHED_WOOD = register("scorched_wood", SCORCHED_PLANKS, RotatedPillarBlock::new);
		// leaves() gives every leaf block in this class the same oak-leaf properties and the same
		// particle settings.
		SCORCHED_LEAVES = leaves("scorched_leaves");
		SCORCHED_STAIRS = register("scorched_stairs", ScorchedStairsBlock::new);
		SCORCHED_SLAB = register("scorched_slab", ScorchedSlabBlock::new);
		SCORCHED_FENCE = register("scorched_fence", ScorchedFenceBlock::new);
		SCORCHED_FENCE_GATE = register("scorched_fence_gate", ScorchedFenceGateBlock::new);
		SCORCHED_BUTTON = register("scorched_button", ScorchedButtonBlock::new);
		SCORCHED_PRESSURE_PLATE = register("scorched_pressure_plate", ScorchedPressurePlateBlock::new);

		// Heat stages from warmstone to corestone: each field takes the class whose heat profile and strength fit its stage
		WARMSTONE = register("warmstone", WarmstoneBlock::new);
		HOTSTONE = register("hotstone", HotstoneBlock::new);
		SCORCHSTONE = register("scorchstone", ScorchstoneBlock::new);
		// From here on, class names differ from field names. BURNSTONE is built from
		// InfernostoneBlock, INFERNOSTONE from CorestoneBlock, LAVASTONE from InnerstoneBlock,
		// OUTERSTONE from HardstoneBlock and CORESTONE from CorestoneeBlock. The cobbled forms
		// below pair the same way, so keep both lists in step when adding or moving a stage.
		BURNSTONE = register("burnstone", InfernostoneBlock::new);
		INFERNOSTONE = register("infernostone", CorestoneBlock::new);
		LAVASTONE = register("lavastone", InnerstoneBlock::new);
		OUTERSTONE = register("outerstone", HardstoneBlock::new);
		CORESTONE = register("corestone", CorestoneeBlock::new);
		COBBLED_WARMSTONE = register("cobbled_warmstone", CobbledWarmstoneBlock::new);
		COBBLED_HOTSTONE = register("cobbled_hotstone", CobbledHotstoneBlock::new);
		COBBLED_SCORCHSTONE = register("cobbled_scorchstone", CobbledScorchstoneBlock::new);
		COBBLED_BURNSTONE = register("cobbled_burnstone", CobbledInfernostoneBlock::new);
		COBBLED_INFERNOSTONE = register("cobbled_infernostone", CobbledCorestoneBlock::new);
		COBBLED_LAVASTONE = register("cobbled_lavastone", CobbledInnerstoneBlock::new);
		COBBLED_OUTERSTONE = register("cobbled_outerstone", CobbledHardstoneBlock::new);
		COBBLED_CORESTONE = register("cobbled_corestone", CobbledCorestoneeBlock::new);
		// ASH and WARM_ASH are two separate registry entries built from the same WarmAshBlock
		// class, so they differ by id but share that class's behaviour.
		ASH = register("ash", WarmAshBlock::new);
		WARM_ASH = register("warm_ash", WarmAshBlock::new);
		HOT_ASH = register("hot_ash", HotAshBlock::new);
		SCORCHING_ASH = register("scorching_ash", ScorchingAshBlock::new);
		MELTING_ASH = register("melting_ash", MeltingAshBlock::new);

		// Planks without their own class copy vanilla oak planks. This set's log, wood, stripped
		// log and stairs then copy these planks in turn, so a change to the planks' properties
		// reaches all of them.
		WHITE_OAK_PLANKS = register("white_oak_planks", Blocks.OAK_PLANKS, Block::new);
		WHITE_OAK_LOG = register("white_oak_log", WHITE_OAK_PLANKS, RotatedPillarBlock::new);
		WHITE_OAK_WOOD = register("white_oak_wood", WHITE_OAK_PLANKS, RotatedPillarBlock::new);
		STRIPPED_WHITE_OAK_LOG = register("stripped_white_oak_log", WHITE_OAK_PLANKS, RotatedPillarBlock::new);
		WHITE_OAK_LEAVES = leaves("white_oak_leaves");
		// stairs() uses the planks both as the property source and as the base state, so it must
		// come after the planks.
		WHITE_OAK_STAIRS = stairs("white_oak_stairs", WHITE_OAK_PLANKS);
		// Slabs without their own class copy vanilla oak slab properties directly, not this set's
		// planks.
		WHITE_OAK_SLAB = register("white_oak_slab", Blocks.OAK_SLAB, SlabBlock::new);
		WHITE_OAK_FENCE = register("white_oak_fence", WhiteOakFenceBlock::new);
		WHITE_OAK_FENCE_GATE = register("white_oak_fence_gate", WhiteOakFenceGateBlock::new);
		WHITE_OAK_DOOR = register("white_oak_door", WhiteOakDoorBlock::new);
		WHITE_OAK_TRAPDOOR = register("white_oak_trapdoor", WhiteOakTrapdoorBlock::new);
		WHITE_OAK_BUTTON = register("white_oak_button", WhiteOakButtonBlock::new);
		WHITE_OAK_PRESSURE_PLATE = register("white_oak_pressure_plate", WhiteOakPressurePlateBlock::new);
		WHITE_OAK_SIGN = register("white_oak_sign", WhiteOakSignBlock::new);
		WHITE_OAK_WALL_SIGN = register("white_oak_wall_sign", WhiteOakWallSignBlock::new);
		WHITE_OAK_SAPLING = register("white_oak_sapling", WhiteOakSaplingBlock::new);

		// Palm planks have their own class, but the palm log, wood and stairs still copy them, so
		// those pick up whatever properties PalmPlanksBlock sets.
		PALM_PLANKS = register("palm_planks", PalmPlanksBlock::new);
		PALM_LOG = register("palm_log", PALM_PLANKS, RotatedPillarBlock::new);
		PALM_WOOD = register("palm_wood", PALM_PLANKS, RotatedPillarBlock::new);
		// Palm's stripped log and wood have their own classes instead of copying the planks.
		STRIPPED_PALM_LOG = register("stripped_palm_log", StrippedPalmLogBlock::new);
		STRIPPED_PALM_WOOD = register("stripped_palm_wood", StrippedPalmWoodBlock::new);
		PALM_LEAVES = leaves("palm_leaves");
		PALM_STAIRS = stairs("palm_stairs", PALM_PLANKS);
		PALM_SLAB = register("palm_slab", PalmSlabBlock::new);
		PALM_FENCE = register("palm_fence", PalmFenceBlock::new);
		PALM_FENCE_GATE = register("palm_fence_gate", PalmFenceGateBlock::new);
		PALM_DOOR = register("palm_door", PalmDoorBlock::new);
		PALM_TRAPDOOR = register("palm_trapdoor", PalmTrapdoorBlock::new);
		PALM_BUTTON = register("palm_button", PalmButtonBlock::new);
		PALM_PRESSURE_PLATE = register("palm_pressure_plate", PalmPressurePlateBlock::new);
		PALM_SIGN = register("palm_sign", PalmSignBlock::new);
		PALM_WALL_SIGN = register("palm_wall_sign", PalmWallSignBlock::new);
		PALM_SAPLING = register("palm_sapling", PalmSaplingBlock::new);

		MAHOGANY_PLANKS = register("mahogany_planks", Blocks.OAK_PLANKS, Block::new);
		MAHOGANY_LOG = register("mahogany_log", MAHOGANY_PLANKS, RotatedPillarBlock::new);
		MAHOGANY_WOOD = register("mahogany_wood", MAHOGANY_PLANKS, RotatedPillarBlock::new);
		STRIPPED_MAHOGANY_LOG = register("stripped_mahogany_log", MAHOGANY_PLANKS, RotatedPillarBlock::new);
		STRIPPED_MAHOGANY_WOOD = register("stripped_mahogany_wood", MAHOGANY_PLANKS, RotatedPillarBlock::new);
		MAHOGANY_LEAVES = leaves("mahogany_leaves");
		MAHOGANY_STAIRS = stairs("mahogany_stairs", MAHOGANY_PLANKS);
		MAHOGANY_SLAB = register("mahogany_slab", Blocks.OAK_SLAB, SlabBlock::new);
		MAHOGANY_FENCE = register("mahogany_fence", MahoganyFenceBlock::new);
		MAHOGANY_FENCE_GATE = register("mahogany_fence_gate", MahoganyFenceGateBlock::new);
		MAHOGANY_DOOR = register("mahogany_door", MahoganyDoorBlock::new);
		MAHOGANY_TRAPDOOR = register("mahogany_trapdoor", MahoganyTrapdoorBlock::new);
		MAHOGANY_BUTTON = register("mahogany_button", MahoganyButtonBlock::new);
		MAHOGANY_PRESSURE_PLATE = register("mahogany_pressure_plate", MahoganyPressurePlateBlock::new);
		MAHOGANY_SIGN = register("mahogany_sign", MahoganySignBlock::new);
		MAHOGANY_WALL_SIGN = register("mahogany_wall_sign", MahoganyWallSignBlock::new);
		MAHOGANY_SAPLING = register("mahogany_sapling", MahoganySaplingBlock::new);

		// As with palm, the redwood planks have their own class, and the log, wood, stripped log
		// and stairs copy them.
		REDWOOD_PLANKS = register("redwood_planks", RedwoodPlanksBlock::new);
		REDWOOD_LOG = register("redwood_log", REDWOOD_PLANKS, RotatedPillarBlock::new);
		REDWOOD_WOOD = register("redwood_wood", REDWOOD_PLANKS, RotatedPillarBlock::new);
		STRIPPED_REDWOOD_LOG = register("stripped_redwood_log", REDWOOD_PLANKS, RotatedPillarBlock::new);
		REDWOOD_LEAVES = leaves("redwood_leaves");
		REDWOOD_STAIRS = stairs("redwood_stairs", REDWOOD_PLANKS);
		REDWOOD_SLAB = register("redwood_slab", RedwoodSlabBlock::new);
		REDWOOD_FENCE = register("redwood_fence", RedwoodFenceBlock::new);
		// Built inline on fresh properties: wood sound, hardness 2.2, blast resistance 3.3,
		// burnable by lava, bass note-block instrument and forceSolidOn. WoodType.OAK supplies the
		// gate's oak open and close sounds.
		REDWOOD_FENCE_GATE = register("redwood_fence_gate", p -> new FenceGateBlock(WoodType.OAK, p.sound(SoundType.WOOD).strength(2.2f, 3.3f)
				.ignitedByLava().instrument(NoteBlockInstrument.BASS).forceSolidOn()));
		REDWOOD_DOOR = register("redwood_door", RedwoodDoorBlock::new);
		REDWOOD_TRAPDOOR = register("redwood_trapdoor", RedwoodTrapdoorBlock::new);
		REDWOOD_BUTTON = register("redwood_button", RedwoodButtonBlock::new);
		// Same properties as the fence gate above. BlockSetType.OAK sets the plate's sounds and
		// which entities can press it.
		REDWOOD_PRESSURE_PLATE = register("redwood_pressure_plate", p -> new PressurePlateBlock(BlockSetType.OAK, p.sound(SoundType.WOOD).strength(2.2f, 3.3f)
				.ignitedByLava().instrument(NoteBlockInstrument.BASS).forceSolidOn()) {});
		REDWOOD_SIGN = register("redwood_sign", RedwoodSignBlock::new);
		REDWOOD_WALL_SIGN = register("redwood_wall_sign", RedwoodWallSignBlock::new);
		REDWOOD_SAPLING = register("redwood_sapling", RedwoodSaplingBlock::new);

		BAOBAB_PLANKS = register("baobab_planks", Blocks.OAK_PLANKS, Block::new);
		BAOBAB_LOG = register("baobab_log", BAOBAB_PLANKS, RotatedPillarBlock::new);
		BAOBAB_WOOD = register("baobab_wood", BAOBAB_PLANKS, RotatedPillarBlock::new);
		STRIPPED_BAOBAB_LOG = register("stripped_baobab_log", BAOBAB_PLANKS, RotatedPillarBlock::new);
		BAOBAB_LEAVES = leaves("baobab_leaves");
		BAOBAB_STAIRS = stairs("baobab_stairs", BAOBAB_PLANKS);
		BAOBAB_SLAB = register("baobab_slab", Blocks.OAK_SLAB, SlabBlock::new);
		BAOBAB_FENCE = register("baobab_fence", BaobabFenceBlock::new);
		BAOBAB_FENCE_GATE = register("baobab_fence_gate", BaobabFenceGateBlock::new);
		BAOBAB_DOOR = register("baobab_door", BaobabDoorBlock::new);
		BAOBAB_BUTTON = register("baobab_button", BaobabButtonBlock::new);
		BAOBAB_PRESSURE_PLATE = register("baobab_pressure_plate", BaobabPressurePlateBlock::new);
		BAOBAB_SIGN = register("baobab_sign", BaobabSignBlock::new);
		BAOBAB_WALL_SIGN = register("baobab_wall_sign", BaobabWallSignBlock::new);
		BAOBAB_SAPLING = register("baobab_sapling", BaobabSaplingBlock::new);

		MAPLE_PLANKS = register("maple_planks", Blocks.OAK_PLANKS, Block::new);
		MAPLE_LOG = register("maple_log", MAPLE_PLANKS, RotatedPillarBlock::new);
		MAPLE_WOOD = register("maple_wood", MAPLE_PLANKS, RotatedPillarBlock::new);
		STRIPPED_MAPLE_LOG = register("stripped_maple_log", MAPLE_PLANKS, RotatedPillarBlock::new);
		// When the held item leaves the click to the block, this passes the block's integer
		// coordinates and the player to SappyStrippedMapleLogInteraction. It reports SUCCESS every
		// time, whatever that call did. No side check happens here.
		SAPPY_STRIPPED_MAPLE_LOG = register("sappy_stripped_maple_log", MAPLE_PLANKS, p -> new RotatedPillarBlock(p) {
			@Override
			protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
				SappyStrippedMapleLogInteraction.execute(level, pos.getX(), pos.getY(), pos.getZ(), player);
				return InteractionResult.SUCCESS;
			}
		});
		STRIPPED_MAPLE_WOOD = register("stripped_maple_wood", MAPLE_PLANKS, RotatedPillarBlock::new);
		MAPLE_LEAVES = leaves("maple_leaves");
		MAPLE_STAIRS = stairs("maple_stairs", MAPLE_PLANKS);
		MAPLE_SLAB = register("maple_slab", Blocks.OAK_SLAB, SlabBlock::new);
		MAPLE_FENCE = register("maple_fence", MapleFenceBlock::new);
		MAPLE_FENCE_GATE = register("maple_fence_gate", MapleFenceGateBlock::new);
		MAPLE_DOOR = register("maple_door", MapleDoorBlock::new);
		MAPLE_TRAPDOOR = register("maple_trapdoor", MapleTrapdoorBlock::new);
		MAPLE_BUTTON = register("maple_button", MapleButtonBlock::new);
		MAPLE_PRESSURE_PLATE = register("maple_pressure_plate", MaplePressurePlateBlock::new);
		MAPLE_SIGN = register("maple_sign", MapleSignBlock::new);
		MAPLE_WALL_SIGN = register("maple_wall_sign", MapleWallSignBlock::new);
		MAPLE_SAPLING = register("maple_sapling", MapleSaplingBlock::new);

		// The ebony log, wood, stripped log and stairs copy EbonyPlanksBlock's properties, so the
		// planks must be assigned first.
		EBONY_PLANKS = register("ebony_planks", EbonyPlanksBlock::new);
		EBONY_LOG = register("ebony_log", EBONY_PLANKS, RotatedPillarBlock::new);
		EBONY_WOOD = register("ebony_wood", EBONY_PLANKS, RotatedPillarBlock::new);
		STRIPPED_EBONY_LOG = register("stripped_ebony_log", EBONY_PLANKS, RotatedPillarBlock::new);
		EBONY_LEAVES = leaves("ebony_leaves");
		EBONY_STAIRS = stairs("ebony_stairs", EBONY_PLANKS);
		EBONY_SLAB = register("ebony_slab", EbonySlabBlock::new);
		EBONY_FENCE = register("ebony_fence", EbonyFenceBlock::new);
		EBONY_FENCE_GATE = register("ebony_fence_gate", EbonyFenceGateBlock::new);
		EBONY_DOOR = register("ebony_door", EbonyDoorBlock::new);
		EBONY_TRAPDOOR = register("ebony_trapdoor", EbonyTrapdoorBlock::new);
		EBONY_BUTTON = register("ebony_button", EbonyButtonBlock::new);
		EBONY_PRESSURE_PLATE = register("ebony_pressure_plate", EbonyPressurePlateBlock::new);
		EBONY_SIGN = register("ebony_sign", EbonySignBlock::new);
		EBONY_WALL_SIGN = register("ebony_wall_sign", EbonyWallSignBlock::new);
		EBONY_SAPLING = register("ebony_sapling", EbonySaplingBlock::new);

		JACARANDA_PLANKS = register("jacaranda_planks", Blocks.OAK_PLANKS, Block::new);
		JACARANDA_LOG = register("jacaranda_log", JACARANDA_PLANKS, RotatedPillarBlock::new);
		JACARANDA_WOOD = register("jacaranda_wood", JACARANDA_PLANKS, RotatedPillarBlock::new);
		STRIPPED_JACARANDA_LOG = register("stripped_jacaranda_log", JACARANDA_PLANKS, RotatedPillarBlock::new);
		JACARANDA_LEAVES = leaves("jacaranda_leaves");
		JACARANDA_STAIRS = stairs("jacaranda_stairs", JACARANDA_PLANKS);
		JACARANDA_SLAB = register("jacaranda_slab", Blocks.OAK_SLAB, SlabBlock::new);
		JACARANDA_FENCE = register("jacaranda_fence", JacarandaFenceBlock::new);
		JACARANDA_FENCE_GATE = register("jacaranda_fence_gate", JacarandaFenceGateBlock::new);
		JACARANDA_DOOR = register("jacaranda_door", JacarandaDoorBlock::new);
		JACARANDA_TRAPDOOR = register("jacaranda_trapdoor", JacarandaTrapdoorBlock::new);
		JACARANDA_BUTTON = register("jacaranda_button", JacarandaButtonBlock::new);
		JACARANDA_PRESSURE_PLATE = register("jacaranda_pressure_plate", JacarandaPressurePlateBlock::new);
		JACARANDA_SIGN = register("jacaranda_sign", JacarandaSignBlock::new);
		JACARANDA_WALL_SIGN = register("jacaranda_wall_sign", JacarandaWallSignBlock::new);
		JACARANDA_SAPLING = register("jacaranda_sapling", JacarandaSaplingBlock::new);

		PINE_PLANKS = register("pine_planks", Blocks.OAK_PLANKS, Block::new);
		PINE_LOG = register("pine_log", PINE_PLANKS, RotatedPillarBlock::new);
		PINE_WOOD = register("pine_wood", PINE_PLANKS, RotatedPillarBlock::new);
		STRIPPED_PINE_LOG = register("stripped_pine_log", PINE_PLANKS, RotatedPillarBlock::new);
		PINE_LEAVES = leaves("pine_leaves");
		PINE_STAIRS = stairs("pine_stairs", PINE_PLANKS);
		PINE_SLAB = register("pine_slab", Blocks.OAK_SLAB, SlabBlock::new);
		PINE_FENCE = register("pine_fence", PineFenceBlock::new);
		PINE_FENCE_GATE = register("pine_fence_gate", PineFenceGateBlock::new);
		PINE_DOOR = register("pine_door", PineDoorBlock::new);
		PINE_TRAPDOOR = register("pine_trapdoor", PineTrapdoorBlock::new);
		PINE_BUTTON = register("pine_button", PineButtonBlock::new);
		PINE_PRESSURE_PLATE = register("pine_pressure_plate", PinePressurePlateBlock::new);
		PINE_SIGN = register("pine_sign", PineSignBlock::new);
		PINE_WALL_SIGN = register("pine_wall_sign", PineWallSignBlock::new);
		PINE_SAPLING = register("pine_sapling", PineSaplingBlock::new);

		// Each pair maps a block to the form an axe turns it into. Fabric requires both blocks to
		// carry the axis property, which the RotatedPillarBlock forms here provide. Blocks not
		// listed, such as PALM_LOG or MAPLE_LOG, get no pairing from this method.
		StrippableBlockRegistry.register(WHITE_OAK_LOG, STRIPPED_WHITE_OAK_LOG);
		StrippableBlockRegistry.register(MAHOGANY_LOG, STRIPPED_MAHOGANY_LOG);
		StrippableBlockRegistry.register(MAHOGANY_WOOD, STRIPPED_MAHOGANY_WOOD);
		StrippableBlockRegistry.register(REDWOOD_LOG, STRIPPED_REDWOOD_LOG);
		StrippableBlockRegistry.register(BAOBAB_LOG, STRIPPED_BAOBAB_LOG);
		StrippableBlockRegistry.register(MAPLE_WOOD, STRIPPED_MAPLE_WOOD);
		StrippableBlockRegistry.register(EBONY_LOG, STRIPPED_EBONY_LOG);
		StrippableBlockRegistry.register(JACARANDA_LOG, STRIPPED_JACARANDA_LOG);
		StrippableBlockRegistry.register(PINE_LOG, STRIPPED_PINE_LOG);

		// Logs and wood spread fire slower than the processed blocks, as the other wood sets
		for (String wood : List.of("white_oak", "palm", "mahogany", "redwood", "baobab", "maple", "ebony", "jacaranda", "pine"))
			BLOCKS.forEach((name, block) -> {
				// A block belongs to a wood set when its name starts with the set name plus an
				// underscore or contains it between underscores; stripped_maple_wood matches
				// through _maple_. Leaves get 30 burn and 60 spread, and saplings 60 and 100.
				// Every other match gets 5 burn, with spread 5 when the name ends in log or wood
				// and 20 otherwise. So white_oak_planks gets 5/20, pine_log 5/5,
				// sappy_stripped_maple_log 5/5 and palm_sign 5/20. Leaves are tested before
				// saplings, and the outer loop rescans the whole map once per wood.
				if (name.startsWith(wood + "_") || name.contains("_" + wood + "_"))
					FlammableBlockRegistry.getDefaultInstance().add(block, name.endsWith("leaves") ? 30 : name.endsWith("sapling") ? 60 : 5,
							name.endsWith("leaves") ? 60 : name.endsWith("sapling") ? 100 : name.endsWith("log") || name.endsWith("wood") ? 5 : 20);
			});
	}

	/**
	 * Starts from Properties.of() defaults. Every setting the block ends up with comes from what
	 * its factory or class adds, such as the coconut block's wood sound and strength.
	 */
	private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory) {
		return register(name, BlockBehaviour.Properties.of(), factory);
	}

	/**
	 * Starts from a full copy of another block's properties. The factory may still override single
	 * settings, as the classic chest does with strength 2.5 and the coconut-style calls do with
	 * sound.
	 */
	private static Block register(String name, Block copy, Function<BlockBehaviour.Properties, Block> factory) {
		return register(name, BlockBehaviour.Properties.ofFullCopy(copy), factory);
	}

	/**
	 * Blocks.register builds the block from the factory and properties under the key
	 * expandium:name and adds it to the block registry. The result is also stored in BLOCKS under
	 * the bare name, so the flammability pass can match it by name.
	 */
	private static Block register(String name, BlockBehaviour.Properties properties, Function<BlockBehaviour.Properties, Block> factory) {
		Block block = Blocks.register(ResourceKey.create(Registries.BLOCK, Identifier.fromNamespaceAndPath("expandium", name)), factory, properties);
		BLOCKS.put(name, block);
		return block;
	}

	/**
	 * The planks serve as the source of the copied properties and as the base state handed to
	 * StairBlock. For example, stairs("pine_stairs", PINE_PLANKS) copies PINE_PLANKS and uses its
	 * default state.
	 */
	private static Block stairs(String name, Block planks) {
		return register(name, planks, p -> new StairBlock(planks.defaultBlockState(), p) {});
	}

	/**
	 * Every leaf block copies vanilla oak leaves and is built as an UntintedParticleLeavesBlock
	 * with the same 0.01 value and the same TINTED_LEAVES particle colour constant. Changing
	 * either here changes the leaves of every wood set at once.
	 */
	private static Block leaves(String name) {
		return register(name, Blocks.OAK_LEAVES, p -> new UntintedParticleLeavesBlock(0.01f, ColorParticleOption.create(ParticleTypes.TINTED_LEAVES, 0xFF436849), p));
	}
}
