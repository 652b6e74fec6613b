// Stand-in for Minecraft's Minecraft: plain host state for the mod, not the game's code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.extract.LevelExtractor;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.sprite.AtlasManager;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

public class Minecraft {
    /** The GUI size screens are laid out at (an 854x480 window at GUI scale 2). */
    public static final int HOST_GUI_WIDTH = 427;
    public static final int HOST_GUI_HEIGHT = 240;
    private static Minecraft instance;

    public final Options options = new Options();
    public final Font font = new Font();
    public final Gui gui = new Gui(this);
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final LevelRenderer levelRenderer = new LevelRenderer();
    public final LevelExtractor levelExtractor = new LevelExtractor();
    public final GameRenderer gameRenderer = new GameRenderer();
    public LocalPlayer player;
    public ClientLevel level;
    public HitResult hitResult;
    private ClientPacketListener connection;
    private final SoundManager soundManager = new SoundManager();
    private final TextureManager textureManager = new TextureManager();
    private final AtlasManager atlasManager = new AtlasManager();
    private final ModelManager modelManager = new ModelManager();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final BlockEntityRenderDispatcher blockEntityRenderDispatcher = new BlockEntityRenderDispatcher();
    private final Window window = new Window(HOST_GUI_HEIGHT * 2);
    /**
     * A fixed tracker, where the game passes its running frame timer.
     */
    private final DeltaTracker deltaTracker = DeltaTracker.ONE;

    public static Minecraft getInstance() {
        if (instance == null)
            instance = new Minecraft();
        return instance;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    /**
     * Any pausing screen over a level counts here; the game pauses only in an unpublished
     * single-player world.
     */
    public boolean isPaused() {
        Screen screen = gui.screen();
        return level != null && screen != null && screen.isPauseScreen();
    }

    /**
     * Always the player here; the game returns its own camera entity, which differs when
     * spectating another entity.
     */
    public Entity getCameraEntity() {
        return player;
    }

    /** One thread: work handed to the client runs at once. */
    public void execute(Runnable task) {
        // The game's client instead queues tasks sent from other threads for its render thread.
        task.run();
    }

    public SoundManager getSoundManager() {
        return soundManager;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public AtlasManager getAtlasManager() {
        return atlasManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public BlockEntityRenderDispatcher getBlockEntityRenderDispatcher() {
        return blockEntityRenderDispatcher;
    }

    public Window getWindow() {
        return window;
    }

    public DeltaTracker getDeltaTracker() {
        return deltaTracker;
    }

    /**
     * Host plumbing: the joined server player's client view (level, player, connection); fires JOIN. Joining again
     * while connected (a respawned player) only takes the new player and its level.
     */
    public void hostJoin(ServerPlayer serverPlayer) {
        boolean first = connection == null;
        connection = new ClientPacketListener(serverPlayer);
        level = new ClientLevel(serverPlayer.level());
        player = new LocalPlayer(level, serverPlayer);
        level.hostSetPlayer(player);
        level.hostSync();
        gameRenderer.mainCamera().setEntity(player);
        if (first) {
            gui.setScreen(null);
            ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, ClientPlayNetworking::send, this);
        }
    }

    /** Host plumbing: leaves the world; fires DISCONNECT and shows the title screen. */
    public void hostDisconnect() {
        if (connection == null)
            return;
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
        connection = null;
        player = null;
        level = null;
        gui.setScreen(null);
    }

    /** Host plumbing, after each server tick: syncs the client view with the server player, fires the client tick events, ticks the open screen. */
    public void hostTick() {
        if (connection != null) {
            ServerPlayer serverPlayer = connection.hostServerPlayer();
            if (serverPlayer.level() != level.hostServerLevel()) {
                level = new ClientLevel(serverPlayer.level());
                player = new LocalPlayer(level, serverPlayer);
                level.hostSetPlayer(player);
            }
            player.hostSync();
            level.hostSync();
            gameRenderer.mainCamera().setEntity(player);
        }
        ClientTickEvents.START_CLIENT_TICK.invoker().onStartTick(this);
        Screen screen = gui.screen();
        if (screen != null)
            screen.tick();
        particleEngine.hostTick();
        soundManager.hostTick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /** Host plumbing: the client console commands; returns whether the line was one of them. */
    public boolean hostCommand(String line) {
        return HostConsole.run(this, line.strip());
    }
}
