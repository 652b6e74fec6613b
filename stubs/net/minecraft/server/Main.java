// Stand-in for the host program: the launcher that starts the mod on the plain stand-in host and reads console lines.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Consumer;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.impl.launch.knot.KnotClassLoader;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Starts the mod as single-player Minecraft does (main entrypoints, then client ones), starts the integrated
 * server with the operator player "Dev" at 0 64 0, then handles console lines until the input ends.
 * Tests can do the same: {@link #start()}, then {@link #handle(MinecraftServer, String)} per line, then
 * {@link #stop(MinecraftServer)}; everything prints to System.out.
 */
public final class Main {
    private static final long SEED = 12345L;
    private static boolean modInitialised;

    private Main() { }

    /** The whole session, with the game's and the mod's classes loaded through Knot: start, every line of standard input, stop. */
    public static void main(String[] args) throws Exception {
        if (!(Main.class.getClassLoader() instanceof KnotClassLoader)) {
            KnotClassLoader.launch(Main.class.getName(), args);
            return;
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        MinecraftServer server = start();
        for (String line; (line = in.readLine()) != null; ) handle(server, line);
        stop(server);
    }

    /** Initialises the mod (once per JVM), then starts a fresh server with "Dev" joined. */
    public static MinecraftServer start() {
        if (!modInitialised) {
            modInitialised = true;
            org.apache.logging.log4j.core.config.Configurator.setRootLevel(org.apache.logging.log4j.Level.INFO);
            Bootstrap.bootStrap();
            JsonObject entrypoints = modJson().getAsJsonObject("entrypoints");
            for (JsonElement name : entrypoints.getAsJsonArray("main"))
                initialise(name.getAsString(), o -> ((ModInitializer) o).onInitialize());
            for (JsonElement name : entrypoints.getAsJsonArray("client"))
                initialise(name.getAsString(), o -> ((ClientModInitializer) o).onInitializeClient());
            // Every mixin target loads now, as Mixin's audit does, so that a mixin that cannot apply stops the start.
            KnotClassLoader knot = (KnotClassLoader) Main.class.getClassLoader();
            for (String target : knot.transformer.targets()) {
                try {
                    Class.forName(target, false, knot);
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException("Mixin target " + target + " was not found", e);
                }
            }
            out(knot.transformer.listedCount() + " mixins listed in " + String.join(", ", modJson().getAsJsonArray("mixins").asList().stream().map(JsonElement::getAsString).toList())
                + ", " + knot.transformer.appliedCount() + " applied");
        }
        MinecraftServer server = new MinecraftServer(SEED);
        server.hostStart();
        ServerPlayer dev = new ServerPlayer(server, server.overworld(), "Dev");
        server.hostOp(dev.getGameProfile());
        dev.snapTo(0.0, 64.0, 0.0, 0.0F, 0.0F);
        Minecraft.getInstance().hostJoin(dev);
        server.getPlayerList().placeNewPlayer(dev);
        return server;
    }

    /** The client leaves, then the server stops. */
    public static void stop(MinecraftServer server) {
        Minecraft.getInstance().hostDisconnect();
        server.hostStop();
    }

    private static JsonObject modJson() {
        try (InputStreamReader in = new InputStreamReader(Main.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** An entrypoint that cannot start is reported on one line and the start goes on. */
    private static void initialise(String name, Consumer<Object> init) {
        try {
            init.accept(Class.forName(name).getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException | LinkageError | RuntimeException e) {
            System.out.println("[launcher] entrypoint " + name + " failed: " + (e.getCause() != null ? e.getCause() : e));
            e.printStackTrace();
        }
    }

    /** Echoes the line as {@code > line} and handles it; blank lines and # comments are skipped. */
    public static void handle(MinecraftServer server, String line) {
        line = line.strip();
        if (line.isEmpty() || line.startsWith("#")) return;
        System.out.println("> " + line);
        ServerPlayer dev = server.getPlayerList().getPlayerByName("Dev");
        String[] a = line.split("\\s+");
        try {
            if (line.startsWith("/")) {
                server.getCommands().performPrefixedCommand(dev.createCommandSourceStack(), line.substring(1));
                return;
            }
            switch (a[0]) {
                case "tick" -> {
                    int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
                    for (int i = 0; i < n; i++) {
                        server.tickServer(() -> true);
                        Minecraft.getInstance().hostTick();
                    }
                }
                case "hold" -> {
                    Identifier id = Identifier.parse(a[1]);
                    if (!BuiltInRegistries.ITEM.containsKey(id)) { out("unknown item " + a[1]); return; }
                    dev.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(BuiltInRegistries.ITEM.getValue(id), a.length > 2 ? Integer.parseInt(a[2]) : 1));
                }
                case "use" -> use(dev);
                case "useon" -> useOn(dev, pos(a, 1));
                case "hit" -> dev.level().getBlockState(pos(a, 1)).attack(dev.level(), pos(a, 1), dev);
                case "attack" -> attack(dev, a[1]);
                case "place" -> {
                    Identifier id = Identifier.parse(a[4]);
                    if (!BuiltInRegistries.BLOCK.containsKey(id)) { out("unknown block " + a[4]); return; }
                    dev.level().setBlock(pos(a, 1), BuiltInRegistries.BLOCK.getValue(id).defaultBlockState(), Block.UPDATE_ALL);
                }
                case "goto" -> {
                    Vec3 to = new Vec3(coord(a[1]), Double.parseDouble(a[2]), coord(a[3]));
                    boolean ground = !dev.level().getBlockState(BlockPos.containing(to.x, to.y - 0.01, to.z)).isAir();
                    dev.connection.handleMovePlayer(new ServerboundMovePlayerPacket.Pos(to.x, to.y, to.z, ground));
                }
                case "join" -> {
                    ServerPlayer player = new ServerPlayer(server, server.overworld(), a[1]);
                    player.snapTo(2.0, 64.0, 0.0, 0.0F, 0.0F);
                    server.getPlayerList().placeNewPlayer(player);
                }
                case "respawn" -> {
                    if (dev.isAlive()) out("Dev is alive");
                    else Minecraft.getInstance().hostJoin(server.getPlayerList().respawn(dev));
                }
                case "dim" -> {
                    ServerLevel level = server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse(a[1])));
                    if (level == null) { out("unknown level " + a[1] + ", levels: " + server.levelKeys().stream().map(k -> k.identifier().toString()).toList()); return; }
                    int y = level.getHeight(Heightmap.Types.MOTION_BLOCKING, 0, 0);
                    dev.teleportTo(level, 0.5, y, 0.5, Set.of(), dev.getYRot(), dev.getXRot(), true);
                }
                case "block" -> {
                    BlockPos pos = pos(a, 1);
                    out("block " + pos.getX() + " " + pos.getY() + " " + pos.getZ() + ": " + describe(dev.level().getBlockState(pos)));
                }
                case "player" -> {
                    ServerPlayer p = a.length > 1 ? server.getPlayerList().getPlayerByName(a[1]) : dev;
                    if (p == null) out("no player " + a[1]); else describe(p);
                }
                case "entities" -> {
                    double r = a.length > 1 ? Double.parseDouble(a[1]) : 32.0;
                    for (Entity e : dev.level().getAllEntities())
                        if (e.distanceTo(dev) <= r) out(String.format(Locale.ROOT, "entity %d %s %.2f %.2f %.2f", e.getId(),
                                BuiltInRegistries.ENTITY_TYPE.getKey(e.getType()), e.getX(), e.getY(), e.getZ())
                                + (e instanceof LivingEntity l && !(e instanceof ServerPlayer) ? String.format(Locale.ROOT, " health %.1f/%.1f%s", l.getHealth(), l.getMaxHealth(),
                                        l.getActiveEffects().isEmpty() ? "" : " effects " + l.getActiveEffects().stream().map(m -> BuiltInRegistries.MOB_EFFECT.getKey(m.getEffect().value()) + " " + m.getAmplifier()).toList()) : ""));
                }
                default -> {
                    if (!Minecraft.getInstance().hostCommand(line)) out("unknown console command: " + a[0]);
                }
            }
        } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
            out("bad arguments for " + a[0] + ": " + e.getMessage());
        } catch (RuntimeException e) {
            out(a[0] + " failed: " + e);
            e.printStackTrace();
        }
    }

    private static void out(String text) { System.out.println("[launcher] " + text); }

    private static BlockPos pos(String[] a, int i) {
        return BlockPos.containing(Double.parseDouble(a[i]), Double.parseDouble(a[i + 1]), Double.parseDouble(a[i + 2]));
    }

    /** A whole-number coordinate means the block's centre, as /tp reads it. */
    private static double coord(String s) { return s.contains(".") ? Double.parseDouble(s) : Double.parseDouble(s) + 0.5; }

    /** Right-click the air: the held stack's use; a started use (eating) goes on with the ticks. */
    private static void use(ServerPlayer player) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ItemStack stack = player.getItemInHand(hand);
        // Unlike the game's right-click handling, which does no item use for a spectator, neither
        // use nor useOn checks the player's game mode.
        if (stack.isEmpty() || player.getCooldowns().isOnCooldown(stack)) return;
        if (stack.use(player.level(), player, hand) instanceof InteractionResult.Success success && success.heldItem() != null
                && success.heldItem() != stack) player.setItemInHand(hand, success.heldItem());
    }

    /** Right-click the top face: UseBlockCallback, the block's useItemOn / useWithoutItem, then the stack's useOn. */
    private static void useOn(ServerPlayer player, BlockPos pos) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        ServerLevel level = player.level();
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5), Direction.UP, pos, false);
        if (UseBlockCallback.EVENT.invoker().interact(player, level, hand, hit) != InteractionResult.PASS) return;
        ItemStack stack = player.getItemInHand(hand);
        BlockState state = level.getBlockState(pos);
        if (!(player.isSecondaryUseActive() && !stack.isEmpty())) {
            InteractionResult result = state.useItemOn(stack, level, player, hand, hit);
            if (result.consumesAction()) return;
            if (result instanceof InteractionResult.TryEmptyHandInteraction && state.useWithoutItem(level, player, hit).consumesAction()) return;
        }
        if (!stack.isEmpty() && !player.getCooldowns().isOnCooldown(stack)) stack.useOn(new UseOnContext(player, hand, hit));
    }

    /** Left-click an entity (by numeric id or UUID): AttackEntityCallback, then the player's attack. */
    private static void attack(ServerPlayer player, String idText) {
        Entity target = null;
        for (ServerLevel level : player.level().getServer().getAllLevels())
            for (Entity e : level.getAllEntities())
                if (String.valueOf(e.getId()).equals(idText) || e.getStringUUID().equals(idText)) target = e;
        if (target == null) { out("no entity " + idText); return; }
        // No distance check comes before the attack, unlike the game's handling of an attack
        // packet, which ignores a target out of interaction range.
        if (AttackEntityCallback.EVENT.invoker().interact(player, player.level(), InteractionHand.MAIN_HAND, target, null) != InteractionResult.PASS) return;
        player.attack(target);
    }

    private static String describe(BlockState state) {
        StringBuilder s = new StringBuilder(BuiltInRegistries.BLOCK.getKey(state.getBlock()).toString());
        BlockState defaults = state.getBlock().defaultBlockState();
        List<String> props = new ArrayList<>();
        for (Property<?> p : state.getProperties())
            if (!state.getValue(p).equals(defaults.getValue(p))) props.add(p.getName() + "=" + valueName(state, p));
        if (!props.isEmpty()) s.append(props.toString().replace(" ", ""));
        return s.toString();
    }

    private static <T extends Comparable<T>> String valueName(BlockState state, Property<T> p) { return p.getName(state.getValue(p)); }

    private static void describe(ServerPlayer p) {
        Vec3 m = p.getDeltaMovement();
        Vec3 eyes = p.getEyePosition();
        List<String> effects = new ArrayList<>();
        for (MobEffectInstance e : p.getActiveEffects())
            effects.add(BuiltInRegistries.MOB_EFFECT.getKey(e.getEffect().value()) + " " + e.getAmplifier() + " " + e.getDuration() + "t");
        ItemStack held = p.getMainHandItem();
        out(String.format(Locale.ROOT, "player %s in %s pos %.2f %.2f %.2f motion %.3f %.3f %.3f eyes %.2f %.2f %.2f health %.1f/%.1f food %d saturation %.1f effects %s held %s menu %s",
                p.getScoreboardName(), p.level().dimension().identifier(), p.getX(), p.getY(), p.getZ(), m.x, m.y, m.z, eyes.x, eyes.y, eyes.z,
                p.getHealth(), p.getMaxHealth(), p.getFoodData().getFoodLevel(), p.getFoodData().getSaturationLevel(),
                effects.isEmpty() ? "none" : effects, held.isEmpty() ? "empty" : held.getCount() + " " + BuiltInRegistries.ITEM.getKey(held.getItem()),
                p.containerMenu == p.inventoryMenu ? "none" : p.containerMenu.getClass().getSimpleName()));
    }
}
