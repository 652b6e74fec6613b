/*
 * Lets a player place the block item they hold onto a floating BlackHoleDebris entity, creating
 * new debris pieces attached to it. The client sends a Target payload naming the debris and the
 * hand to use. The server receiver throttles each player through the shared lastUse map and then
 * calls place. place checks reach and line of sight, works out the block state, builds one debris
 * part (two for doors, double plants and beds) and validates every part's space before spawning
 * any of them, after which it consumes one item. load must run once at startup so the payload type
 * and its handlers are registered before packets arrive.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.BlockItemStateProperties;
import net.minecraft.world.item.component.TypedEntityData;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.DoublePlantBlock;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.GameMasterBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BedPart;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/** Places held blocks onto orbiting debris blocks, attaching them as new debris. */
public final class BlackHolePlacement {
    /**
     * Game tick of each player's last accepted request, keyed by UUID; entries are removed on
     * disconnect and the map is emptied when the server stops.
     */
    private static final Map<UUID, Long> lastUse = new HashMap<>();

    private BlackHolePlacement() {}

    public static void load() {
        PayloadTypeRegistry.serverboundPlay().register(Target.TYPE, Target.CODEC);
        ServerPlayNetworking.registerGlobalReceiver(Target.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            long time = player.level().getGameTime();
            // The default of Long.MIN_VALUE / 2 keeps the subtraction from overflowing while still
            // giving a huge gap. Requests less than 4 ticks apart are dropped: last at 100, a
            // request at 103 gives 3 and is ignored, while one at 104 passes. The timestamp is
            // refreshed even if place later fails.
            if (time - lastUse.getOrDefault(player.getUUID(), Long.MIN_VALUE / 2) < 4) return;
            lastUse.put(player.getUUID(), time);
            // The id is looked up only in the sender's own level; anything that is not debris is
            // ignored.
            Entity entity = player.level().getEntity(payload.entityId);
            if (entity instanceof BlackHoleDebris target) {
                place(player, target, payload.offHand ? net.minecraft.world.InteractionHand.OFF_HAND : net.minecraft.world.InteractionHand.MAIN_HAND);
            }
        });
        // Using a block item on debris returns FAIL so the ordinary entity interaction does not go
        // ahead, since placement arrives through the Target packet instead; every other use passes
        // through.
        UseEntityCallback.EVENT.register((player, world, hand, entity, hit) -> entity instanceof BlackHoleDebris
                && player.getItemInHand(hand).getItem() instanceof BlockItem ? InteractionResult.FAIL : InteractionResult.PASS);
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) -> lastUse.remove(handler.player.getUUID()));
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> lastUse.clear());
    }

    /**
     * Returns true only when every part was spawned, one item was consumed and the sound played;
     * any rejection returns false with the world and stack unchanged.
     */
    public static boolean place(ServerPlayer player, BlackHoleDebris target, net.minecraft.world.InteractionHand hand) {
        ServerLevel world = player.level();
        ItemStack stack = player.getItemInHand(hand);
        if (!player.isAlive() || player.isSpectator() || target.isRemoved() || target.isFluid()
                || target.level() != world || stack.isEmpty() || !(stack.getItem() instanceof BlockItem item)) return false;
        Vec3 start = player.getEyePosition();
        // The ray runs from the eye along the look direction for the player's block reach, so the
        // target must be within that reach and looked at.
        Vec3 end = start.add(player.getViewVector(1f).scale(player.blockInteractionRange()));
        Optional<Vec3> hit = target.getBoundingBox().clip(start, end);
        if (hit.isEmpty()) return false;
        // Block colliders between the eye and the debris hit point block placement when they are
        // struck nearer than that point; the 1.0e-5 margin lets a hit at the same distance
        // through.
        BlockHitResult terrain = world.clip(new ClipContext(start, hit.get(),
                ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, player));
        if (terrain.getType() != HitResult.Type.MISS
                && start.distanceToSqr(terrain.getLocation()) + 1.0e-5D < start.distanceToSqr(hit.get())) return false;
        // Other solid debris inside the eye-to-hit box, slightly inflated, blocks placement when
        // the ray meets it nearer than the target.
        for (Entity entity : world.getEntities(player, new AABB(start, hit.get()).inflate(0.01),
                e -> e instanceof BlackHoleDebris other && !e.isRemoved() && !other.isFluid())) {
            if (entity == target) continue;
            Optional<Vec3> intercept = entity.getBoundingBox().clip(start, end);
            if (intercept.isPresent() && start.distanceToSqr(intercept.get()) + 1.0e-5D < start.distanceToSqr(hit.get())) return false;
        }

        // The new block goes in the neighbouring cell beyond the face the ray struck.
        Direction face = face(target.getBoundingBox(), hit.get());
        BlockPos pos = target.blockPosition().relative(face);
        if (!world.hasChunkAt(pos) || !world.getWorldBorder().isWithinBounds(pos)
                || player.blockActionRestricted(world, pos, player.gameMode())) return false;
        // The overridden context reports pos as the clicked cell, always placeable and not
        // replacing, so the placement state is computed for the empty neighbour cell and not for
        // world blocks.
        BlockPlaceContext context = new BlockPlaceContext(player, hand, stack,
                new BlockHitResult(hit.get(), face, target.blockPosition(), false)) {
            @Override public net.minecraft.core.BlockPos getClickedPos() { return pos; }
            @Override public boolean canPlace() { return true; }
            @Override public boolean replacingClickedOnBlock() { return false; }
        };
        if (item.getBlock() instanceof GameMasterBlock && !player.canUseGameMasterBlocks()) return false;
        BlockState state = item.getBlock().getStateForPlacement(context);
        if (state == null) return false;
        BlockItemStateProperties props = stack.get(DataComponents.BLOCK_STATE);
        // Block state properties stored on the item override those from getStateForPlacement.
        if (props != null) state = props.apply(state);

        ArrayList<BlackHoleDebris> parts = new ArrayList<>();
        parts.add(BlackHoleDebris.attach(world, target, state, face));
        // Doors and double plants attach the lower half at the face, replacing the first part
        // because the state changed, then hang the upper half directly above it.
        if (state.getBlock() instanceof DoorBlock || state.getBlock() instanceof DoublePlantBlock) {
            state = state.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.LOWER);
            parts.set(0, BlackHoleDebris.attach(world, target, state, face));
            parts.add(BlackHoleDebris.attach(world, parts.getFirst(),
                    state.setValue(BlockStateProperties.DOUBLE_BLOCK_HALF, DoubleBlockHalf.UPPER), Direction.UP));
        } else if (state.getBlock() instanceof BedBlock) {
            // Beds attach the foot at the face and the head one cell further along the bed's
            // facing.
            state = state.setValue(BedBlock.PART, BedPart.FOOT);
            parts.set(0, BlackHoleDebris.attach(world, target, state, face));
            parts.add(BlackHoleDebris.attach(world, parts.getFirst(),
                    state.setValue(BedBlock.PART, BedPart.HEAD), state.getValue(BlockStateProperties.HORIZONTAL_FACING)));
        }
        // Every part is checked before any is spawned, so a failure leaves nothing half-placed.
        for (BlackHoleDebris part : parts) {
            if (!world.hasChunkAt(part.blockPosition()) || part.getY() < world.getMinY()
                    || part.getY() + 1 > world.getMaxY()
                    || !world.getWorldBorder().isWithinBounds(part.blockPosition())
                    || player.blockActionRestricted(world, part.blockPosition(), player.gameMode())) return false;
            // Shrinking the box by 1.0e-5 stops blocks or entities that merely touch its sides
            // from counting as overlap.
            AABB space = part.getBoundingBox().deflate(1.0e-5D);
            for (VoxelShape shape : world.getBlockCollisions(part, space)) {
                if (!shape.isEmpty() && shape.bounds().intersects(space)) return false;
            }
            // Living entities or solid debris inside the space block placement; fluid debris does
            // not.
            if (!world.getEntities(part, space, e -> !e.isRemoved() && (e instanceof LivingEntity
                    || e instanceof BlackHoleDebris debris && !debris.isFluid())).isEmpty()) return false;
            // A block entity is built for the part, loaded from the item's stored data only if the
            // types match and operator-only types are allowed for this player, then given the
            // stack's components and saved into blockData.
            if (part.getBlockState().getBlock() instanceof EntityBlock block) {
                BlockEntity entity = block.newBlockEntity(part.blockPosition(), part.getBlockState());
                if (entity != null) {
                    entity.setLevel(world);
                    TypedEntityData<BlockEntityType<?>> data = stack.get(DataComponents.BLOCK_ENTITY_DATA);
                    if (data != null && data.type() == entity.getType() && (!entity.getType().onlyOpCanSetNbt() || player.canUseGameMasterBlocks())) {
                        data.loadInto(entity, world.registryAccess());
                    }
                    entity.applyComponentsFromItemStack(stack);
                    part.blockData = entity.saveWithFullMetadata(world.registryAccess());
                }
            }
        }

        // If any part fails to spawn, the parts already added are discarded so a door or bed is
        // never left with one half.
        ArrayList<BlackHoleDebris> spawned = new ArrayList<>();
        for (BlackHoleDebris part : parts) {
            if (!world.addFreshEntity(part)) {
                spawned.forEach(Entity::discard);
                return false;
            }
            spawned.add(part);
        }
        // Called once, after all parts are in the world.
        BlackHoleDebris.changed(world);
        stack.consume(1, player);
        SoundType sound = state.getSoundType();
        // Volume is averaged with 1 and pitch scaled by 0.8: a sound with volume 1.0 and pitch 1.0
        // plays at 1.0 and 0.8.
        world.playSound(null, pos, sound.getPlaceSound(), SoundSource.BLOCKS,
                (sound.getVolume() + 1f) / 2f, sound.getPitch() * 0.8f);
        player.awardStat(Stats.ITEM_USED.get(item));
        return true;
    }

    /**
     * Measures the hit point's distance to each of the six box planes and picks the nearest; ties
     * go to the earlier entry in the order DOWN, UP, NORTH, SOUTH, WEST, EAST. A point at y 0.999
     * on a 0–1 box is 0.001 from maxY and gives UP.
     */
    private static Direction face(AABB b, Vec3 p) {
        double[] d = {Math.abs(p.y - b.minY), Math.abs(p.y - b.maxY), Math.abs(p.z - b.minZ),
                Math.abs(p.z - b.maxZ), Math.abs(p.x - b.minX), Math.abs(p.x - b.maxX)};
        Direction[] f = {Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
        int best = 0;
        for (int i = 1; i < d.length; i++) if (d[i] < d[best]) best = i;
        return f[best];
    }

    /**
     * The codec writes the entity id as an int followed by the hand flag, and reads them back in
     * that order.
     */
    public record Target(int entityId, boolean offHand) implements CustomPacketPayload {
        public static final Type<Target> TYPE = new Type<>(Identifier.fromNamespaceAndPath("expandium", "place_moving_block"));
        public static final StreamCodec<RegistryFriendlyByteBuf, Target> CODEC = StreamCodec.of(
                (b, p) -> { b.writeInt(p.entityId); b.writeBoolean(p.offHand); },
                b -> new Target(b.readInt(), b.readBoolean()));
        @Override public Type<Target> type() { return TYPE; }
    }
}
