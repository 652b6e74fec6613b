// Stand-in for Minecraft's ClientLevel: plain host state for the mod, not the game's code.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientEntityEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.phys.AABB;

/**
 * The client's view of a server level in the same process: blocks, biomes, border and time are the server
 * level's (its loaded chunks are shared, never generated from here); its entities are the server's, with the
 * joined player seen as the LocalPlayer.
 */
public class ClientLevel extends Level {
    private final ServerLevel server;
    private final ClientChunkCache chunkSource;
    private final Map<Integer, Entity> known = new HashMap<>();
    private LocalPlayer player;

    public ClientLevel(ServerLevel server) {
        super(server.dimension(), server.dimensionTypeRegistration(), true);
        this.server = server;
        this.chunkSource = new ClientChunkCache(server);
        gameTime = server.getGameTime();
        dayTime = server.getDayTime();
    }

    /** Host: the server level this view shows. */
    public ServerLevel hostServerLevel() {
        return server;
    }

    /** Host: the local player standing for the joined server player. */
    public void hostSetPlayer(LocalPlayer player) {
        this.player = player;
    }

    /** Host: takes the server's time and fires the client entity load/unload events for entities seen or gone. */
    public void hostSync() {
        gameTime = server.getGameTime();
        dayTime = server.getDayTime();
        Map<Integer, Entity> now = new HashMap<>();
        for (Entity entity : entitiesForRendering())
            now.put(entity.getId(), entity);
        for (Entity gone : List.copyOf(known.values()))
            if (now.get(gone.getId()) != gone) {
                known.remove(gone.getId());
                ClientEntityEvents.ENTITY_UNLOAD.invoker().onUnload(gone, this);
            }
        for (Entity seen : now.values())
            if (known.putIfAbsent(seen.getId(), seen) == null)
                ClientEntityEvents.ENTITY_LOAD.invoker().onLoad(seen, this);
    }

    /** The server level's entities, the joined player replaced by the local player. */
    public Iterable<Entity> entitiesForRendering() {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : server.hostEntities()) {
            if (player != null && entity == player.hostServerPlayer())
                list.add(player);
            else
                list.add(entity);
        }
        return list;
    }

    @Override
    public ClientChunkCache getChunkSource() {
        return chunkSource;
    }

    /** A loaded server chunk, or (as the client's empty chunk) a fresh all-air one where none is loaded. */
    @Override
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean load) {
        LevelChunk chunk = chunkSource.getChunkNow(x, z);
        if (chunk != null || !load)
            return chunk;
        return new LevelChunk(this, new ChunkPos(x, z));
    }

    @Override
    public boolean hasChunk(int x, int z) {
        return chunkSource.getChunkNow(x, z) != null;
    }

    @Override
    public RegistryAccess registryAccess() {
        return server.registryAccess();
    }

    @Override
    public Holder<Biome> getBiome(BlockPos pos) {
        return server.getBiome(pos);
    }

    @Override
    public WorldBorder getWorldBorder() {
        return server.getWorldBorder();
    }

    @Override
    public Entity getEntity(int id) {
        if (player != null && id == player.hostServerPlayer().getId())
            return player;
        return server.getEntity(id);
    }

    @Override
    public List<Entity> getEntities(Entity except, AABB box, Predicate<? super Entity> predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity entity : entitiesForRendering())
            if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(box)
                    && (predicate == null || predicate.test(entity)))
                list.add(entity);
        return list;
    }

    @Override
    public List<? extends Player> players() {
        List<Player> list = new ArrayList<>();
        for (Entity entity : entitiesForRendering())
            if (entity instanceof Player each)
                list.add(each);
        return list;
    }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        Minecraft.getInstance().particleEngine.createParticle(particle, x, y, z, dx, dy, dz);
    }
}
