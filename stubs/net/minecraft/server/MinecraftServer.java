// Stand-in for Minecraft's MinecraftServer: plain host state for the mod, not the game's code.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.authlib.GameProfile;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.Commands;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.bossevents.CustomBossEvents;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.permissions.PermissionLevel;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.biome.FixedBiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.dimension.BuiltinDimensionTypes;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.WorldGenSettings;

/**
 * The integrated server: its registries, levels (the flat overworld plus one per data/<ns>/dimension/<name>.json),
 * players, boss bars and commands, ticked one tick at a time by the launcher.
 */
public class MinecraftServer {
    /** The dynamic (datapack) registries the code looks up; no datapacks here, so they hold what the host puts in. */
    private static final List<ResourceKey<? extends Registry<?>>> DYNAMIC = List.of(Registries.DIMENSION_TYPE, Registries.LEVEL_STEM,
            Registries.BIOME, Registries.DAMAGE_TYPE, Registries.CONFIGURED_FEATURE, Registries.PLACED_FEATURE);

    private final RegistryAccess.Frozen registryAccess;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private final CustomBossEvents customBossEvents = new CustomBossEvents();
    private final net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager structureManager =
            new net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final Set<UUID> operators = new HashSet<>();
    private final WorldGenSettings worldGenSettings;
    private Commands commands;
    private int tickCount;
    private final Thread serverThread = Thread.currentThread();

    /** Host constructor: builds the registries (firing DynamicRegistrySetupCallback) and the level stems. */
    public MinecraftServer(long seed) {
        this.worldGenSettings = WorldGenSettings.hostOf(seed);
        List<MappedRegistry<?>> registries = new ArrayList<>();
        for (ResourceKey<? extends Registry<?>> key : DYNAMIC) registries.add(new MappedRegistry<>(cast(key)));
        this.registryAccess = new RegistryAccess.ImmutableRegistryAccess(registries);
        net.fabricmc.fabric.api.event.registry.DynamicRegistrySetupCallback.hostFire(registryAccess);
        fillRegistries();
    }

    @SuppressWarnings("unchecked")
    private static <T> ResourceKey<? extends Registry<T>> cast(ResourceKey<?> key) { return (ResourceKey<? extends Registry<T>>) key; }

    private void fillRegistries() {
        Registry<Biome> biomes = registryAccess.lookupOrThrow(Registries.BIOME);
        Holder<Biome> plains = Registry.registerForHolder(biomes, Identifier.withDefaultNamespace("plains"), new Biome(BiomeGenerationSettings.EMPTY));
        Registry<DamageType> damageTypes = registryAccess.lookupOrThrow(Registries.DAMAGE_TYPE);
        for (Field field : DamageTypes.class.getFields()) {
            try {
                if (field.get(null) instanceof ResourceKey<?> key) {
                    @SuppressWarnings("unchecked") ResourceKey<DamageType> typeKey = (ResourceKey<DamageType>) key;
                    Registry.register(damageTypes, typeKey, DamageTypes.hostCreate(typeKey));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        RegistryOps<JsonElement> ops = RegistryOps.create(JsonOps.INSTANCE, registryAccess);
        Registry<DimensionType> types = registryAccess.lookupOrThrow(Registries.DIMENSION_TYPE);
        Holder<DimensionType> overworldType = Registry.registerForHolder(types, BuiltinDimensionTypes.OVERWORLD, DimensionType.overworld());
        for (Map.Entry<Identifier, JsonObject> e : dataFiles("dimension_type").entrySet())
            Registry.register(types, e.getKey(), DimensionType.CODEC.parse(ops, e.getValue()).getOrThrow(
                    m -> new IllegalStateException("dimension type " + e.getKey() + ": " + m)));
        Registry<LevelStem> stems = registryAccess.lookupOrThrow(Registries.LEVEL_STEM);
        // The overworld here is flat with plains as its only biome, not the game's noise-generated
        // overworld; no nether or end stems exist unless a data file adds them.
        Registry.register(stems, LevelStem.OVERWORLD, new LevelStem(overworldType, new FlatLevelSource(new FixedBiomeSource(plains))));
        for (Map.Entry<Identifier, JsonObject> e : dataFiles("dimension").entrySet()) {
            Holder<DimensionType> type = types.getOrThrow(ResourceKey.create(Registries.DIMENSION_TYPE, Identifier.parse(e.getValue().get("type").getAsString())));
            JsonObject generator = e.getValue().getAsJsonObject("generator");
            MapCodec<? extends ChunkGenerator> codec = BuiltInRegistries.CHUNK_GENERATOR.getValue(Identifier.parse(generator.get("type").getAsString()));
            Registry.register(stems, e.getKey(), new LevelStem(type, codec.codec().parse(ops, generator).getOrThrow(
                    m -> new IllegalStateException("dimension " + e.getKey() + ": " + m))));
        }
    }

    /** Every data/<ns>/<dir>/<name>.json in the classpath folders (the mod's resources), by <ns>:<name>. */
    private static Map<Identifier, JsonObject> dataFiles(String dir) {
        Map<Identifier, JsonObject> files = new TreeMap<>(Comparator.comparing(Identifier::toString));
        try {
            for (URL root : Collections.list(MinecraftServer.class.getClassLoader().getResources("data"))) {
                // Resources inside jars are skipped, as only file: roots are listed with
                // Files.list; the game reads datapacks through its resource manager.
                if (!root.getProtocol().equals("file")) continue;
                try (Stream<Path> namespaces = Files.list(Path.of(root.toURI()))) {
                    for (Path ns : namespaces.toList()) {
                        if (!Files.isDirectory(ns.resolve(dir))) continue;
                        try (Stream<Path> jsons = Files.list(ns.resolve(dir))) {
                            for (Path json : jsons.filter(p -> p.toString().endsWith(".json")).toList()) {
                                String name = json.getFileName().toString();
                                try (Reader in = Files.newBufferedReader(json)) {
                                    files.put(Identifier.fromNamespaceAndPath(ns.getFileName().toString(), name.substring(0, name.length() - 5)),
                                            JsonParser.parseReader(in).getAsJsonObject());
                                }
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("reading data/*/" + dir + ": " + e, e);
        }
        return files;
    }

    /** Host start, in the host's order: SERVER_STARTING, the levels, the commands, fuel values. */
    public void hostStart() {
        // No SERVER_STARTED event fires after the levels are made, unlike Fabric on the game.
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        for (Holder.Reference<LevelStem> stem : registryAccess.lookupOrThrow(Registries.LEVEL_STEM).listElements().toList()) {
            ResourceKey<Level> key = ResourceKey.create(Registries.DIMENSION, stem.key().identifier());
            levels.put(key, new ServerLevel(this, key, stem.value()));
        }
        commands = new Commands();
        net.fabricmc.fabric.api.registry.FuelValueEvents.hostBuild();
    }

    /** Host stop: players leave, then SERVER_STOPPED. */
    public void hostStop() {
        // Nothing is saved and no SERVER_STOPPING fires before the players leave, unlike the game.
        for (var player : List.copyOf(playerList.getPlayers())) playerList.remove(player);
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }

    /** One server tick: per level tick and END_LEVEL_TICK, then END_SERVER_TICK. */
    public void tickServer(BooleanSupplier haveTime) {
        tickCount++;
        // Fabric's start-of-tick events do not fire on this host; only the end-of-level and
        // end-of-server ones do.
        for (ServerLevel level : List.copyOf(levels.values())) {
            level.tick(haveTime);
            playerList.hostUpdateTracking(level);
            ServerTickEvents.END_LEVEL_TICK.invoker().onEndTick(level);
        }
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public RegistryAccess.Frozen registryAccess() { return registryAccess; }
    public WorldGenSettings getWorldGenSettings() { return worldGenSettings; }
    public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
    public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
    public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
    public Set<ResourceKey<Level>> levelKeys() { return levels.keySet(); }
    public PlayerList getPlayerList() { return playerList; }
    public CustomBossEvents getCustomBossEvents() { return customBossEvents; }
    public net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager getStructureManager() { return structureManager; }
    public ServerAdvancementManager getAdvancements() { return advancements; }
    public Commands getCommands() { return commands; }
    public int getTickCount() { return tickCount; }

    /** Runs the task now: the host has one thread, and this is it. */
    public void execute(Runnable task) { task.run(); }

    /** Operators get level 4 (the launcher's player "Dev"); everyone else level 0. */
    public PermissionSet getProfilePermissions(GameProfile profile) {
        return PermissionSet.forLevel(operators.contains(profile.id()) ? PermissionLevel.OWNERS : PermissionLevel.ALL);
    }

    /** Host: makes the profile an operator. */
    public void hostOp(GameProfile profile) { operators.add(profile.id()); }
}
