// Stand-in for Minecraft's Level: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.longs.Long2ObjectLinkedOpenHashMap;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.ticks.LevelTicks;

/**
 * A level: chunks of block states (made on first access by {@link #hostMakeChunk}), entities by id and UUID,
 * scheduled ticks, world border, game and day time. Server behaviour (generation, ticking, events, sound
 * output) is in ServerLevel.
 */
public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = key("overworld");

    protected final ResourceKey<Level> dimension;
    private final Holder<DimensionType> dimensionTypeRegistration;
    private final boolean isClientSide;
    protected final RandomSource random = RandomSource.create();
    protected final Long2ObjectLinkedOpenHashMap<LevelChunk> chunks = new Long2ObjectLinkedOpenHashMap<>();
    protected final Map<Integer, Entity> entitiesById = new LinkedHashMap<>();
    protected final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
    private final LevelTicks<Block> blockTicks = new LevelTicks<>();
    private final LevelTicks<Fluid> fluidTicks = new LevelTicks<>();
    private final WorldBorder worldBorder = new WorldBorder();
    protected long gameTime;
    protected long dayTime;
    private long subTickCount;
    private DamageSources damageSources;
    private final LevelData levelData = () -> gameTime;
    protected Level(ResourceKey<Level> dimension, Holder<DimensionType> dimensionTypeRegistration, boolean isClientSide) {
        this.dimension = dimension;
        this.dimensionTypeRegistration = dimensionTypeRegistration;
        this.isClientSide = isClientSide;
    }

    private static ResourceKey<Level> key(String name) {
        return ResourceKey.create(Registries.DIMENSION, Identifier.withDefaultNamespace(name));
    }

    public ResourceKey<Level> dimension() {
        return dimension;
    }

    public Holder<DimensionType> dimensionTypeRegistration() {
        return dimensionTypeRegistration;
    }

    @Override
    public DimensionType dimensionType() {
        return dimensionTypeRegistration.value();
    }

    @Override
    public int getMinY() {
        return dimensionType().minY();
    }

    @Override
    public int getHeight() {
        return dimensionType().height();
    }

    @Override
    public boolean isClientSide() {
        return isClientSide;
    }

    public RandomSource getRandom() {
        return random;
    }

    @Override
    public MinecraftServer getServer() {
        return null;
    }

    /**
     * Gives null whenever getServer does, which a plain level always does; Minecraft's levels
     * always carry registry access.
     */
    @Override
    public RegistryAccess registryAccess() {
        MinecraftServer server = getServer();
        return server == null ? null : server.registryAccess();
    }

    public DamageSources damageSources() {
        if (damageSources == null) damageSources = new DamageSources(registryAccess());
        return damageSources;
    }

    @Override
    public int getSeaLevel() {
        return 63;
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        // Always null here, whereas Minecraft returns the biome holder at the position.
        return null;
    }

    public WorldBorder getWorldBorder() {
        return worldBorder;
    }

    // ---- time ----

    public long getGameTime() {
        return gameTime;
    }

    public long getDayTime() {
        return dayTime;
    }

    /** The overworld clock (day time) used for the sun's position. */
    public long getOverworldClockTime() {
        return dayTime;
    }

    @Override
    public LevelData getLevelData() {
        return levelData;
    }

    @Override
    public long nextSubTickCount() {
        return subTickCount++;
    }

    public float getTimeOfDay(float partialTick) {
        double d = Mth.frac(dayTime / 24000.0 - 0.25);
        double e = 0.5 - Math.cos(d * Math.PI) / 2.0;
        return (float) (d * 2.0 + e) / 3.0F;
    }

    /** 0 at day .. 11 at night, from the time of day (no weather). */
    @Override
    public int getSkyDarken() {
        double f = 0.5 + 2.0 * Mth.clamp(Math.cos(getTimeOfDay(1.0F) * Math.PI * 2.0), -0.25, 0.25);
        return (int) ((1.0 - f) * 11.0);
    }

    /**
     * Always false here; Minecraft checks rain, sky access and the biome's precipitation.
     */
    public boolean isRainingAt(BlockPos pos) {
        return false;
    }

    // ---- chunks ----

    /** Host: makes the chunk at (x, z) complete; this plain level makes an empty one. */
    protected LevelChunk hostMakeChunk(int x, int z) {
        LevelChunk chunk = new LevelChunk(this, new ChunkPos(x, z));
        chunk.hostSetStatus(ChunkStatus.FULL);
        chunks.put(ChunkPos.pack(x, z), chunk);
        return chunk;
    }

    /** Host: every complete chunk of this level. */
    public List<LevelChunk> hostLoadedChunks() {
        List<LevelChunk> list = new ArrayList<>();
        for (LevelChunk chunk : chunks.values()) if (chunk.getPersistedStatus() == ChunkStatus.FULL) list.add(chunk);
        return list;
    }

    private LevelChunk chunkNow(int x, int z) {
        LevelChunk chunk = chunks.get(ChunkPos.pack(x, z));
        return chunk != null && chunk.getPersistedStatus() == ChunkStatus.FULL ? chunk : null;
    }

    @Override
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
        LevelChunk chunk = chunkNow(x, z);
        // The status argument is ignored: a missing chunk with load set is created empty and
        // complete at once, where Minecraft would load or generate it.
        return chunk != null || !load ? chunk : hostMakeChunk(x, z);
    }

    public LevelChunk getChunk(int x, int z) {
        return (LevelChunk) getChunk(x, z, ChunkStatus.FULL, true);
    }

    public LevelChunk getChunkAt(BlockPos pos) {
        return getChunk(pos.getX() >> 4, pos.getZ() >> 4);
    }

    @Override
    public boolean hasChunk(int x, int z) {
        return chunkNow(x, z) != null;
    }

    /**
     * Any complete chunk counts here, whereas Minecraft requires the chunk to be entity-ticking.
     */
    public boolean isPositionEntityTicking(BlockPos pos) {
        return hasChunkAt(pos);
    }

    // ---- blocks ----

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // Positions outside build height give plain air here; Minecraft gives void air.
        if (isOutsideBuildHeight(pos)) return Blocks.AIR.defaultBlockState();
        return getChunkAt(pos).getBlockState(pos);
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        return getBlockState(pos).getFluidState();
    }

    @Override
    public int getHeight(Heightmap.Types type, int x, int z) {
        return getChunk(x >> 4, z >> 4).getHeight(type, x & 15, z & 15) + 1;
    }

    /**
     * Flag 2 has no effect here (Minecraft sends the change to clients) and no light is updated;
     * neighbour shapes get the flags without bit 1 but not a reduced recursion count.
     */
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = getChunkAt(pos).setBlockState(pos, state, flags);
        if (old == null) return false;
        if ((flags & 1) != 0) updateNeighborsAt(pos, old.getBlock());
        if ((flags & 16) == 0 && recursionLeft > 0) state.updateNeighbourShapes(this, pos, flags & ~1);
        return true;
    }

    /** Plain: neighbour change notifications are not simulated. */
    public void updateNeighborsAt(BlockPos pos, Block block) {
    }

    public boolean removeBlock(BlockPos pos, boolean movedByPiston) {
        return setBlock(pos, getFluidState(pos).createLegacyBlock(), 3 | (movedByPiston ? 64 : 0));
    }

    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        if (isOutsideBuildHeight(pos)) return null;
        return getChunkAt(pos).getBlockEntity(pos);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.getBlockPos();
        if (!isOutsideBuildHeight(pos)) getChunkAt(pos).setBlockEntity(blockEntity);
    }

    public void removeBlockEntity(BlockPos pos) {
        if (!isOutsideBuildHeight(pos)) getChunkAt(pos).removeBlockEntity(pos);
    }

    @Override
    public LevelTicks<Block> getBlockTicks() {
        return blockTicks;
    }

    @Override
    public LevelTicks<Fluid> getFluidTicks() {
        return fluidTicks;
    }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        if (entity == null || entitiesByUuid.containsKey(entity.getUUID())) return false;
        entitiesById.put(entity.getId(), entity);
        entitiesByUuid.put(entity.getUUID(), entity);
        entity.onAddedToLevel();
        hostEntityAdded(entity);
        return true;
    }

    /** Host hook after an entity joined this level (ServerLevel fires ENTITY_LOAD). */
    protected void hostEntityAdded(Entity entity) {
    }

    /** Host hook after an entity left this level (ServerLevel fires ENTITY_UNLOAD). */
    protected void hostEntityRemoved(Entity entity) {
    }

    /** Host: takes the entity out of this level at once (removed entities are also swept by the server tick). */
    public void hostRemoveEntity(Entity entity) {
        if (entitiesById.get(entity.getId()) != entity) return;
        entitiesById.remove(entity.getId());
        entitiesByUuid.remove(entity.getUUID());
        entity.onRemovedFromLevel();
        hostEntityRemoved(entity);
    }

    /** Host: a snapshot of the entities of this level that are not removed. */
    public List<Entity> hostEntities() {
        List<Entity> list = new ArrayList<>(entitiesById.size());
        for (Entity entity : entitiesById.values()) if (!entity.isRemoved()) list.add(entity);
        return list;
    }

    public Entity getEntity(int id) {
        Entity entity = entitiesById.get(id);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    public Entity getEntity(UUID uuid) {
        Entity entity = entitiesByUuid.get(uuid);
        return entity == null || entity.isRemoved() ? null : entity;
    }

    @Override
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : entitiesById.values().toArray(new Entity[0])) {
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box) && (predicate == null || predicate.test(entity))) list.add(entity);
        }
        return list;
    }

    @Override
    public List<? extends Player> players() {
        List<Player> list = new ArrayList<>();
        for (Entity entity : hostEntities()) if (entity instanceof Player player) list.add(player);
        return list;
    }

    /** Boxes of the entities in the box that the given entity collides with (boats, shulkers, moving blocks...). */
    @Override
    public List<VoxelShape> getEntityCollisions(Entity entity, AABB box) {
        List<VoxelShape> shapes = new ArrayList<>();
        for (Entity other : getEntities(entity, box.inflate(1.0E-7), e -> true)) {
            if (entity == null ? other.canBeCollidedWith(null) : entity.canCollideWith(other)) shapes.add(Shapes.create(other.getBoundingBox()));
        }
        return shapes;
    }

    // ---- sounds, particles, events ----

    public void playSound(Entity source, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        playSound(source, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
    }

    public void playSound(Entity source, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        if (sound != null) playSeededSound(source, x, y, z, Holder.direct(sound), category, volume, pitch, random.nextLong());
    }

    /** Every server sound ends here; this plain level plays nothing (ServerLevel prints it). */
    public void playSeededSound(Entity source, double x, double y, double z, Holder<SoundEvent> sound, SoundSource category, float volume, float pitch, long seed) {
    }

    /** Client-only sound; nothing on this host level. */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch, boolean distanceDelay) {
    }

    // ---- explosions ----

    public enum ExplosionInteraction { NONE, TNT }

    public void explode(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        explode(source, x, y, z, radius, false, interaction);
    }

    /**
     * Empty body: nothing explodes on this plain level, whereas Minecraft's server level builds
     * and runs the explosion.
     */
    public void explode(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
    }
}
