/*
 * Client-side map screen for picking a ground target within a fixed range of the player, tied to
 * one server session by its nonce. Terrain comes from two sources stored in one chunk-keyed map:
 * the screen samples loaded client chunks into 4x4 colour tiles a few per tick, and the server
 * sends tiles for the same session, which are kept apart by having no chunk reference. Each tick
 * it checks the player still holds a matching item, throttles map requests, and rebuilds a pixel
 * array that is uploaded to a dynamic texture only when the view or the data changed. A left click
 * picks a block, and Confirm sends it and waits for a Result carrying the same nonce. Closing
 * sends Close and releases the texture.
 */
package dev.trig.expandium.client.screen;

import com.mojang.blaze3d.platform.NativeImage;

import dev.trig.expandium.item.NukeItem;
import dev.trig.expandium.network.NukeTargetingNetwork;
import dev.trig.expandium.world.nuke.NukeYield;

import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.input.KeyEvent;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.ARGB;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;

/**
 * Owns one session: every packet it sends carries the session nonce, and it drops incoming tiles
 * and results that carry any other nonce.
 */
public final class NukeTargetScreen extends Screen {
    private final NukeTargetingNetwork.Open session;
    private final NukeYield yield;
    /**
     * Keyed by ChunkPos.pack. A tile with a null chunk came from the server and is skipped by
     * local sampling and by stale eviction, so it stays until the screen is removed.
     */
    private final Map<Long, Tile> tiles = new HashMap<>();

    private double centerX;
    private double centerZ;
    /**
     * Zoom level. It is zero until the first init, then always kept within 0.5 and 1024 / size.
     */
    private double blocksPerPixel;
    private int left;
    private int top;
    private int size;
    private int targetX;
    private int targetZ;
    /**
     * Index into the count-by-count chunk grid scanned in tick. It persists across ticks so each
     * scan resumes where the previous one stopped.
     */
    private int scanCursor;
    private boolean selected;
    /**
     * True from sending Confirm until a Result arrives. While set, clicks cannot move the target
     * and Confirm stays disabled.
     */
    private boolean waiting;
    private boolean panning;
    private Component error;
    private Button confirm;

    private final Identifier textureId;
    private DynamicTexture mapTexture;
    private int[] mapPixels;
    private IntBuffer uploadPixels;
    /**
     * Snapshot of the state last drawn into the texture. The NaN and MIN_VALUE starting values
     * never match live values, so the first update always draws.
     */
    private boolean mapDirty = true;
    private int mapTicks;
    private int renderedPlayerX = Integer.MIN_VALUE;
    private int renderedPlayerZ = Integer.MIN_VALUE;
    private double renderedCenterX = Double.NaN;
    private double renderedCenterZ = Double.NaN;
    private double renderedScale = Double.NaN;
    private boolean renderedSelection;
    private int renderedTargetX;
    private int renderedTargetZ;
    /**
     * Parameters of the last MapRequest. The MIN_VALUE start makes the first tick send a request.
     */
    private int requestedX = Integer.MIN_VALUE;
    private int requestedZ = Integer.MIN_VALUE;
    private int requestedSpan;

    public NukeTargetScreen(NukeTargetingNetwork.Open session) {
        super(text("title"));
        this.session = session;
        this.yield = NukeYield.fromKilotons(session.kilotons());
        // One texture id per session, from the nonce written as unsigned hex.
        this.textureId = Identifier.fromNamespaceAndPath("expandium", "dynamic/nuke_map/"
                + Long.toUnsignedString(session.nonce(), 16));
        if (minecraft.player != null) {
            centerX = minecraft.player.getX();
            centerZ = minecraft.player.getZ();
        }
    }

    private static Component text(final String key, final Object... args) {
        return Component.translatable("gui.expandium.nuke." + key, args);
    }

    @Override
    protected void init() {
        // Map side length, clamped between 64 and 360. For a 854x480 GUI: min(818, 376) = 376,
        // capped to 360.
        size = Math.max(64, Math.min(360, Math.min(width - 36, height - 104)));
        left = (width - size) / 2;
        top = 42;
        // Applies only on the first init, so a resize keeps the current zoom. The default shows
        // 1024 blocks across, about 2.84 blocks per pixel at size 360.
        if (blocksPerPixel == 0) blocksPerPixel = 1024.0 / size;

        final int bottom = height - 26;
        confirm = addRenderableWidget(Button.builder(text("confirm"), button -> submit())
                .bounds(width / 2 - 138, bottom, 116, 20).build());
        addRenderableWidget(Button.builder(text("recenter"), button -> {
                    centerX = minecraft.player.getX();
                    centerZ = minecraft.player.getZ();
                })
                .bounds(width / 2 - 18, bottom, 84, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("gui.cancel"), button -> onClose())
                .bounds(width / 2 + 70, bottom, 68, 20).build());
        // Both zoom buttons scale around the map centre: 0.75 zooms in, 1.333333 zooms out.
        addRenderableWidget(Button.builder(Component.literal("+"), button ->
                        zoom(0.75, left + size / 2.0, top + size / 2.0))
                .bounds(left + size - 23, top + 4, 19, 18).build());
        addRenderableWidget(Button.builder(Component.literal("−"), button ->
                        zoom(1.333333, left + size / 2.0, top + size / 2.0))
                .bounds(left + size - 23, top + 24, 19, 18).build());
        // Re-clamped here because a resize can change size and therefore the upper bound.
        blocksPerPixel = Math.clamp(blocksPerPixel, 0.5, 1024.0 / size);
        // The texture is rebuilt only when missing or a different size. The old one is released
        // first so the same id can be registered again.
        if (mapTexture == null || mapTexture.getPixels().getWidth() != size) {
            releaseMap();
            final NativeImage image = new NativeImage(size, size, false);
            mapTexture = new DynamicTexture(() -> "Expandium nuke targeting map", image);
            minecraft.getTextureManager().register(textureId, mapTexture);
            mapPixels = new int[size * size];
            // An int view over the image's own bytes in native order, so writes to it land
            // directly in the buffer that upload() sends.
            uploadPixels = image.getPixelBytes().order(ByteOrder.nativeOrder()).asIntBuffer();
            mapDirty = true;
        }
        if (sameWorld()) updateMapTexture();
        updateConfirm();
    }

    /**
     * Server tiles replace any locally sampled tile for the chunk. Because their chunk is null,
     * the local scan will not overwrite them.
     */
    public void receiveTerrain(final NukeTargetingNetwork.MapTile tile) {
        if (tile.nonce() != session.nonce()) return;
        tiles.put(ChunkPos.pack(tile.chunkX(), tile.chunkZ()), new Tile(null, tile.colors()));
        mapDirty = true;
        updateConfirm();
    }

    @Override
    public void removed() {
        // Close is sent only while a connection exists.
        if (minecraft.getConnection() != null) {
            ClientPlayNetworking.send(new NukeTargetingNetwork.Close(session.nonce()));
        }
        releaseMap();
        tiles.clear();
        super.removed();
    }

    private void releaseMap() {
        if (mapTexture != null) minecraft.getTextureManager().release(textureId);
        mapTexture = null;
        mapPixels = null;
        uploadPixels = null;
    }

    @Override
    public boolean isPauseScreen() {
        return false;
    }

    /**
     * Also fails when the client's dimension differs from the one the session was opened for.
     */
    private boolean sameWorld() {
        return minecraft.level != null && minecraft.player != null
                && minecraft.level.dimension().identifier().equals(session.dimension());
    }

    @Override
    public void tick() {
        // The screen closes itself on leaving the world or changing dimension.
        if (!sameWorld()) {
            onClose();
            return;
        }
        final var stack = minecraft.player.getItemInHand(session.offhand()
                ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND);
        // The screen also closes if the hand recorded in the session no longer holds a NukeItem
        // with the same yield, or if the player has died.
        if (!(stack.getItem() instanceof NukeItem item) || item.yield != yield || !minecraft.player.isAlive()) {
            onClose();
            return;
        }

        final int vx = (int) Math.floor(centerX);
        final int vz = (int) Math.floor(centerZ);
        final int viewSpan = (int) Math.ceil(size * blocksPerPixel);
        // The condition is checked every 5 ticks. A request goes out when the view's block origin
        // or span changed, and every 40 ticks regardless. mapTicks is only incremented further
        // down, so the very first tick sends at once.
        if (mapTicks % 5 == 0 && (vx != requestedX || vz != requestedZ
                || viewSpan != requestedSpan || mapTicks % 40 == 0)) {
            requestedX = vx;
            requestedZ = vz;
            requestedSpan = viewSpan;
            ClientPlayNetworking.send(new NukeTargetingNetwork.MapRequest(
                    session.nonce(), vx, vz, viewSpan));
        }
        final double visibleBlocks = size * blocksPerPixel;
        final double minimumX = centerX - visibleBlocks / 2.0;
        final double minimumZ = centerZ - visibleBlocks / 2.0;
        final int x0 = (int) Math.floor(minimumX / 16.0);
        final int z0 = (int) Math.floor(minimumZ / 16.0);
        // Chunk grid covering the view plus a margin of two. Example: 1024 visible blocks give 64
        // + 2 = 66 per side, 4356 cells.
        final int count = (int) Math.ceil(visibleBlocks / 16.0) + 2;
        final int total = count * count;
        int built = 0;
        // Time budget of 1.5 ms for building tiles in this tick.
        final long deadline = System.nanoTime() + 1_500_000L;
        // Scan a bounded slice of the visible chunks per tick, resuming where the last tick stopped.
        for (int examined = 0; examined < Math.min(total, 256) && built < 12; examined++) {
            final int index = scanCursor % total;
            // The modulo keeps the cursor in range when zooming changes total between ticks.
            scanCursor = (index + 1) % total;
            final int cx = x0 + index % count;
            final int cz = z0 + index / count;
            final long key = ChunkPos.pack(cx, cz);
            final Tile existing = tiles.get(key);
            if (existing != null && existing.chunk == null) continue;
            final LevelChunk chunk = chunk(cx, cz);
            if (chunk == null) {
                // The client chunk is not loaded, so its locally sampled tile is dropped.
                if (tiles.remove(key) != null) mapDirty = true;
                continue;
            }
            // Resample when there is no tile yet or the loaded chunk object has changed, for
            // example after it was reloaded.
            if (existing == null || existing.chunk != chunk) {
                tiles.put(key, sample(chunk, cx, cz));
                mapDirty = true;
                built++;
                if (System.nanoTime() >= deadline) break;
            }
        }
        // mapTicks is incremented on every tick. Every 10th tick, local tiles whose chunk is no
        // longer the loaded one are evicted, including tiles now outside the view.
        if (++mapTicks % 10 == 0 && tiles.entrySet().removeIf(entry -> entry.getValue().chunk != null
                && chunk(ChunkPos.getX(entry.getKey()), ChunkPos.getZ(entry.getKey())) != entry.getValue().chunk)) {
            mapDirty = true;
        }
        updateMapTexture();
        updateConfirm();
    }

    private LevelChunk chunk(final int x, final int z) {
        // The chunk is read without loading it. A chunk that is not available at FULL status gives
        // null.
        return minecraft.level.getChunkSource().getChunk(x, z, ChunkStatus.FULL, false);
    }

    // Samples a 4x4 grid per chunk, shading each cell by its height relative to the surface further north.
    private Tile sample(final LevelChunk chunk, final int cx, final int cz) {
        final int[] colors = new int[16];
        final BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        for (int z = 0; z < 4; z++) {
            for (int x = 0; x < 4; x++) {
                // Sample points sit at block offsets 2, 6, 10 and 14 inside the chunk, one per 4x4
                // cell.
                final int bx = cx * 16 + x * 4 + 2;
                final int bz = cz * 16 + z * 4 + 2;
                int y = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, bx & 15, bz & 15);
                pos.set(bx, y, bz);
                var state = chunk.getBlockState(pos);
                // Walks down past blocks without a map colour, stopping at the world's minimum Y.
                while (state.getMapColor(minecraft.level, pos) == MapColor.NONE
                        && y > minecraft.level.getMinY()) {
                    pos.setY(--y);
                    state = chunk.getBlockState(pos);
                }
                // Compares with the surface 4 blocks north, clamped into this chunk. The first row
                // (local z 2) therefore compares with local z 0. Example: y 70 against north 68
                // gives HIGH, against 72 gives LOW.
                final int north = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, bx & 15,
                        Math.max(0, (bz & 15) - 4));
                final MapColor.Brightness brightness = y > north ? MapColor.Brightness.HIGH
                        : y < north ? MapColor.Brightness.LOW
                        : MapColor.Brightness.NORMAL;
                colors[z * 4 + x] = state.getMapColor(minecraft.level, pos)
                        .calculateARGBColor(brightness);
            }
        }
        return new Tile(chunk, colors);
    }

    private double worldX(final double screenX) {
        // Linear mapping with the map centre at the view centre. Example: left 100, size 360, 2
        // blocks per pixel: screen x 290 is 10 pixels right of centre, so centerX + 20.
        return centerX + (screenX - left - size / 2.0) * blocksPerPixel;
    }

    private double worldZ(final double screenY) {
        return centerZ + (screenY - top - size / 2.0) * blocksPerPixel;
    }

    private int screenX(final double worldX) {
        // Rounding to whole pixels lets neighbouring cells share edges without gaps.
        return (int) Math.round(left + size / 2.0 + (worldX - centerX) / blocksPerPixel);
    }

    private int screenY(final double worldZ) {
        return (int) Math.round(top + size / 2.0 + (worldZ - centerZ) / blocksPerPixel);
    }

    private boolean inMap(final double mouseX, final double mouseY) {
        return mouseX >= left && mouseX < left + size && mouseY >= top && mouseY < top + size;
    }

    private double distance() {
        // Measured from the centre of the target block to the player, horizontally only.
        return Math.hypot(targetX + 0.5 - minecraft.player.getX(),
                targetZ + 0.5 - minecraft.player.getZ());
    }

    /**
     * Returns a translation key suffix, or null when the target is acceptable. Checks run in
     * order: selection and world, minimum range, maximum range, then terrain. An unloaded chunk
     * still passes if a preview tile exists for it.
     */
    private String invalidReason() {
        if (!selected || !sameWorld()) return "select";
        if (distance() < NukeTargetingNetwork.MIN_RANGE) return "too_close";
        if (distance() > NukeTargetingNetwork.MAX_RANGE) return "out_of_range";
        final LevelChunk chunk = chunk(targetX >> 4, targetZ >> 4);
        if (chunk == null) {
            final Tile preview = tiles.get(ChunkPos.pack(targetX >> 4, targetZ >> 4));
            return preview == null ? "unloaded" : null;
        }
        final int y = chunk.getHeight(Heightmap.Types.WORLD_SURFACE, targetX & 15, targetZ & 15);
        // A loaded target counts as "unloaded" if its surface is below the world's minimum Y or
        // the point is outside the world border.
        return y < minecraft.level.getMinY()
                || !minecraft.level.getWorldBorder().isWithinBounds(new BlockPos(targetX, y, targetZ))
                ? "unloaded" : null;
    }

    private void updateConfirm() {
        // confirm is null until the first init builds the buttons.
        if (confirm != null) confirm.active = !waiting && error == null && invalidReason() == null;
    }

    private void submit() {
        // Re-checked here so a click is ignored while a request is pending or the target is
        // invalid.
        if (waiting || invalidReason() != null) return;
        waiting = true;
        error = null;
        updateConfirm();
        ClientPlayNetworking.send(new NukeTargetingNetwork.Confirm(session.nonce(), targetX, targetZ));
    }

    public void receiveResult(final NukeTargetingNetwork.Result result) {
        if (result.nonce() != session.nonce()) return;
        waiting = false;
        if (result.accepted()) {
            onClose();
            return;
        }
        // On rejection the server's reason is used directly as a translation key, and waiting is
        // cleared so the player can retry.
        error = Component.translatable(result.reason());
        updateConfirm();
    }

    /**
     * Keeps the world point under the cursor fixed. Example: 2 to 1.5 blocks per pixel with the
     * cursor 50 px right of centre: it maps to c+100 before and c+75 after, so the centre moves 25
     * right. clampCenter can still shift it afterwards.
     */
    private void zoom(final double factor, final double mouseX, final double mouseY) {
        final double x = worldX(mouseX);
        final double z = worldZ(mouseY);
        blocksPerPixel = Math.max(0.5, Math.min(1024.0 / size, blocksPerPixel * factor));
        centerX += x - worldX(mouseX);
        centerZ += z - worldZ(mouseY);
        clampCenter();
    }

    private void clampCenter() {
        // Keeps the view centre inside a square of MAX_RANGE around the player.
        if (minecraft.player == null) return;
        centerX = Math.clamp(centerX, minecraft.player.getX() - NukeTargetingNetwork.MAX_RANGE,
                minecraft.player.getX() + NukeTargetingNetwork.MAX_RANGE);
        centerZ = Math.clamp(centerZ, minecraft.player.getZ() - NukeTargetingNetwork.MAX_RANGE,
                minecraft.player.getZ() + NukeTargetingNetwork.MAX_RANGE);
    }

    @Override
    public boolean mouseClicked(final MouseButtonEvent event, final boolean fromKeyboard) {
        // Widgets get the click first, so the zoom buttons lying over the map do not place a
        // target.
        if (super.mouseClicked(event, fromKeyboard)) return true;
        if (!inMap(event.x(), event.y())) return false;
        // Right and middle buttons start panning. Left picks the block under the cursor and clears
        // any previous error.
        if (event.button() == 1 || event.button() == 2) {
            panning = true;
            return true;
        }
        if (event.button() == 0 && !waiting) {
            targetX = (int) Math.floor(worldX(event.x()));
            targetZ = (int) Math.floor(worldZ(event.y()));
            selected = true;
            error = null;
            updateConfirm();
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseReleased(final MouseButtonEvent event) {
        if (panning && (event.button() == 1 || event.button() == 2)) {
            panning = false;
            return true;
        }
        return super.mouseReleased(event);
    }

    @Override
    public boolean mouseDragged(final MouseButtonEvent event, final double dx, final double dy) {
        if (panning) {
            // Moving the centre opposite to the drag makes the terrain follow the cursor.
            centerX -= dx * blocksPerPixel;
            centerZ -= dy * blocksPerPixel;
            clampCenter();
            return true;
        }
        return super.mouseDragged(event, dx, dy);
    }

    @Override
    public boolean mouseScrolled(final double mouseX, final double mouseY, final double horizontal,
                                 final double vertical) {
        if (!inMap(mouseX, mouseY)) return super.mouseScrolled(mouseX, mouseY, horizontal, vertical);
        // Example: one notch up gives 0.8, zooming in; one notch down gives 1.25.
        zoom(Math.pow(0.8, vertical), mouseX, mouseY);
        return true;
    }

    @Override
    public boolean keyPressed(final KeyEvent event) {
        // An arrow key moves the view by 16 map pixels' worth of blocks. Other keys go to the
        // default handler.
        final double step = blocksPerPixel * 16.0;
        if (event.isLeft()) centerX -= step;
        else if (event.isRight()) centerX += step;
        else if (event.isUp()) centerZ -= step;
        else if (event.isDown()) centerZ += step;
        else return super.keyPressed(event);
        clampCenter();
        return true;
    }

    @Override
    public void extractBackground(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
                                  final float partialTick) {
        graphics.fill(0, 0, width, height, 0xf010171c);
    }

    @Override
    public void extractRenderState(final GuiGraphicsExtractor graphics, final int mouseX, final int mouseY,
                                   final float partialTick) {
        if (!sameWorld()) return;
        graphics.centeredText(font, title, width / 2, 10, 0xffffffff);
        // Integer division: 1500 kt displays as "1 Mt".
        final String yieldText = yield.kilotons >= 1_000
                ? yield.kilotons / 1_000 + " Mt" : yield.kilotons + " kt";
        graphics.centeredText(font, text("yield", yieldText, yield.blastRadius()),
                width / 2, 25, 0xffb8c8d3);
        graphics.fill(left - 1, top - 1, left + size + 1, top + size + 1, 0xff708593);
        // The scissor keeps the texture, the north label and the scale bar inside the map square.
        graphics.enableScissor(left, top, left + size, top + size);
        if (mapTexture != null) {
            graphics.blit(RenderPipelines.GUI_TEXTURED, textureId, left, top, 0, 0, size, size, size, size);
        }
        graphics.text(font, Component.literal("N"), left + 5, top + 5, 0xffffffff);
        // The scale bar is 28 pixels long, so its label is the block count those pixels cover, at
        // least 1.
        final int scaleBlocks = Math.max(1, (int) (blocksPerPixel * 28.0));
        graphics.horizontalLine(left + 5, left + 33, top + size - 6, 0xffffffff);
        graphics.text(font, Component.literal(scaleBlocks + " m"), left + 5, top + size - 17,
                0xffffffff);
        graphics.disableScissor();

        // Status shown in priority order: sending, server error, invalid reason, then target
        // coordinates and distance.
        Component status = waiting ? text("sending") : error;
        final String invalid = invalidReason();
        if (status == null) {
            status = invalid != null ? text(invalid)
                    : text("target", targetX, targetZ, (int) distance());
        }
        // Red for an error or an invalid selection, amber when the player would be inside the
        // blast radius, otherwise the default colour.
        final int color = error != null || selected && invalid != null ? 0xffff7673
                : selected && distance() < yield.blastRadius() ? 0xffffc86b : 0xffd6e3eb;
        graphics.centeredText(font, status, width / 2, height - 39, color);
        super.extractRenderState(graphics, mouseX, mouseY, partialTick);
    }

    private void updateMapTexture() {
        if (mapTexture == null || !sameWorld()) return;
        final int px = screenX(minecraft.player.getX()) - left;
        final int pz = screenY(minecraft.player.getZ()) - top;
        // Nothing is redrawn unless data changed or the view, the player's map pixel or the
        // selection moved.
        if (!mapDirty && centerX == renderedCenterX && centerZ == renderedCenterZ
                && blocksPerPixel == renderedScale && px == renderedPlayerX
                && pz == renderedPlayerZ && selected == renderedSelection
                && (!selected || targetX == renderedTargetX && targetZ == renderedTargetZ)) return;
        // Draw order: background, grid lines every 16 pixels, terrain tiles, range ring, blast
        // area and target marker, then the player marker on top.
        Arrays.fill(mapPixels, 0xff1e292f);
        for (int x = 0; x < size; x += 16) rectangle(x, 0, x + 1, size, 0xff25343c);
        for (int y = 0; y < size; y += 16) rectangle(0, y, size, y + 1, 0xff25343c);
        for (final Map.Entry<Long, Tile> entry : tiles.entrySet()) {
            final int bx = ChunkPos.getX(entry.getKey()) * 16;
            final int bz = ChunkPos.getZ(entry.getKey()) * 16;
            // Skips chunks whose screen rectangle lies wholly outside the map.
            if (screenX(bx + 16) < left || screenX(bx) > left + size
                    || screenY(bz + 16) < top || screenY(bz) > top + size) continue;
            for (int z = 0; z < 4; z++) {
                for (int x = 0; x < 4; x++) {
                    rectangle(screenX(bx + x * 4) - left, screenY(bz + z * 4) - top,
                            screenX(bx + x * 4 + 4) - left, screenY(bz + z * 4 + 4) - top,
                            entry.getValue().colors[z * 4 + x]);
                }
            }
        }
        // Outline of the maximum range around the player, in a translucent colour.
        circle(px, pz, NukeTargetingNetwork.MAX_RANGE / blocksPerPixel, 0x8869bade, false);
        if (selected) {
            final int tx = screenX(targetX + 0.5) - left;
            final int tz = screenY(targetZ + 0.5) - top;
            circle(tx, tz, yield.blastRadius() / blocksPerPixel, 0xffff4b48, true);
            rectangle(tx - 3, tz - 3, tx + 4, tz + 4, 0xffff3636);
            rectangle(tx - 7, tz, tx + 8, tz + 1, 0xffffffff);
            rectangle(tx, tz - 7, tx + 1, tz + 8, 0xffffffff);
        }
        rectangle(px - 4, pz - 4, px + 5, pz + 5, 0xff101d24);
        rectangle(px - 3, pz - 3, px + 4, pz + 4, 0xff55e5ff);
        // The ARGB work array is converted with ARGB.toABGR into the image buffer before upload.
        for (int index = 0; index < mapPixels.length; index++) {
            uploadPixels.put(index, ARGB.toABGR(mapPixels[index]));
        }
        mapTexture.upload();
        mapDirty = false;
        // Records what was drawn so the next call can skip an unchanged frame.
        renderedCenterX = centerX;
        renderedCenterZ = centerZ;
        renderedScale = blocksPerPixel;
        renderedPlayerX = px;
        renderedPlayerZ = pz;
        renderedSelection = selected;
        renderedTargetX = targetX;
        renderedTargetZ = targetZ;
    }

    /**
     * Coordinates are map-local pixels, and the parameters shadow the screen's left and top
     * fields. The rectangle is clipped to the map and skipped if empty.
     */
    private void rectangle(int left, int top, int right, int bottom, final int color) {
        left = Math.max(0, left);
        top = Math.max(0, top);
        right = Math.min(size, right);
        bottom = Math.min(size, bottom);
        if (left >= right || top >= bottom) return;
        for (int y = top; y < bottom; y++) {
            final int start = y * size + left;
            final int end = y * size + right;
            // Opaque colours are filled directly; translucent ones are alpha-blended over each
            // existing pixel.
            if (ARGB.alpha(color) == 255) Arrays.fill(mapPixels, start, end, color);
            else for (int index = start; index < end; index++) {
                mapPixels[index] = ARGB.alphaBlend(mapPixels[index], color);
            }
        }
    }

    /**
     * Draws row by row, with centerX shadowing the field of that name. Circles under one pixel in
     * radius are not drawn.
     */
    private void circle(final int centerX, final int centerY, final double radius,
                        final int color, final boolean fill) {
        if (radius < 1.0) return;
        for (int y = 0; y < size; y++) {
            final double dy = y - centerY;
            if (Math.abs(dy) > radius) continue;
            // Half-width of this row. Example: radius 10 and dy 6 give sqrt(64) = 8.
            final int span = (int) Math.round(Math.sqrt(radius * radius - dy * dy));
            // The optional fill always uses a fixed translucent red, whatever the outline colour.
            if (fill) rectangle(centerX - span, y, centerX + span + 1, y + 1, 0x22ff3636);
            rectangle(centerX - span, y, centerX - span + 2, y + 1, color);
            rectangle(centerX + span - 1, y, centerX + span + 1, y + 1, color);
        }
    }

    /**
     * A null chunk marks a server-sent tile. colors holds 16 ARGB values in row-major order, index
     * z * 4 + x.
     */
    private record Tile(LevelChunk chunk, int[] colors) {
    }

}
