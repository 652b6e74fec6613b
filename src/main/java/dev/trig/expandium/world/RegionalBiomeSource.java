/*
 * Wraps another biome source and swaps some vanilla biomes for regional ones. The swap is chosen
 * per region, where a region is the area nearest to one jittered point on a 512-block grid, and
 * volcanic biomes are used near volcano sites. getNoiseBiome always asks the base source first. It
 * keeps that result unless config allows a swap, the biome is in the minecraft namespace and the
 * family or volcano rules pick an index into custom. One region hash drives the first pick, the
 * pool override and the willow override, so a whole region tends to get the same biome. Decoding
 * rewrites removed biome IDs to minecraft:desert in both the saved base source and the regional
 * list.
 */
package dev.trig.expandium.world;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.config.FeaturePolicy;
import dev.trig.expandium.world.volcano.VolcanoTerrain;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.core.QuartPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.biome.Climate;

public final class RegionalBiomeSource extends BiomeSource {
	/**
	 * Positions are the indices used by getNoiseBiome, so order matters: "desert" sits at 9 and 11
	 * and resolves to minecraft:desert, and 29 to 31 are the volcanic biomes.
	 */
	public static final List<String> NAMES = List.of("white_oak_forest", "maple_forest", "lavender_plains", "redwood_forest",
		"pine_forest", "mahogany_forest", "ebony_forest", "baobab_savannah", "palm_tree_desert", "desert", "black_desert",
		"desert", "walnut_forest", "cedar_forest", "willow_grove", "driftwood_beach", "blue_mahoe_rainforest",
		"osage_orange_woodland", "cypress_wetlands", "koa_forest", "purpleheart_rainforest", "beech_forest",
		"olive_woodland", "eucalyptus_woodland", "hickory_forest", "yew_forest", "ash_forest", "chestnut_forest",
		"sycamore_grove", "volcanic_highlands", "volcanic_coast", "volcanic_barrens");
	private static final Set<String> REMOVED_BIOMES = Set.of("expandium:green_desert", "expandium:pink_desert",
			"expandium:purple_desert");

	public static final Codec<Holder<Biome>> SAVED_BIOME_CODEC = new Codec<>() {
		@Override
		public <T> DataResult<Pair<Holder<Biome>, T>> decode(DynamicOps<T> ops, T input) {
			// Input that is not a string becomes "", which is not in REMOVED_BIOMES, so it reaches
			// Biome.CODEC unchanged.
			String id = ops.getStringValue(input).result().orElse("");
			return Biome.CODEC.decode(ops, REMOVED_BIOMES.contains(id) ? ops.createString("minecraft:desert") : input);
		}

		@Override
		public <T> DataResult<T> encode(Holder<Biome> value, DynamicOps<T> ops, T prefix) {
			return Biome.CODEC.encode(value, ops, prefix);
		}
	};

	// Walks the saved tree and rewrites any removed biome IDs to plain desert
	// before the base biome source is decoded.
	private static <T> T remapSavedBiomeIds(DynamicOps<T> ops, T input) {
		// Only string leaves are replaced. Lists are rebuilt element by element, and maps are
		// rebuilt with their values remapped and their keys kept.
		Optional<String> text = ops.getStringValue(input).result();
		if (text.isPresent()) return REMOVED_BIOMES.contains(text.get()) ? ops.createString("minecraft:desert") : input;
		Optional<Stream<T>> list = ops.getStream(input).result();
		if (list.isPresent()) return ops.createList(list.get().map(value -> remapSavedBiomeIds(ops, value)));
		Optional<Stream<Pair<T, T>>> map = ops.getMapValues(input).result();
		if (map.isPresent()) return ops.createMap(map.get().map(pair -> pair.mapSecond(value -> remapSavedBiomeIds(ops, value))));
		return input;
	}

	private static final Codec<BiomeSource> SAVED_SOURCE_CODEC = new Codec<>() {
		@Override
		public <T> DataResult<Pair<BiomeSource, T>> decode(DynamicOps<T> ops, T input) {
			return BiomeSource.CODEC.decode(ops, remapSavedBiomeIds(ops, input));
		}

		@Override
		public <T> DataResult<T> encode(BiomeSource value, DynamicOps<T> ops, T prefix) {
			return BiomeSource.CODEC.encode(value, ops, prefix);
		}
	};

	/**
	 * Decoding goes through the size check in the constructor, so a saved list of any other length
	 * fails to load.
	 */
	public static final MapCodec<RegionalBiomeSource> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
			SAVED_SOURCE_CODEC.fieldOf("base").forGetter(s -> s.base),
			Codec.LONG.fieldOf("seed").forGetter(s -> s.seed),
			SAVED_BIOME_CODEC.listOf().fieldOf("regional_biomes").forGetter(s -> s.custom)
	).apply(instance, RegionalBiomeSource::new));
	// Pools of regional biome indices that may replace the first pick, chosen by base biome family.
	private static final int[] TEMPERATE = {21, 24, 26, 27, 28};
	private static final int[] WARM = {17, 22, 23};
	private static final int[] DARK = {25, 27};
	private static final int[] COLD = {25};
	private static final int[] TROPICAL = {16, 19, 20, 23};
	private static final int[] WET = {18, 28};

	public final BiomeSource base;
	public final long seed;
	private final List<Holder<Biome>> custom;
	private final ConcurrentHashMap<Long, Boolean> volcanicLand = new ConcurrentHashMap<>();

	public RegionalBiomeSource(BiomeSource base, long seed, List<Holder<Biome>> custom) {
		// Legacy lengths are accepted because getNoiseBiome checks index < custom.size(), and
		// volcano handling needs at least 32 entries, so shorter lists simply skip the higher
		// indices.
		if (custom.size() != 12 && custom.size() != 16 && custom.size() != 29 && custom.size() != NAMES.size()) {
			throw new IllegalArgumentException("Expected 12, 16 or 29 legacy, or 32 regional biomes");
		}
		this.base = base;
		this.seed = seed;
		this.custom = List.copyOf(custom);
	}

	public static void register() {
		Registry.register(BuiltInRegistries.BIOME_SOURCE,
				Identifier.fromNamespaceAndPath("expandium", "regional"), CODEC);
	}

	public static List<Holder<Biome>> resolve(Registry<Biome> registry) {
		// Keeps NAMES order so list indices match NAMES indices. getOrThrow fails if any biome is
		// absent from the registry.
		return NAMES.stream().map(name -> (Holder<Biome>) registry.getOrThrow(ResourceKey.create(Registries.BIOME,
				Identifier.fromNamespaceAndPath(name.equals("desert") ? "minecraft" : "expandium", name)))).toList();
	}

	@Override
	protected MapCodec<? extends BiomeSource> codec() {
		return CODEC;
	}

	@Override
	protected Stream<Holder<Biome>> collectPossibleBiomes() {
		// distinct drops the repeated desert and any regional biome the base source already
		// offers.
		return Stream.concat(base.possibleBiomes().stream(), custom.stream()).distinct();
	}

	@Override
	public Holder<Biome> getNoiseBiome(int x, int y, int z, Climate.Sampler sampler) {
		Holder<Biome> original = base.getNoiseBiome(x, y, z, sampler);
		if (!ExpandiumConfig.enabled("biomes.enabled")) return original;

		// A holder without a key yields "" for both name and namespace, so the namespace check
		// returns it unchanged.
		String name = original.unwrapKey().map(key -> key.identifier().getPath()).orElse("");
		String namespace = original.unwrapKey().map(key -> key.identifier().getNamespace()).orElse("");
		if (!namespace.equals("minecraft")) return original;

		// getNoiseBiome works in quart coordinates, while volcanoAt and regionAt take block
		// coordinates, hence the multiplication by 4.
		VolcanoTerrain.Site volcano = volcanoAt(x * 4, z * 4, sampler);
		if (volcano != null && custom.size() >= 32 && !name.equals("deep_dark")
				&& !name.equals("lush_caves") && !name.equals("dripstone_caves")) {
			boolean sea = name.contains("ocean") || name.equals("beach") || name.equals("stony_shore");
			// Shore or ocean names get the coast biome at 30. Otherwise a point nearer than 0.83
			// of the radius gets 29, so with radius 100 a distance of 80 gives volcanic_highlands
			// and 90 gives volcanic_barrens.
			int volcanic = sea ? 30 : volcano.distance(x * 4, z * 4) < volcano.radius() * 0.83 ? 29 : 31;
			if (sea && name.contains("deep_")) return original;
			return FeaturePolicy.biome(NAMES.get(volcanic)) ? custom.get(volcanic) : original;
		}

		int localFamily = family(name);
		if (localFamily == 0) return original;

		Region region = regionAt(x * 4.0, z * 4.0);
		// choice is 0 to 39. For family 1, values 0–2 give 0, 3–5 give 1, 6–7 give 2, 8–9 give 3,
		// 10–11 give 12, and 12–39 keep the vanilla biome, so 30% of regions are replaced.
		int choice = (int) Long.remainderUnsigned(mix(region.hash ^ localFamily * 7640891576956012809L), 40);
		int index = switch (localFamily) {
			case 1 -> choice < 3 ? 0 : choice < 6 ? 1 : choice < 8 ? 2 : choice < 10 ? 3 : choice < 12 ? 12 : -1;
			case 2 -> choice < 6 ? 4 : choice < 9 ? 3 : choice < 12 ? 13 : -1;
			case 3 -> choice < 6 ? 5 : choice < 12 ? 6 : -1;
			case 4 -> choice < 12 ? 7 : -1;
			case 5 -> choice < 30 ? -1 : choice < 33 ? 8 : 10;
			case 6 -> choice < 12 ? 14 : -1;
			case 7 -> choice < 12 ? 15 : -1;
			default -> -1;
		};
		// The low two bits of a second hash are nonzero in 3 of 4 regions, and those regions swap
		// a picked index for a pool entry. Desert and beach families are left out and keep their
		// first pick.
		if (index >= 0 && localFamily != 5 && localFamily != 7 && (mix(region.hash ^ 0x42FA379BL) & 3L) != 0L) {
			int[] pool = switch (localFamily) {
				case 1 -> name.equals("plains") || name.equals("sunflower_plains") ? WARM :
						name.equals("dark_forest") ? DARK : TEMPERATE;
				case 2 -> COLD;
				case 3 -> TROPICAL;
				case 4 -> WARM;
				case 6 -> WET;
				default -> TEMPERATE;
			};
			// A separate hash selects the pool entry, so pool choice does not follow the first
			// choice.
			if (pool.length > 0) index = pool[(int) Long.remainderUnsigned(
					mix(region.hash ^ localFamily * 601967023L), pool.length)];
		}

		// Willow uses its own hash: 6 of 40 regions qualify, and then only where humidity and
		// erosion exceed 0.1 and temperature is non-negative. This can even replace an index of
		// -1.
		int willowChoice = (int) Long.remainderUnsigned(mix(region.hash ^ 0x7C3B_666F_B66C_B636L), 40);
		if (localFamily == 1 && willowChoice < 6) {
			Climate.TargetPoint climate = sampler.sample(x, y, z);
			if (Climate.unquantizeCoord(climate.humidity()) > 0.1F
					&& Climate.unquantizeCoord(climate.temperature()) >= 0.0F
					&& Climate.unquantizeCoord(climate.erosion()) > 0.1F) index = 14;
		}
		// Walnut is dropped on plains, while lavender is dropped anywhere except plains.
		if (index == 12 && (name.equals("plains") || name.equals("sunflower_plains"))) index = -1;
		if (index == 2 && !name.equals("plains") && !name.equals("sunflower_plains")) index = -1;
		// Redwood in family 1 is reverted when the sample is warmer than 0.2 or humidity is below
		// 0.
		if (index == 3 && localFamily == 1) {
			Climate.TargetPoint climate = sampler.sample(x, y, z);
			if (Climate.unquantizeCoord(climate.temperature()) > 0.2F
					|| Climate.unquantizeCoord(climate.humidity()) < 0.0F) index = -1;
		}
		return index >= 0 && index < custom.size() && FeaturePolicy.biome(NAMES.get(index)) ? custom.get(index) : original;
	}

	public VolcanoTerrain.Site volcanoAt(int x, int z, Climate.Sampler sampler) {
		if (custom.size() < 32 || !ExpandiumConfig.enabled("biomes.volcanic_highlands")) return null;
		return VolcanoTerrain.find(seed, x, z, (cx, cz) -> {
			// The x coordinate is masked to its low 32 bits so a negative value does not
			// sign-extend over the z bits in the upper half.
			long pos = (long) (cx.intValue()) & 0xFFFFFFFFL | (long) (cz.intValue()) << 32;
			// The whole cache is emptied once it holds more than 8192 entries, which bounds memory
			// at the cost of recomputing.
			if (volcanicLand.size() > 8192) volcanicLand.clear();
			return volcanicLand.computeIfAbsent(pos, ignored -> {
				// The result is true only if the base biome name at quart height 40 contains none
				// of the listed water, cold, cave or peak fragments.
				Holder<Biome> b = base.getNoiseBiome(QuartPos.fromBlock(cx), 40, QuartPos.fromBlock(cz), sampler);
				String n = b.unwrapKey().map(k -> k.identifier().getPath()).orElse("");
				return !n.contains("ocean") && !n.contains("river") && !n.contains("beach")
						&& !n.contains("shore") && !n.contains("snow") && !n.contains("frozen")
						&& !n.contains("ice") && !n.contains("deep_dark") && !n.contains("caves")
						&& !n.contains("peaks");
			});
		});
	}

	/**
	 * 0 means the biome is never replaced by the family path.
	 */
	private static int family(String name) {
		return switch (name) {
			case "plains", "sunflower_plains", "forest", "flower_forest", "birch_forest",
					"old_growth_birch_forest", "dark_forest" -> 1;
			case "taiga", "old_growth_pine_taiga", "old_growth_spruce_taiga" -> 2;
			case "jungle", "bamboo_jungle", "sparse_jungle" -> 3;
			case "savanna", "savanna_plateau", "windswept_savanna" -> 4;
			case "desert" -> 5; case "swamp" -> 6; case "beach" -> 7; default -> 0;
		};
	}

	private record Region(long hash, int x, int z) {}

	public long region(double x, double z) {
		return regionAt(x, z).hash;
	}

	private Region regionAt(double x, double z) {
		// Domain warp: each coordinate shifts by up to ±80 blocks using value noise on a 192-block
		// lattice, which makes region borders wavy.
		double px = x + noise(seed ^ 0x12345, x / 192.0, z / 192.0) * 80.0;
		double pz = z + noise(seed ^ 0x67890, x / 192.0, z / 192.0) * 80.0;
		// The warped point lies in grid cell (cx, cz). For example px = -10 gives cx = -1. Because
		// each cell's point stays within 15%–85% of its cell, checking the 3×3 neighbours finds
		// the nearest point.
		int cx = (int) Math.floor(px / 512.0), cz = (int) Math.floor(pz / 512.0);
		double closest = Double.POSITIVE_INFINITY;
		long chosen = 0L;
		int selectedX = 0, selectedZ = 0;
		for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) {
			int gx = cx + dx, gz = cz + dz;
			long hash = cell(seed, gx, gz);
			double sx = (gx + 0.15 + unit(hash) * 0.7) * 512.0;
			double sz = (gz + 0.15 + unit(mix(hash)) * 0.7) * 512.0;
			double distance = (px - sx) * (px - sx) + (pz - sz) * (pz - sz);
			// The comparison is strict, so on equal distances the first cell scanned wins.
			if (distance < closest) { closest = distance; chosen = hash; selectedX = (int)Math.floor(sx); selectedZ = (int)Math.floor(sz); }
		}
		return new Region(chosen, selectedX, selectedZ);
	}

	private static double noise(long seed, double x, double z) {
		int ix = (int) Math.floor(x), iz = (int) Math.floor(z);
		double tx = x - ix, tz = z - iz;
		// Smoothstep easing keeps the interpolation free of creases at lattice lines.
		tx = tx * tx * (3 - 2 * tx); tz = tz * tz * (3 - 2 * tz);
		double a = unit(cell(seed, ix, iz)), b = unit(cell(seed, ix + 1, iz));
		double c = unit(cell(seed, ix, iz + 1)), d = unit(cell(seed, ix + 1, iz + 1));
		// The bilinear blend lies in [0,1] and is mapped to [-1,1].
		return ((a + (b - a) * tx) * (1 - tz) + (c + (d - c) * tx) * tz) * 2 - 1;
	}

	private static long cell(long seed, int x, int z) {
		return mix(seed ^ x * -7046029254386353131L ^ z * -4417276706812531889L);
	}

	/**
	 * The top 53 bits are scaled by 2^-53, giving a double in [0,1).
	 */
	private static double unit(long value) { return (value >>> 11) * 1.1102230246251565E-16; }

	/**
	 * Xor-shift and multiply rounds spread every input bit over the output, so neighbouring cells
	 * get unrelated hashes.
	 */
	private static long mix(long value) {
		value = (value ^ (value >>> 30)) * -4658895280553007687L;
		value = (value ^ (value >>> 27)) * -7723592293110705685L;
		return value ^ (value >>> 31);
	}
}
