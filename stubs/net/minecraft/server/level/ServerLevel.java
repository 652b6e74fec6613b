// Stand-in for Minecraft's ServerLevel: plain host state for the mod, not the game's code.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.BooleanSupplier;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerExplosion;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.LevelChunkSection;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.blending.Blender;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.phys.Vec3;

/**
 * A server level. Chunks are generated on first access: fillFromNoise(...).join(), then applyBiomeDecoration
 * through a WorldGenRegion, then ServerChunkEvents.CHUNK_LOAD. Chunks within {@link #VIEW_RADIUS} of each
 * player are loaded when a player arrives and every tick; nothing is unloaded or saved.
 * tick(): time, scheduled block and fluid ticks, random ticks near players, block entity tickers, entity ticks
 * (tickCount++ then tick(), players included), then removed entities leave (ENTITY_UNLOAD).
 */
public class ServerLevel extends Level implements WorldGenLevel {
    public static final int VIEW_RADIUS = 3;
    /**
     * Game rules live in this static map, keyed by the server or by the level when the server is
     * null, unlike the game, which keeps them in the server's world data.
     */
    private static final Map<Object, GameRules> GAME_RULES = new WeakHashMap<>();

    private final MinecraftServer server;
    private final ChunkGenerator generator;
    private final long seed;
    private final RandomState randomState;
    private final StructureManager structureManager;
    private final ServerChunkCache chunkSource;
    private final DimensionDataStorage dataStorage = new DimensionDataStorage();
    private final Set<Long> decorating = new HashSet<>();

    /** Host constructor (the launcher builds one per level stem). */
    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, LevelStem stem) {
        this(server, dimension, stem.type(), stem.generator(), server.getWorldGenSettings().options().seed());
    }

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, Holder<net.minecraft.world.level.dimension.DimensionType> type,
            ChunkGenerator generator, long seed) {
        super(dimension, type, false);
        this.server = server;
        this.generator = generator;
        this.seed = seed;
        this.randomState = RandomState.create(seed);
        this.structureManager = new StructureManager(this);
        generator.createState(null, randomState, seed);
        this.chunkSource = new ServerChunkCache(this, generator, randomState);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public long getSeed() {
        return seed;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    public GameRules getGameRules() {
        return GAME_RULES.computeIfAbsent(server != null ? server : this, k -> new GameRules());
    }

    public DimensionDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public ServerChunkCache getChunkSource() {
        return chunkSource;
    }

    @Override
    public int getSeaLevel() {
        return generator.getSeaLevel();
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        // Samples the biome source directly at quarter-block coordinates, without the fuzzy offset
        // the game's BiomeManager applies and without reading the biomes stored in the chunk.
        return generator.getBiomeSource().getNoiseBiome(pos.getX() >> 2, pos.getY() >> 2, pos.getZ() >> 2, randomState.sampler());
    }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> list = new ArrayList<>();
        for (Entity entity : hostEntities()) if (entity instanceof ServerPlayer player) list.add(player);
        return list;
    }

    public Iterable<Entity> getAllEntities() {
        return hostEntities();
    }

    // ---- chunks ----

    /** The chunk with its blocks generated (fillFromNoise), not necessarily decorated; worldgen reads neighbours through this. */
    public LevelChunk hostFilledChunk(int x, int z) {
        long key = ChunkPos.pack(x, z);
        LevelChunk chunk = chunks.get(key);
        if (chunk != null) return chunk;
        chunk = new LevelChunk(this, new ChunkPos(x, z));
        chunks.put(key, chunk);
        generator.fillFromNoise(Blender.empty(), randomState, structureManager, chunk).join();
        chunk.hostSetStatus(ChunkStatus.NOISE);
        return chunk;
    }

    @Override
    protected LevelChunk hostMakeChunk(int x, int z) {
        LevelChunk chunk = hostFilledChunk(x, z);
        long key = ChunkPos.pack(x, z);
        if (chunk.getPersistedStatus() != ChunkStatus.NOISE || !decorating.add(key)) return chunk;
        try {
            generator.applyBiomeDecoration(new WorldGenRegion(this, chunk), chunk, structureManager);
        } finally {
            decorating.remove(key);
        }
        chunk.hostSetStatus(ChunkStatus.FULL);
        ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk, true);
        return chunk;
    }

    private void loadChunksNearPlayers() {
        for (ServerPlayer player : players()) {
            int cx = player.getBlockX() >> 4, cz = player.getBlockZ() >> 4;
            for (int dx = -VIEW_RADIUS; dx <= VIEW_RADIUS; dx++)
                for (int dz = -VIEW_RADIUS; dz <= VIEW_RADIUS; dz++) getChunk(cx + dx, cz + dz);
        }
    }

    // ---- ticking ----

    public void tick(BooleanSupplier haveTime) {
        // Only time, chunk loading, block and fluid ticks, random ticks, block entities and
        // entities are stepped here; the game's level also ticks weather, the world border, raids
        // and more.
        gameTime++;
        if (getGameRules().get(GameRules.ADVANCE_TIME)) dayTime++;
        loadChunksNearPlayers();
        getBlockTicks().tick(gameTime, 65536, (pos, block) -> {
            BlockState state = getBlockState(pos);
            if (state.getBlock() == block) state.tick(this, pos, random);
        });
        getFluidTicks().tick(gameTime, 65536, (pos, fluid) -> {
            FluidState state = getFluidState(pos);
            if (state.getType() == fluid) state.tick(this, pos, getBlockState(pos));
        });
        tickRandomly();
        tickBlockEntities();
        for (Entity entity : hostEntities()) {
            if (entity.isRemoved()) continue;
            entity.tickCount++;
            entity.tick();
        }
        for (Entity entity : new ArrayList<>(entitiesById.values())) if (entity.isRemoved()) hostRemoveEntity(entity);
    }

    private void tickRandomly() {
        int speed = getGameRules().get(GameRules.RANDOM_TICK_SPEED);
        if (speed <= 0) return;
        Set<Long> near = new HashSet<>();
        for (ServerPlayer player : players()) {
            int cx = player.getBlockX() >> 4, cz = player.getBlockZ() >> 4;
            for (int dx = -VIEW_RADIUS; dx <= VIEW_RADIUS; dx++)
                for (int dz = -VIEW_RADIUS; dz <= VIEW_RADIUS; dz++) near.add(ChunkPos.pack(cx + dx, cz + dz));
        }
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (long key : near) {
            LevelChunk chunk = chunks.get(key);
            if (chunk == null || chunk.getPersistedStatus() != ChunkStatus.FULL) continue;
            LevelChunkSection[] sections = chunk.getSections();
            for (int s = 0; s < sections.length; s++) {
                LevelChunkSection section = sections[s];
                if (!section.isRandomlyTicking()) continue;
                int baseY = getMinY() + s * 16;
                for (int i = 0; i < speed; i++) {
                    int lx = random.nextInt(16), ly = random.nextInt(16), lz = random.nextInt(16);
                    BlockState state = section.getBlockState(lx, ly, lz);
                    BlockPos at = new BlockPos(chunk.getPos().getBlockX(lx), baseY + ly, chunk.getPos().getBlockZ(lz));
                    if (state.isRandomlyTicking()) state.randomTick(this, at, random);
                    FluidState fluid = state.getFluidState();
                    if (fluid.isRandomlyTicking()) fluid.randomTick(this, at, random);
                }
            }
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void tickBlockEntities() {
        for (LevelChunk chunk : hostLoadedChunks()) {
            if (chunk.getBlockEntities().isEmpty()) continue;
            for (BlockEntity blockEntity : new ArrayList<>(chunk.getBlockEntities().values())) {
                if (blockEntity.isRemoved()) continue;
                BlockState state = blockEntity.getBlockState();
                if (!(state.getBlock() instanceof EntityBlock entityBlock)) continue;
                BlockEntityTicker ticker = entityBlock.getTicker(this, state, blockEntity.getType());
                if (ticker != null) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
            }
        }
    }

    // ---- entities ----

    @Override
    protected void hostEntityAdded(Entity entity) {
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
    }

    @Override
    protected void hostEntityRemoved(Entity entity) {
        ServerEntityEvents.ENTITY_UNLOAD.invoker().onUnload(entity, this);
    }

    public void addNewPlayer(ServerPlayer player) {
        addFreshEntity(player);
        loadChunksNearPlayers();
    }

    public void addDuringTeleport(Entity entity) {
        addFreshEntity(entity);
    }

    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        // The reason is ignored and the player is never marked removed, whereas the game's
        // ServerLevel passes the reason to the player's remove.
        hostRemoveEntity(player);
    }

    // ---- sounds, particles, explosions ----

    @Override
    public void playSeededSound(Entity source, double x, double y, double z, Holder<SoundEvent> sound, SoundSource category, float volume, float pitch, long seed) {
        // Prints one line instead of sending a sound packet to nearby players as the game does;
        // source, category, volume, pitch and seed are ignored.
        System.out.println(String.format(Locale.ROOT, "[sound] %s %.1f %.1f %.1f", sound.value().location(), d1(x), d1(y), d1(z)));
    }

    /** One decimal, without a "-0.0". */
    private static double d1(double v) {
        return Math.round(v * 10.0) / 10.0 + 0.0;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Sends nothing and returns 0, where the game sends a particle packet to each player in
        // range and returns how many players received it.
        return 0;
    }

    @Override
    public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        // Runs the explosion here but sends no explosion packet to players, unlike the game's
        // ServerLevel.
        new ServerExplosion(this, source, new Vec3(x, y, z), radius, fire, interaction != ExplosionInteraction.NONE).explode();
    }
}
