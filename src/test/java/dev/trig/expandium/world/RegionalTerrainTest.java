/*
 * Checks the regional biome layer, volcano sites, the custom density functions and the
 * surface-rule adapter, outside normal world generation. A private MappedRegistry holds biomes
 * with empty generation settings, registered once in start for every name in
 * RegionalBiomeSource.NAMES. Each RegionalBiomeSource wraps a FixedBiomeSource, so the test
 * chooses the base biome. One Session, opened before all tests and closed after them, supplies the
 * mod's blocks, the dimension types and a chunk to shape.
 */
package dev.trig.expandium.world;

import static org.junit.jupiter.api.Assertions.*;

import dev.trig.expandium.Session;
import dev.trig.expandium.init.ExpandiumModBiomes;
import dev.trig.expandium.world.terrain.DrainageDensity;
import dev.trig.expandium.world.terrain.ExpandiumSurface;
import dev.trig.expandium.world.terrain.TerrainDensity;
import dev.trig.expandium.world.volcano.VolcanoTerrain;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.QuartPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.Climate;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.DensityFunction;
import net.minecraft.world.level.levelgen.DensityFunctions;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.SurfaceRules;

class RegionalTerrainTest {
	/**
	 * A fixed seed so that picks and volcano sites repeat from run to run.
	 */
	static final long SEED = 12345L;
	static final MappedRegistry<Biome> BIOMES = new MappedRegistry<>(Registries.BIOME);
	/**
	 * Every climate noise is a constant, so the sampler gives the same climate at every position.
	 */
	static final Climate.Sampler SAMPLER = new Climate.Sampler(DensityFunctions.constant(0), DensityFunctions.constant(.5),
		DensityFunctions.constant(0), DensityFunctions.constant(.5), DensityFunctions.constant(0), DensityFunctions.constant(0));
	/**
	 * Static because the BeforeAll and AfterAll methods are static; all tests share it.
	 */
	static Session session;

	@BeforeAll
	static void start() {
		session = new Session(); // the mod's blocks and the server's biome list
		// Vanilla desert keeps its minecraft id; every other name is registered under expandium.
		for (String name : RegionalBiomeSource.NAMES) biome(name.equals("desert") ? "minecraft:desert" : "expandium:" + name);
	}

	@AfterAll
	static void stop() {
		session.close();
	}

	static Holder<Biome> biome(String id) {
		// Returns the holder already registered under the id, or registers a new empty biome.
		// Asking twice for the same id gives the same holder.
		return BIOMES.get(Identifier.parse(id)).map(h -> (Holder<Biome>) h)
			.orElseGet(() -> Registry.registerForHolder(BIOMES, Identifier.parse(id), new Biome(BiomeGenerationSettings.EMPTY)));
	}

	static RegionalBiomeSource source(String base) {
		// resolve turns the registry into the list the source needs; the empty list in the last
		// assertion of the first test makes the constructor throw IllegalArgumentException.
		return new RegionalBiomeSource(new FixedBiomeSource(biome(base)), SEED, RegionalBiomeSource.resolve(BIOMES));
	}

	/** The biomes the source picks at block positions 700 apart over a 28 km square. */
	static Set<String> picks(RegionalBiomeSource source) {
		Set<String> ids = new HashSet<>();
		// Biome cells are 4 blocks wide, so QuartPos.fromBlock(700) is 175, and quart y 16 is
		// block y 64; the 40 by 40 loops take 1600 samples.
		for (int x = -20; x < 20; x++) for (int z = -20; z < 20; z++)
			ids.add(source.getNoiseBiome(QuartPos.fromBlock(x * 700), 16, QuartPos.fromBlock(z * 700), SAMPLER).unwrapKey().orElseThrow().identifier().toString());
		return ids;
	}

	static VolcanoTerrain.Site firstVolcano(RegionalBiomeSource source) {
		// Scans the same grid, x then z, and returns the first non-null site, or null when none is
		// found.
		for (int x = -20; x < 20; x++) for (int z = -20; z < 20; z++) {
			VolcanoTerrain.Site site = source.volcanoAt(x * 700, z * 700, SAMPLER);
			if (site != null) return site;
		}
		return null;
	}

	@Test
	void regionalBiomesReplaceTheirVanillaFamilies() {
		// A beach base yields only itself and the driftwood beach.
		assertEquals(Set.of("minecraft:beach", "expandium:driftwood_beach"), picks(source("minecraft:beach")));
		Set<String> desert = picks(source("minecraft:desert"));
		// The desert picks must include these four and may add only volcanic barrens.
		assertTrue(desert.containsAll(Set.of("minecraft:desert", "expandium:palm_tree_desert", "expandium:black_desert", "expandium:volcanic_highlands")), desert.toString());
		assertTrue(Set.of("minecraft:desert", "expandium:palm_tree_desert", "expandium:black_desert", "expandium:volcanic_highlands",
			"expandium:volcanic_barrens").containsAll(desert), desert.toString());
		// An ocean base has no regional family and gets no volcano.
		assertEquals(Set.of("minecraft:ocean"), picks(source("minecraft:ocean"))); // no family, and no volcano off land
		assertEquals(Set.of("expandium:maple_forest"), picks(source("expandium:maple_forest")));
		Set<String> dark = picks(source("minecraft:dark_forest"));
		// Dark forest gets more than three variants but never lavender plains, which plains does
		// get.
		assertFalse(dark.contains("expandium:lavender_plains"), dark.toString());
		assertTrue(dark.size() > 3, dark.toString());
		assertTrue(picks(source("minecraft:plains")).contains("expandium:lavender_plains"));
		// An empty resolved list is rejected.
		assertThrows(IllegalArgumentException.class, () -> new RegionalBiomeSource(new FixedBiomeSource(biome("minecraft:plains")), SEED, List.of()));
	}

	@Test
	void volcanoSitesAndTheirShape() {
		RegionalBiomeSource source = source("minecraft:plains");
		VolcanoTerrain.Site site = firstVolcano(source);
		assertNotNull(site);
		// A predicate that answers false for every position gives no site, even at a known one.
		assertNull(VolcanoTerrain.find(SEED, (int) site.x(), (int) site.z(), (x, z) -> false));
		assertNull(source("minecraft:ocean").volcanoAt((int) site.x(), (int) site.z(), SAMPLER));
		int x = (int) site.x(), z = (int) site.z();
		assertEquals("expandium:volcanic_highlands", key(source, x, z));
		// The site's centre is highlands, and 0.9 of the radius out is barrens.
		assertEquals("expandium:volcanic_barrens", key(source, x + (int) (site.radius() * .9), z));
		// The weight is 1 at the centre and 0 one block past the extent.
		assertEquals(1, site.weight(x, z));
		assertEquals(0, site.weight(x + site.extent() + 1, z));
		// targetHeight gives the rounded site height at the centre and the passed base height, 64,
		// past the extent.
		assertEquals(Math.round(site.height(x, z)), VolcanoTerrain.targetHeight(site, x, z, 64));
		assertEquals(64, VolcanoTerrain.targetHeight(site, x + (int) site.extent() + 1, z, 64));
		// The crater radius is between 12% and 16% of the site radius.
		assertTrue(site.craterRadius() >= site.radius() * .12 && site.craterRadius() <= site.radius() * .16);
		// Two copies that differ only in the active flag: the active one has a lake at its crater
		// centre, six above the floor, and the dormant one has none.
		VolcanoTerrain.Site active = new VolcanoTerrain.Site(site.key(), site.x(), site.z(), site.radius(), site.peak(), true, site.angle());
		VolcanoTerrain.Site dormant = new VolcanoTerrain.Site(site.key(), site.x(), site.z(), site.radius(), site.peak(), false, site.angle());
		assertTrue(active.lake(active.craterX(), active.craterZ()));
		assertEquals(active.lakeLevel(), Math.round(active.floor()) + 6);
		assertFalse(dormant.lake(dormant.craterX(), dormant.craterZ()));

		// x >> 4 and z >> 4 give the coordinates of the chunk holding the site centre; shape then
		// writes into that chunk.
		LevelChunk chunk = session.server.overworld().getChunk(x >> 4, z >> 4);
		VolcanoTerrain.shape(chunk, source, RandomState.create(SEED));
		// x & 15 and z & 15 are the local column of the centre, which must rise above y 120.
		assertTrue(chunk.getHeight(Heightmap.Types.WORLD_SURFACE, x & 15, z & 15) > 120);
		// Inside the crater at y 42, an active site holds lava and a dormant one holds magma.
		assertEquals(site.active() ? Blocks.LAVA : Blocks.MAGMA_BLOCK, chunk.getBlockState(new BlockPos(x, 42, z)).getBlock());
	}

	static String key(RegionalBiomeSource source, int x, int z) {
		// Converts a single block position as picks does.
		return source.getNoiseBiome(QuartPos.fromBlock(x), 16, QuartPos.fromBlock(z), SAMPLER).unwrapKey().orElseThrow().identifier().toString();
	}

	@Test
	void densityFunctions() {
		DensityFunction.FunctionContext at = new DensityFunction.SinglePointContext(300, 64, -900);
		// With the "warp_x" mode and a constant input of 100, the output stays within ±7.5, and
		// maxValue reports 7.5.
		TerrainDensity warp = new TerrainDensity(DensityFunctions.constant(100), "warp_x", SEED, 2, .1, 2, 1.5);
		assertTrue(Math.abs(warp.compute(at)) <= 7.5 && warp.maxValue() == 7.5);
		// The same seed and point give a different value for "warp_z".
		assertNotEquals(warp.compute(at), new TerrainDensity(DensityFunctions.constant(100), "warp_z", SEED, 2, .1, 2, 1.5).compute(at));
		// "river" passes 0.5 through but halves 0.01 to about 0.005, while "profile" keeps 0.01.
		assertEquals(.5, new TerrainDensity(DensityFunctions.constant(.5), "river", SEED, 2, .1, 2, 2).compute(at), 1e-9);
		assertEquals(.005, new TerrainDensity(DensityFunctions.constant(.01), "river", SEED, 2, .1, 2, 2).compute(at), 1e-4);
		assertEquals(.01, new TerrainDensity(DensityFunctions.constant(.01), "profile", SEED, 2, .1, 2, 2).compute(at), 1e-9);
		// For an input of 1 and a last argument of 0.75, "river" reports a minValue of -4/3.
		assertEquals(-4 / 3.0, new TerrainDensity(DensityFunctions.constant(1), "river", SEED, 2, .1, 2, .75).minValue(), 1e-9);

		DensityFunction deep = new DrainageDensity(DensityFunctions.constant(.3), DensityFunctions.constant(-.5), DensityFunctions.constant(0), SEED, 300, 1);
		// With the second input at -0.5, the first input of 0.3 comes back unchanged.
		assertEquals(.3, deep.compute(at)); // no carving over deep ocean
		assertEquals(0, DrainageDensity.segmentDistance(5, 0, 0, 0, 10, 0));
		// Read as the point (13,4) and the segment (0,0)-(10,0), the nearest point is the end
		// (10,0), 3 and 4 away, so the distance is 5. The point (5,0) lies on the segment, giving
		// 0.
		assertEquals(5, DrainageDensity.segmentDistance(13, 4, 0, 0, 10, 0), 1e-9);
	}

	@Test
	void surfaceRulesPutBiomeSurfacesFirst() {
		SurfaceRules.RuleSource vanilla = SurfaceRules.state(Blocks.STONE.defaultBlockState());
		var overworld = session.server.registryAccess().lookupOrThrow(Registries.DIMENSION_TYPE)
			.getOrThrow(net.minecraft.world.level.dimension.BuiltinDimensionTypes.OVERWORLD);
		// Adapting wraps the vanilla rule in ExpandiumSurface. Adapting the result again returns
		// the same instance, so it is never wrapped twice.
		SurfaceRules.RuleSource adapted = ExpandiumModBiomes.adaptSurfaceRule(vanilla, overworld);
		assertInstanceOf(ExpandiumSurface.class, adapted);
		assertSame(adapted, ExpandiumModBiomes.adaptSurfaceRule(adapted, overworld));
		// Integer.MIN_VALUE as the water height means no water above. Mahogany forest is grass
		// when dry and mud with water up to 80.
		assertEquals(Blocks.GRASS_BLOCK, surface(adapted, "expandium:mahogany_forest", Integer.MIN_VALUE));
		assertEquals(Blocks.MUD, surface(adapted, "expandium:mahogany_forest", 80));
		assertEquals(Blocks.SAND, surface(adapted, "expandium:palm_tree_desert", Integer.MIN_VALUE));
		assertEquals(Blocks.BASALT, surface(adapted, "expandium:volcanic_highlands", Integer.MIN_VALUE));
		// Plains has no rule of its own and falls through to the vanilla stone.
		assertEquals(Blocks.STONE, surface(adapted, "minecraft:plains", Integer.MIN_VALUE));
	}

	/** The block the rule puts at the top of a column at y 64 in the given biome, under water up to waterHeight. */
	static net.minecraft.world.level.block.Block surface(SurfaceRules.RuleSource rule, String biome, int waterHeight) {
		// A context whose biome lookup gives the named biome at every position.
		SurfaceRules.Context c = new SurfaceRules.Context(RandomState.create(SEED), pos -> biome(biome));
		c.updateXZ(0, 0, 3, 60, false);
		// Places the column at 0,0 and the surface at y 64, with water up to waterHeight.
		c.updateY(1, 10, waterHeight, 0, 64, 0);
		// tryApply returns null when no rule matches, and then surface returns null.
		BlockState state = rule.apply(c).tryApply(0, 64, 0);
		return state == null ? null : state.getBlock();
	}
}
