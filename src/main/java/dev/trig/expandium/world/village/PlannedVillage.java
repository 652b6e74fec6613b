/*
 * Plans a whole village as one structure. findGenerationPoint first checks config, the style's
 * wood, and the height, dryness and biome at the chunk middle. Then layout grows four winding road
 * branches from that point and lines up candidate plots beside every road segment. Three passes
 * put homes, services and amenities on the plots nearest the center first. Each piece faces its
 * road, sits on near-flat ground and stays clear of other buildings, the road band and earlier
 * entrance paths. Road tiles are laid only along branches that lead to a placed building, walk
 * tiles fill entrance paths, and one Survey caches terrain lookups for the whole search.
 */
package dev.trig.expandium.world.village;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import dev.trig.expandium.config.ExpandiumConfig;
import dev.trig.expandium.config.FeaturePolicy;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureType;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructurePlaceSettings;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplate;

public final class PlannedVillage extends Structure {
	/**
	 * Decodes the shared structure settings plus a style name and a house range; each bound must
	 * lie in 2..30, and the constructor rejects a minimum above the maximum.
	 */
	public static final MapCodec<PlannedVillage> CODEC = RecordCodecBuilder.mapCodec(i -> i.group(
			settingsCodec(i), Codec.STRING.fieldOf("style").forGetter(s -> s.style),
			Codec.intRange(2, 30).fieldOf("min_houses").forGetter(s -> s.minHouses),
			Codec.intRange(2, 30).fieldOf("max_houses").forGetter(s -> s.maxHouses)).apply(i, PlannedVillage::new));
	/**
	 * Style key used both to look up the VillageStyles catalog and as the folder under
	 * expandium:village/ for every template path, including court, road and walk.
	 */
	private final String style;
	/**
	 * Homes that must fit or the village is dropped; together with maxHouses it also picks the
	 * config option, the court template and the number of services.
	 */
	private final int minHouses;
	private final int maxHouses;

	public PlannedVillage(Structure.StructureSettings settings, String style, int min, int max) {
		super(settings);
		if (min > max) throw new IllegalArgumentException("Village house range reversed");
		this.style = style;
		minHouses = min;
		maxHouses = max;
	}

	@Override public StructureType<?> type() { return VillageStructures.TYPE; }
	/**
	 * A segment runs from its parent's end to end; parent indexes the road list and is -1 only for
	 * the root at the village center.
	 */
	private record Road(BlockPos end, int parent) {}
	/**
	 * Candidate building center (x, z), the point on its road segment it faces (anchor), and the
	 * index of that segment.
	 */
	private record Plot(int x, int z, BlockPos anchor, int road) {}
	private record Layout(List<Road> roads, List<Plot> plots) {}
	/**
	 * Builds four branches about 90 degrees apart around a random angle, each jittered by up to
	 * about 0.19 radians and ten segments long, every segment chained from the previous end. Roads
	 * therefore form a tree rooted at index 0: 41 entries in all. Each segment gets two plots, one
	 * per side, so there are 80 plots. All y values are 0; heights are looked up later.
	 */
	private static Layout layout(int cx, int cz, RandomSource random) {
		ArrayList<Road> roads = new ArrayList<>(); ArrayList<Plot> plots = new ArrayList<>();
		roads.add(new Road(new BlockPos(cx, 0, cz), -1));
		double angle = random.nextDouble() * Math.PI * 2.0;
		for (int branch = 0; branch < 4; branch++) {
			double heading = angle + (Math.PI / 2) * branch + (random.nextDouble() - .5) * .38;
			double base = heading, phase = random.nextDouble() * Math.PI * 2;
			double x = cx, z = cz; int parent = 0;
			for (int step = 0; step < 10; step++) {
				// Heading sways sinusoidally by up to 0.32 radians around the branch direction
				// plus up to 0.08 of noise, so the road winds but keeps its course.
				heading = base + Math.sin(phase + step * .58) * .32 + (random.nextDouble() - .5) * .16;
				double length = 18 + random.nextInt(6);
				double dx = Math.cos(heading) * length, dz = Math.sin(heading) * length;
				BlockPos end = new BlockPos((int) Math.round(x + dx), 0, (int) Math.round(z + dz));
				int index = roads.size(); roads.add(new Road(end, parent));
				for (int side : new int[] { -1, 1 }) {
					// The left plot (side -1) anchors 28-46% along the segment and the right plot
					// 67-85%, so the two sides are staggered.
					double along = side < 0 ? .28 + random.nextDouble() * .18 : .67 + random.nextDouble() * .18;
					double setback = 11 + random.nextInt(5);
					BlockPos anchor = new BlockPos((int) Math.round(x + dx * along), 0, (int) Math.round(z + dz * along));
					// Offsets the anchor perpendicular to the heading by the setback. Example:
					// anchor (100, 50), heading 0 (east), setback 12, side 1 gives plot (100, 62);
					// side -1 gives (100, 38).
					plots.add(new Plot((int) Math.round(anchor.getX() - Math.sin(heading) * setback * side),
							(int) Math.round(anchor.getZ() + Math.cos(heading) * setback * side), anchor, index));
				}
				x = end.getX(); z = end.getZ(); parent = index;
			}
		}
		HashMap<Plot, Double> priorities = new HashMap<>();
		// Priority is the distance from the center plus up to 12 blocks of noise, so passes favor
		// inner plots while shuffling plots at similar distances; storing it keeps the
		// comparator's values stable during the sort.
		for (Plot plot : plots) priorities.put(plot, Math.hypot(plot.x - cx, plot.z - cz) + random.nextDouble() * 12);
		plots.sort(java.util.Comparator.comparingDouble(priorities::get));
		return new Layout(roads, plots);
	}
	/**
	 * Returns a 4-connected column path from a to b, both ends included. It steps along the longer
	 * axis, and when both coordinates change it adds the x move and then the z move, so there is
	 * no diagonal gap. Example: (0,0) to (2,1) gives (0,0), (1,0), (1,1), (2,1). Equal ends give a
	 * single point.
	 */
	private static List<BlockPos> line(BlockPos a, BlockPos b) {
		ArrayList<BlockPos> points = new ArrayList<>();
		int x = a.getX(), z = a.getZ(), dx = b.getX() - x, dz = b.getZ() - z;
		int steps = Math.max(Math.abs(dx), Math.abs(dz));
		points.add(new BlockPos(x, 0, z));
		for (int i = 1; i <= steps; i++) {
			int nx = (int) Math.round(a.getX() + (double) dx * i / steps);
			int nz = (int) Math.round(a.getZ() + (double) dz * i / steps);
			if (nx != x) points.add(new BlockPos(x = nx, 0, z));
			if (nz != z) points.add(new BlockPos(x, 0, z = nz));
		}
		return points;
	}
	/**
	 * Picks the cardinal direction along the larger delta; ties go to the z axis, so a target on
	 * the same column gives NORTH.
	 */
	private static Direction toward(int x, int z, BlockPos target) {
		int dx = target.getX() - x, dz = target.getZ() - z;
		return Math.abs(dx) > Math.abs(dz) ? (dx > 0 ? Direction.EAST : Direction.WEST) : dz > 0 ? Direction.SOUTH : Direction.NORTH;
	}
	/**
	 * Finds the rotation that turns the template's front into the desired direction, falling back
	 * to NONE when no rotation does, for example for a vertical front.
	 */
	private static Rotation facing(Direction original, Direction desired) {
		for (Rotation r : Rotation.values()) if (r.rotate(original) == desired) return r;
		return Rotation.NONE;
	}
	private static Identifier template(String style, String building) {
		return Identifier.fromNamespaceAndPath("expandium", "village/" + style + '/' + building);
	}
	/**
	 * Per-search cache of terrain lookups keyed by x in the high 32 bits and z in the low 32 bits,
	 * so each column has its own key and is sampled at most once.
	 */
	private static final class Survey {
		final GenerationContext context; final Map<Long, Integer> heights = new HashMap<>(); final Map<Long, Boolean> dry = new HashMap<>();
		Survey(GenerationContext context) { this.context = context; }
		/**
		 * Worldgen surface height from the chunk generator's noise, before any blocks are placed.
		 */
		int height(int x, int z) { long key = ((long) x << 32) ^ (z & 0xffffffffL); return heights.computeIfAbsent(key, k -> context.chunkGenerator().getBaseHeight(x, z, Heightmap.Types.WORLD_SURFACE_WG, context.heightAccessor(), context.randomState())); }
		/**
		 * Dry means the generated block just under the surface height holds no fluid.
		 */
		boolean dry(int x, int z) { long key = ((long) x << 32) ^ (z & 0xffffffffL); return dry.computeIfAbsent(key, k -> context.chunkGenerator().getBaseColumn(x, z, context.heightAccessor(), context.randomState()).getBlock(height(x, z) - 1).getFluidState().isEmpty()); }
	}
	/**
	 * Walks from the plot's segment up through its ancestors and samples every fourth point of
	 * each segment line, the first one included. It fails if a sample is more than 10 blocks from
	 * the base y or wet. The root index 0 is never walked, so it passes at once.
	 */
	private static boolean routeFits(Survey survey, List<Road> roads, int index, int y) {
		while (index > 0) { Road road = roads.get(index), parent = roads.get(road.parent); int n = 0;
			for (BlockPos p : line(parent.end, road.end)) if (n++ % 4 == 0 && (Math.abs(survey.height(p.getX(), p.getZ()) - y) > 10 || !survey.dry(p.getX(), p.getZ()))) return false;
			index = road.parent; }
		return true;
	}
	/**
	 * Tests the box grown by one column on each side against a set of y = 0 columns, which is how
	 * reserve and walks store positions.
	 */
	private static boolean onRoad(BoundingBox box, Set<BlockPos> reserve) {
		for (int x = box.minX() - 1; x <= box.maxX() + 1; x++) for (int z = box.minZ() - 1; z <= box.maxZ() + 1; z++) if (reserve.contains(new BlockPos(x, 0, z))) return true;
		return false;
	}
	/**
	 * Centers the rotated template footprint on (x, z) with its origin at height y. Example: a
	 * rotated box spanning x 0..6 has midpoint 3, so the origin x becomes x - 3.
	 */
	private static VillagePiece centered(GenerationContext c, String style, String building, int x, int z, int y, Rotation rotation) {
		Identifier id = template(style, building); StructureTemplate t = c.structureTemplateManager().getOrCreate(id);
		BoundingBox box = t.getBoundingBox(new StructurePlaceSettings().setRotation(rotation), BlockPos.ZERO);
		return new VillagePiece(c.structureTemplateManager(), id, new BlockPos(x - (box.minX() + box.maxX()) / 2, y, z - (box.minZ() + box.maxZ()) / 2), rotation);
	}
	/**
	 * Only horizontal overlap counts; heights are ignored.
	 */
	private static boolean collides(List<VillagePiece> pieces, BoundingBox box) { for (VillagePiece p : pieces) if (p.getBoundingBox().intersects(box.minX(), box.minZ(), box.maxX(), box.maxZ())) return true; return false; }
	/**
	 * Returns null if the plot column is below sea level, more than 10 from baseY, wet or outside
	 * this structure's biomes. Otherwise it places the template one block below the surface, faced
	 * toward the road, and checks the heights at the four footprint corners.
	 */
	private VillagePiece fit(GenerationContext c, Survey survey, VillageStyles.Building building, int x, int z, Direction desired, int baseY) {
		int h = survey.height(x, z); if (h < c.chunkGenerator().getSeaLevel() || Math.abs(h - baseY) > 10) return null;
		if (!survey.dry(x, z)) return null;
		// Noise biomes are sampled at quarter resolution, hence the floorDiv by 4 on every axis.
		if (!biomes().contains(c.biomeSource().getNoiseBiome(Math.floorDiv(x, 4), Math.floorDiv(h, 4), Math.floorDiv(z, 4), c.randomState().sampler()))) return null;
		VillagePiece piece = centered(c, style, building.name(), x, z, h - 1, facing(building.front(), desired));
		BoundingBox box = piece.getBoundingBox(); int min = h, max = h;
		for (int px : new int[] { box.minX(), box.maxX() }) for (int pz : new int[] { box.minZ(), box.maxZ() }) { int y = survey.height(px, pz); min = Math.min(min, y); max = Math.max(max, y); }
		// Only near-flat footprints above sea level; the piece is raised to the highest corner.
		if (max - min > 4 || min < c.chunkGenerator().getSeaLevel()) return null;
		// Example: a center height of 70 and a highest corner of 72 lift the piece by 2.
		piece.move(0, max - h, 0);
		return piece;
	}
	/**
	 * Picks the service role for the n-th placed service: 0 a farm, 1 a smith or armorer, 2 a
	 * library, 3 a cartographer, and any later count accepts every role. Matching is a substring
	 * test on the role text.
	 */
	private static boolean addedRole(String role, int index) {
		return switch (index) {
			case 0 -> role.contains("farm"); case 1 -> role.contains("smith") || role.contains("armorer");
			case 2 -> role.contains("library"); case 3 -> role.contains("cartographer"); default -> true;
		};
	}

	/**
	 * Every rejection returns empty before any piece is built. That happens when the size option
	 * is disabled, the style's log is refused by FeaturePolicy, the center is below sea level,
	 * above 230, wet or in a foreign biome, or fewer than minHouses homes fit.
	 */
	@Override protected Optional<GenerationStub> findGenerationPoint(GenerationContext c) {
		// Example: a range of 2..4 counts as small, 20..30 as large, and anything between, such as
		// 6..12, as a biome village.
		String option = maxHouses <= 4 ? "small_villages" : minHouses >= 20 ? "large_villages" : "biome_villages";
		if (!ExpandiumConfig.enabled("structures." + option)) return Optional.empty();
		VillageStyles.Style catalog = VillageStyles.get(style);
		// A blank wood name skips the material check.
		if (!catalog.wood().isBlank() && !FeaturePolicy.material(Identifier.fromNamespaceAndPath("expandium", catalog.wood() + "_log"))) return Optional.empty();
		Survey survey = new Survey(c); int cx = c.chunkPos().getMiddleBlockX(), cz = c.chunkPos().getMiddleBlockZ();
		int y = survey.height(cx, cz);
		if (y < c.chunkGenerator().getSeaLevel() || y > 230) return Optional.empty();
		if (!survey.dry(cx, cz)) return Optional.empty();
		if (!biomes().contains(c.biomeSource().getNoiseBiome(Math.floorDiv(cx, 4), Math.floorDiv(y, 4), Math.floorDiv(cz, 4), c.randomState().sampler()))) return Optional.empty();
		// Only the court uses this rotation; buildings face their roads and road and walk tiles
		// use NONE.
		Rotation rotation = Rotation.values()[c.random().nextInt(4)];
		// Uniform in minHouses..maxHouses; for 6..10 this is 6 plus nextInt(5).
		int target = minHouses + c.random().nextInt(maxHouses - minHouses + 1);
		Layout layout = layout(cx, cz, c.random());
		ArrayList<VillagePiece> pieces = new ArrayList<>();
		// Villages larger than a hamlet get a central court.
		if (maxHouses > 4) pieces.add(centered(c, style, minHouses >= 20 ? "large_court" : "court", cx, cz, y - 1, rotation));
		// Entrance paths are tested only against pieces from this index on, so they may cross the
		// court.
		int firstHomeIndex = pieces.size();
		HashSet<BlockPos> reserve = new HashSet<>();
		// Every segment is reserved as a 3-wide band, including those no building ends up using,
		// so no footprint may touch or sit beside any road.
		for (int i = 1; i < layout.roads.size(); i++) { Road road = layout.roads.get(i); for (BlockPos p : line(layout.roads.get(road.parent).end, road.end)) for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) reserve.add(p.offset(dx, 0, dz)); }
		// used keeps two passes from sharing a plot, active collects the road segments that lead
		// to placed buildings in insertion order, and walks gathers entrance path columns.
		HashSet<Plot> used = new HashSet<>(); LinkedHashSet<Integer> active = new LinkedHashSet<>(); LinkedHashSet<BlockPos> walks = new LinkedHashSet<>();
		// Service count: 1 for small villages, 5 for large ones, 2 otherwise.
		int homes = 0, services = maxHouses <= 4 ? 1 : (minHouses >= 20 ? 5 : 2);
		for (int pass = 0; pass < 3; pass++) {
			// Amenities: 0 or 1 for small villages, 1 or 2 otherwise.
			int placed = 0, needed = pass == 0 ? target : pass == 1 ? services : (maxHouses <= 4 ? c.random().nextInt(2) : c.random().nextInt(2) + 1);
			if ((pass == 1 && catalog.services().isEmpty()) || (pass == 2 && catalog.amenities().isEmpty())) continue;
			// Plots are visited in priority order; the pass ends once it has placed what it needs
			// or runs out of plots.
			for (Plot plot : layout.plots) { if (placed >= needed) break;
				if (used.contains(plot) || !routeFits(survey, layout.roads, plot.road, y)) continue;
				Direction desired = toward(plot.x, plot.z, plot.anchor);
				List<VillageStyles.Building> pool = pass == 0 ? catalog.homes() : pass == 1 ? catalog.services() : catalog.amenities();
				// In the service pass the pool narrows to buildings for the role due at this
				// count; if none match, the whole service list stays in play.
				if (pass == 1) { int role = placed; List<VillageStyles.Building> filtered = pool.stream().filter(b -> addedRole(b.role(), role)).toList(); if (!filtered.isEmpty()) pool = filtered; }
				// Starts at a random building and cycles through the pool, so each building is
				// tried at most once per plot and the first that fits wins.
				int first = c.random().nextInt(pool.size());
				for (int ordinal = 0; ordinal < pool.size(); ordinal++) { VillageStyles.Building building = pool.get((first + ordinal) % pool.size());
					VillagePiece piece = fit(c, survey, building, plot.x, plot.z, desired, y);
					if (piece == null || collides(pieces, piece.getBoundingBox()) || onRoad(piece.getBoundingBox(), reserve)) continue;
					// Straight path from the entrance to the road; rejected if it crosses an already placed building.
					BlockPos front = piece.templatePosition().offset(building.entrance().rotate(piece.getRotation())).relative(desired);
					List<BlockPos> entrancePath = line(front, plot.anchor); boolean blocked = false;
					for (BlockPos point : entrancePath) for (int existing = firstHomeIndex; existing < pieces.size(); existing++) {
						BoundingBox box = pieces.get(existing).getBoundingBox();
						if (box.intersects(point.getX(), point.getZ(), point.getX(), point.getZ())) { blocked = true; break; }
					}
					// The footprint may not touch an earlier entrance path either.
					if (blocked || onRoad(piece.getBoundingBox(), walks)) continue;
					pieces.add(piece); walks.addAll(entrancePath); used.add(plot);
					// Marks the plot's segment and its ancestors active, stopping at the root or
					// at the first segment already marked, whose ancestors were added with it.
					for (int index = plot.road; index > 0 && active.add(index); index = layout.roads.get(index).parent);
					placed++; break; } }
			// Only homes are mandatory; services and amenities place as many as fit.
			if (pass == 0) { homes = placed; if (homes < minHouses) return Optional.empty(); } }
		// Snapshot of the court and buildings, so road and walk tiles are checked against
		// buildings but not against each other.
		List<VillagePiece> buildings = List.copyOf(pieces);
		LinkedHashSet<BlockPos> centers = new LinkedHashSet<>();
		for (int index : active) { Road road = layout.roads.get(index); List<BlockPos> path = line(layout.roads.get(road.parent).end, road.end);
			// A road tile goes on every second point plus each segment end; the linked set drops
			// points shared by segments and keeps their order.
			for (int i = 0; i < path.size(); i += 2) centers.add(path.get(i)); centers.add(road.end); }
		HashSet<BlockPos> covered = new HashSet<>();
		for (BlockPos p : centers) { int h = survey.height(p.getX(), p.getZ());
			// Tiles are skipped where the column is too far from the base height, below sea level
			// or wet.
			if (Math.abs(h - y) > 10 || h < c.chunkGenerator().getSeaLevel() || !survey.dry(p.getX(), p.getZ())) continue;
			VillagePiece road = centered(c, style, "road", p.getX(), p.getZ(), h - 1, Rotation.NONE);
			if (collides(buildings, road.getBoundingBox())) {
				// A road tile blocked by a building falls back to walk tiles around its center.
				for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) walks.add(p.offset(dx, 0, dz));
				continue;
			}
			// Marks the 3x3 columns around each placed road center so walk tiles are not put
			// there.
			pieces.add(road); for (int dx = -1; dx <= 1; dx++) for (int dz = -1; dz <= 1; dz++) covered.add(p.offset(dx, 0, dz)); }
		// Entrance paths and road fallbacks become walk tiles under the same terrain checks, and
		// are dropped where they would overlap a building.
		for (BlockPos p : walks) { if (covered.contains(p)) continue; int h = survey.height(p.getX(), p.getZ());
			if (Math.abs(h - y) > 10 || h < c.chunkGenerator().getSeaLevel() || !survey.dry(p.getX(), p.getZ())) continue;
			VillagePiece walk = centered(c, style, "walk", p.getX(), p.getZ(), h - 1, Rotation.NONE);
			if (!collides(buildings, walk.getBoundingBox())) pieces.add(walk); }
		// The stub sits at the center's surface height, and pieces are added in list order: court,
		// buildings, roads, then walks.
		return Optional.of(new GenerationStub(new BlockPos(cx, y, cz), builder -> pieces.forEach(builder::addPiece)));
	}
}
