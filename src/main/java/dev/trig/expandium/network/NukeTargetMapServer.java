/*
 * Streams a coarse colour preview of the terrain around a targeting player: one 4x4 grid of ARGB
 * samples per chunk, sent only while NukeTargetingNetwork still authorizes the player's nonce.
 * request builds a per-player View whose queue holds chunks not yet sent or pending, with loaded
 * chunks first and then the rest by distance from the requested centre. The end-of-tick handler
 * set up by register drains those queues in turn across views. It sends loaded chunks at once and
 * starts a bounded number of asynchronous surface-level loads, whose callbacks are handed back to
 * the server thread through server.execute. send samples a chunk and records it in the view's sent
 * set; close, disconnect and clear drop views.
 */
package dev.trig.expandium.network;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.MapColor;

/** Sends small colour tiles of the nuke target map to players, a limited number of chunks per tick. */
public final class NukeTargetMapServer {
	/**
	 * Tiles sent per server tick, counted across all views together.
	 */
	private static final int TILE_BUDGET = 24;
	/**
	 * New chunk loads that may be started in one tick.
	 */
	private static final int LOAD_BUDGET = 2;
	/**
	 * Cap on loads outstanding at once across all views, checked against inFlight.
	 */
	private static final int PENDING_BUDGET = 4;
	/**
	 * One view per player UUID; a request with a different nonce replaces the entry.
	 */
	private static final Map<UUID, View> views = new HashMap<>();
	/**
	 * Loads started but whose callback has not yet run; clear resets it to zero while loads may
	 * still finish, so the callback clamps the decrement at zero.
	 */
	private static int inFlight;
	/**
	 * Rotation offset that advances every tick, so with three views the rotation distance cycles
	 * 0, 1, 2 and each view in turn gets first claim on the tile budget.
	 */
	private static int viewCursor;

	/**
	 * Per-player map state tied to one session nonce; sent and pending hold packed chunk positions
	 * so repeated requests do not queue them again.
	 */
	private static final class View {
		final ServerPlayer player;
		final long nonce;
		final Set<Long> sent = new HashSet<>();
		final Set<Long> pending = new HashSet<>();
		/**
		 * MIN_VALUE marks that no request has been handled yet, so the first one is never
		 * throttled.
		 */
		long lastRequest = Long.MIN_VALUE;
		final ArrayDeque<ChunkPos> queue = new ArrayDeque<>();

		View(ServerPlayer player, long nonce) {
			this.player = player;
			this.nonce = nonce;
		}
	}

	public static void register() {
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			int sent = 0;
			int started = 0;
			// Iterates over a copy because close can remove entries from views inside the loop.
			var round = new ArrayList<>(views.values());
			if (!round.isEmpty()) Collections.rotate(round, viewCursor++ % round.size());
			for (var view : round) {
				// A view whose session has lapsed is dropped together with its queued chunks.
				if (!NukeTargetingNetwork.authorized(view.player, view.nonce)) {
					close(view.player, view.nonce);
					continue;
				}
				// The head is only peeked, so a chunk that cannot start loading this tick stays
				// first for the next tick.
				while (!view.queue.isEmpty() && sent < TILE_BUDGET) {
					var pos = view.queue.peek();
					var cached = view.player.level().getChunkSource().getChunkNow(pos.x(), pos.z());
					if (cached != null) {
						view.queue.remove();
						send(view, pos, cached);
						sent++;
						continue;
					}
					// Leaves only this view's loop; later views in the round can still send chunks
					// that are already loaded.
					if (started >= LOAD_BUDGET || inFlight >= PENDING_BUDGET) break;
					view.queue.remove();
					started++;
					inFlight++;
					// Marked pending so a new request made during the load does not queue the
					// chunk again.
					view.pending.add(pos.pack());
					var future = view.player.level().getChunkSource().getChunkFuture(pos.x(), pos.z(), ChunkStatus.SURFACE, true);
					future.whenComplete((result, error) -> server.execute(() -> {
						inFlight = Math.max(0, inFlight - 1);
						view.pending.remove(pos.pack());
						// Identity check discards results for a view that has since been closed or
						// replaced by a newer nonce.
						if (views.get(view.player.getUUID()) != view
							|| !NukeTargetingNetwork.authorized(view.player, view.nonce)) {
							return;
						}
						// A failed or empty load sends nothing and never enters sent, so a later
						// request can queue the chunk again.
						var chunk = error == null && result != null ? result.orElse(null) : null;
						if (chunk != null) send(view, pos, chunk);
					}));
				}
			}
		});
	}

	/**
	 * Ignores unauthorized requests, centres more than MAX_RANGE from the player on either axis,
	 * and requests within 5 game ticks of the previous one. Otherwise it queues every chunk of the
	 * square that is in range, inside the world border, and neither sent nor pending. Example:
	 * centerX 100 with span 64 gives half 32, so chunk x runs from 68 >> 4 = 4 to 132 >> 4 = 8.
	 */
	public static void request(ServerPlayer player, NukeTargetingNetwork.MapRequest request) {
		if (!NukeTargetingNetwork.authorized(player, request.nonce())) return;
		if (Math.abs((long) request.centerX() - (long) player.getX()) > NukeTargetingNetwork.MAX_RANGE
			|| Math.abs((long) request.centerZ() - (long) player.getZ()) > NukeTargetingNetwork.MAX_RANGE) return;
		// Span is forced into 64..MAX_RANGE*2; a request for 10 becomes 64.
		int span = Math.clamp(request.span(), 64, NukeTargetingNetwork.MAX_RANGE * 2);
		int half = span / 2;
		var view = views.get(player.getUUID());
		// A new nonce starts a fresh View with an empty sent set, so the new session receives
		// every tile again.
		if (view == null || view.nonce != request.nonce()) {
			view = new View(player, request.nonce());
			views.put(player.getUUID(), view);
		}
		if (view.lastRequest != Long.MIN_VALUE
			&& player.level().getGameTime() - view.lastRequest < 5) return;
		view.lastRequest = player.level().getGameTime();
		var missing = new ArrayList<ChunkPos>();
		for (int cz = (request.centerZ() - half) >> 4; cz <= (request.centerZ() + half) >> 4; cz++)
			for (int cx = (request.centerX() - half) >> 4; cx <= (request.centerX() + half) >> 4; cx++) {
				var pos = new ChunkPos(cx, cz);
				// Distance from the player to the nearest edge of the chunk's 16-block square: a
				// chunk centre 40 blocks away gives 32, and a player inside the chunk gives 0.
				double nearestX = Math.max(0, Math.abs(cx * 16 + 8 - player.getX()) - 8);
				double nearestZ = Math.max(0, Math.abs(cz * 16 + 8 - player.getZ()) - 8);
				if (Math.hypot(nearestX, nearestZ) > NukeTargetingNetwork.MAX_RANGE
					|| view.sent.contains(pos.pack()) || view.pending.contains(pos.pack())) continue;
				// Border test uses the chunk centre at the player's own height.
				if (!player.level().getWorldBorder().isWithinBounds(new BlockPos(cx * 16 + 8, player.blockPosition().getY(), cz * 16 + 8))) continue;
				missing.add(pos);
			}
		// Already loaded chunks first, then by distance from the requested centre.
		missing.sort(Comparator
			.<ChunkPos>comparingInt(pos -> player.level().getChunkSource().getChunkNow(pos.x(), pos.z()) == null ? 1 : 0)
			.thenComparingDouble(pos -> Math.hypot(pos.x() * 16 + 8 - request.centerX(), pos.z() * 16 + 8 - request.centerZ())));
		// The queue is replaced, not appended, so chunks from an earlier request that are not in
		// the new square are dropped.
		view.queue.clear();
		view.queue.addAll(missing);
	}

	/**
	 * Samples 16 points at local offsets 2, 6, 10 and 14 on each axis and stores them row by row
	 * along z. It uses the WORLD_SURFACE heightmap when primed, else the worldgen one, because
	 * chunks loaded only to SURFACE status may lack the former. It steps down past blocks with no
	 * map colour and shades each sample against the heightmap 4 blocks north, clamped to z 0, so
	 * the first row compares within its own chunk.
	 */
	private static void send(View view, ChunkPos pos, ChunkAccess chunk) {
		int[] colors = new int[16];
		var scratch = new BlockPos.MutableBlockPos();
		Heightmap.Types heightmap = chunk.hasPrimedHeightmap(Heightmap.Types.WORLD_SURFACE)
			? Heightmap.Types.WORLD_SURFACE : Heightmap.Types.WORLD_SURFACE_WG;
		for (int zz = 0; zz < 4; zz++) for (int xx = 0; xx < 4; xx++) {
			int x = xx * 4 + 2;
			int z = zz * 4 + 2;
			int sampleY = chunk.getHeight(heightmap, x, z);
			scratch.set(pos.x() * 16 + x, sampleY, pos.z() * 16 + z);
			var state = chunk.getBlockState(scratch);
			while (state.getMapColor(chunk, scratch) == MapColor.NONE && sampleY > chunk.getMinY()) {
				scratch.setY(--sampleY);
				state = chunk.getBlockState(scratch);
			}
			int northY = chunk.getHeight(heightmap, x, Math.max(0, z - 4));
			var shade = sampleY > northY ? MapColor.Brightness.HIGH
				: sampleY < northY ? MapColor.Brightness.LOW : MapColor.Brightness.NORMAL;
			colors[zz * 4 + xx] = state.getMapColor(chunk, scratch).calculateARGBColor(shade);
		}
		// Recorded before sending so a request handled later skips this chunk.
		view.sent.add(pos.pack());
		ServerPlayNetworking.send(view.player,
			new NukeTargetingNetwork.MapTile(view.nonce, pos.x(), pos.z(), colors));
	}

	/**
	 * Removes the view only when the nonce matches, so a close from an older session leaves a
	 * newer view open.
	 */
	public static void close(ServerPlayer player, long nonce) { var view = views.get(player.getUUID()); if (view != null && view.nonce == nonce) views.remove(player.getUUID()); }
	public static void disconnect(ServerPlayer player) { views.remove(player.getUUID()); }
	/**
	 * inFlight is reset along with the views.
	 */
	public static void clear() { views.clear(); inFlight = 0; }
}
