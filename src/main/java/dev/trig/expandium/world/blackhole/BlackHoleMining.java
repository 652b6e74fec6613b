/*
 * Lets server players mine BlackHoleDebris entities as if they were blocks. Clients send a Target
 * payload naming the debris they are hitting, and a negative id means stop. request opens or
 * refreshes a per-player Session. At the end of each server tick, tick adds destroy progress,
 * shows crack stages and plays hit sounds until progress reaches 1, when finish removes the debris
 * and handles effects, tool wear and drops. valid is rechecked on every request and tick, and
 * after each break a short Delay makes request ignore that player.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public final class BlackHoleMining {
    /**
     * One dig per player UUID; a new target or a changed tool replaces it and restarts progress.
     */
    private static final Map<UUID, Session> sessions = new HashMap<>();
    /**
     * Ticks after a break during which requests are ignored; a break at game time 100 blocks
     * requests while time is below 105.
     */
    public static final int BREAK_DELAY = 5;
    private static final Map<UUID, Delay> delays = new HashMap<>();

    /**
     * True only when the delay was recorded in the player's current level and that level's time is
     * still before until; a delay from another level is ignored.
     */
    public static boolean delayed(ServerPlayer player) {
        Delay delay = delays.get(player.getUUID()); return delay != null && delay.world == player.level() && player.level().getGameTime() < delay.until;
    }
    private BlackHoleMining() {}

    public static void load() {
        BlackHolePlacement.load();
        PayloadTypeRegistry.serverboundPlay().register(Target.TYPE, Target.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(Target.TYPE, (packet, context) -> request(context.player(), packet.entityId));
        // Attacks on debris are cancelled, so left-clicking it only drives mining through the
        // Target packet.
        AttackEntityCallback.EVENT.register((player, world, hand, entity, hit) ->
                entity instanceof BlackHoleDebris ? InteractionResult.FAIL : InteractionResult.PASS);
        ServerTickEvents.END_SERVER_TICK.register(server -> tick());
        // Clears the player's crack overlay and delay so neither map keeps entries for players who
        // left.
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> {
            stop(handler.player.getUUID());
            delays.remove(handler.player.getUUID());
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> {
            for (Session session : sessions.values()) session.block.crackStage(-1);
            sessions.clear();
            delays.clear();
        });
    }

    /**
     * Does nothing when no session exists; the crack stage is reset only while the debris still
     * exists.
     */
    private static void stop(UUID player) {
        Session old = sessions.remove(player);
        if (old != null && !old.block.isRemoved()) old.block.crackStage(-1);
    }

    /**
     * Negative ids end the dig, delayed players are dropped silently, and an invalid or missing
     * target ends any current dig.
     */
    private static void request(ServerPlayer player, int id) {
        if (id < 0) {
            stop(player.getUUID());
            return;
        }
        if (delayed(player)) return;
        if (!(player.level().getEntity(id) instanceof BlackHoleDebris block) || !valid(player, block)) {
            stop(player.getUUID());
            return;
        }
        Session current = sessions.get(player.getUUID());
        // The first packet for a target only opens the session; progress starts on later ticks.
        if (current == null || current.block != block || !ItemStack.isSameItemSameComponents(current.tool, player.getMainHandItem())) {
            stop(player.getUUID());
            sessions.put(player.getUUID(), new Session(player, block));
            return;
        }
        // Refreshing last keeps tick from timing the session out.
        current.last = player.level().getGameTime();
    }

    public static boolean valid(ServerPlayer player, BlackHoleDebris block) {
        if (!player.isAlive() || player.isSpectator() || block.isRemoved() || block.isFluid()
                || player.level() != block.level()) return false;
        BlockPos pos = block.blockPosition(); BlockState state = block.getBlockState();
        if (player.blockActionRestricted(player.level(), pos, player.gameMode()) || !player.getMainHandItem().canDestroyBlock(state, player.level(), pos, player)) return false;
        // Casts a ray from the eye along the view direction for the player's block reach.
        Vec3 eye = player.getEyePosition(); Vec3 end = eye.add(player.getViewVector(1.0f).scale(player.blockInteractionRange()));
        Optional<Vec3> hit = block.getBoundingBox().clip(eye, end);
        // If the ray misses the debris, the player must be standing inside its box, and the eye
        // then serves as the hit point.
        if (hit.isEmpty() && !block.getBoundingBox().contains(eye)) return false;
        Vec3 target = hit.orElse(eye);
        BlockHitResult terrain = player.level().clip(new ClipContext(eye, target, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        // Terrain nearer than the hit point blocks mining; the 1.0e-5 margin keeps a hit on the
        // same surface from counting as nearer.
        if (terrain.getType() != HitResult.Type.MISS && terrain.getLocation().distanceToSqr(eye) + 1.0e-5 < target.distanceToSqr(eye))
            return false;
        // Other solid debris whose box the ray enters before the hit point also blocks mining; the
        // search box is inflated slightly to catch boxes touching the segment.
        for (Entity entity : player.level().getEntities(player, new AABB(eye, target).inflate(0.01),
                e -> e instanceof BlackHoleDebris && !e.isRemoved() && !((BlackHoleDebris) e).isFluid())) {
            if (entity == block) continue;
            Optional<Vec3> nearer = entity.getBoundingBox().clip(eye, end);
            if (nearer.isPresent() && nearer.get().distanceToSqr(eye) + 1.0e-5 < target.distanceToSqr(eye)) return false;
        }
        // A negative destroy speed marks an unbreakable state, which only creative players may
        // break.
        return player.isCreative() || state.getDestroySpeed(new MovingGetter(block), pos) >= 0;
    }

    /**
     * Per-tick fraction of a full break, read through MovingGetter so the debris position resolves
     * to the debris state.
     */
    public static float progress(ServerPlayer player, BlackHoleDebris block) {
        return block.getBlockState().getDestroyProgress(player, new MovingGetter(block), block.blockPosition());
    }

    private static void tick() {
        ArrayList<UUID> removals = new ArrayList<>();
        for (Map.Entry<UUID, Session> entry : sessions.entrySet()) {
            Session s = entry.getValue(); ServerPlayer player = s.player; BlackHoleDebris block = s.block;
            // A session ends once the client stops re-sending its target for more than 10 ticks.
            if (player.level().getGameTime() - s.last > 10 || !valid(player, block)
                    || !ItemStack.isSameItemSameComponents(s.tool, player.getMainHandItem())) {
                removals.add(entry.getKey()); continue;
            }
            // Creative adds 1.0, so the debris breaks on the first tick.
            s.progress += player.isCreative() ? 1.0f : progress(player, block);
            // Stage is progress times ten, capped at 9; progress 0.37 gives stage 3.
            block.crackStage(Math.min(9, (int) (s.progress * 10.0f)));
            // Plays a hit sound every fourth tick, starting with the first since ticks starts at
            // 0.
            if (s.ticks++ % 4 == 0) { SoundType sound = block.getBlockState().getSoundType(); player.level().playSound(null,
                    block.blockPosition(), sound.getHitSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0f) / 8.0f, sound.getPitch() * 0.5f); }
            // Finished sessions are queued for removal; stop skips the crack reset because the
            // debris is already discarded.
            if (s.progress >= 1.0f) { finish(player, block); removals.add(entry.getKey()); }
        }
        // Removals are applied after the loop so the map is not changed while being iterated.
        for (UUID id : removals) stop(id);
    }

    public static void finish(ServerPlayer player, BlackHoleDebris block) {
        if (block.isRemoved()) return;
        ServerLevel world = player.level(); BlockPos pos = block.blockPosition();
        // lootTool is copied before mineBlock damages the tool, so drops use the tool as it was
        // before this break.
        BlockState state = block.getBlockState(); ItemStack tool = player.getMainHandItem(), lootTool = tool.copy();
        // The block entity is rebuilt from stored data before discard, while the debris fields are
        // still available.
        BlockEntity contents = block.blockData == null ? null : BlockEntity.loadStatic(pos, state, block.blockData, world.registryAccess());
        block.discard();
        BlackHoleDebris.splitAfterRemoval(world, block);
        // Starts the post-break delay in this level.
        delays.put(player.getUUID(), new Delay(world, world.getGameTime() + BREAK_DELAY));
        SoundType sound = state.getSoundType(); world.playSound(null, block.getX(), block.getY() + 0.5, block.getZ(),
                sound.getBreakSound(), SoundSource.BLOCKS, (sound.getVolume() + 1.0f) / 2.0f, sound.getPitch() * 0.8f);
        world.sendParticles(new BlockParticleOption(ParticleTypes.BLOCK, state), block.getX(), block.getY() + 0.5, block.getZ(), 64, 0.25, 0.25, 0.25, 0.15);
        // The rebuilt block entity needs a level before its removal side effects run.
        if (contents != null) { contents.setLevel(world); contents.preRemoveSideEffects(pos, state); }
        if (!player.isCreative()) {
            // Drop eligibility is checked before tool wear, so a tool that breaks on this use
            // still yields drops.
            boolean drops = player.hasCorrectToolForDrops(state); tool.mineBlock(world, state, pos, player);
            if (drops) state.getBlock().playerDestroy(world, player, pos, state, contents, lootTool);
        }
    }

    /**
     * Client request naming the debris entity being mined, written as a 4-byte int; a negative id
     * ends the dig.
     */
    public record Target(int entityId) implements CustomPacketPayload {
        public static final Type<Target> TYPE = new Type<>(Identifier.fromNamespaceAndPath("expandium", "mine_moving_block"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Target> CODEC = StreamCodec.of((buf, p) -> buf.writeInt(p.entityId), buf -> new Target(buf.readInt()));
        @Override public Type<Target> type() { return TYPE; }
    }

    private record Delay(ServerLevel world, long until) {}

    /**
     * Holds the player, the debris, a copy of the tool at start for comparison, the game time of
     * the last request, accumulated progress and the tick count for sound pacing.
     */
    private static final class Session {
        final ServerPlayer player; final BlackHoleDebris block; final ItemStack tool; long last; float progress; int ticks;
        Session(ServerPlayer player, BlackHoleDebris block) {
            this.player = player; this.block = block; this.tool = player.getMainHandItem().copy(); this.last = player.level().getGameTime();
        }
    }

    /**
     * Level view where the debris position reports the debris state and its stored block entity;
     * every other position reads the real level.
     */
    public static final class MovingGetter implements BlockGetter {
        private final BlackHoleDebris block;
        public MovingGetter(BlackHoleDebris block) { this.block = block; }
        @Override public BlockState getBlockState(BlockPos pos) { return pos.equals(block.blockPosition()) ? block.getBlockState() : block.level().getBlockState(pos); }
        @Override public FluidState getFluidState(BlockPos pos) { return getBlockState(pos).getFluidState(); }
        @Override public BlockEntity getBlockEntity(BlockPos pos) {
            // Each call rebuilds a new block entity from blockData rather than reusing one.
            return pos.equals(block.blockPosition()) && block.blockData != null ? BlockEntity.loadStatic(pos, block.getBlockState(), block.blockData, block.level().registryAccess())
                    : block.level().getBlockEntity(pos);
        }
        @Override public int getHeight() { return block.level().getHeight(); }
        @Override public int getMinY() { return block.level().getMinY(); }
    }
}
