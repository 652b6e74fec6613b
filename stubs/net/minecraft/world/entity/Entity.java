// Stand-in for Minecraft's Entity: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.attachment.v1.AttachmentType;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.SyncedDataHolder;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Entity state and tick for the mod's host: position, motion, fire, fall distance, removal and
 * Fabric attachments. move runs per-axis block collision, then fall damage and block effects.
 * Unlike Minecraft, there are no passengers or vehicles.
 */
public abstract class Entity implements SyncedDataHolder {
    private static int nextId = 1;

    private final EntityType<?> type;
    protected Level level;
    private final int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    public double xo, yo, zo, xOld, yOld, zOld;
    private AABB bb;
    protected boolean onGround;
    public boolean horizontalCollision, verticalCollision, verticalCollisionBelow;
    public boolean hurtMarked, needsSync;
    public double fallDistance;
    public int tickCount;
    public int invulnerableTime;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int portalCooldown;
    private boolean noGravity;
    private Component customName;
    private RemovalReason removalReason;
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        // Only the subclass defines entries, unlike Minecraft, which first defines the shared
        // flags, air supply, custom name, pose, ticks frozen and other base entries.
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0.0, 0.0, 0.0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public UUID getUUID() {
        return uuid;
    }

    public String getStringUUID() {
        return uuid.toString();
    }

    public Level level() {
        return level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getEyeY() {
        return position.y + getEyeHeight();
    }

    public int getBlockX() {
        return blockPosition.getX();
    }

    public int getBlockY() {
        return blockPosition.getY();
    }

    public int getBlockZ() {
        return blockPosition.getZ();
    }

    public BlockPos blockPosition() {
        return blockPosition;
    }

    public Vec3 position() {
        return position;
    }

    public final Vec3 getPosition(float partialTick) {
        return new Vec3(Mth.lerp(partialTick, xo, getX()), Mth.lerp(partialTick, yo, getY()), Mth.lerp(partialTick, zo, getZ()));
    }

    public BlockPos getOnPos() {
        return getOnPos(0.2F);
    }

    public BlockPos getBlockPosBelowThatAffectsMyMovement() {
        return getOnPos(0.500001F);
    }

    public BlockPos getOnPos(float offset) {
        return BlockPos.containing(position.x, position.y - offset, position.z);
    }

    public final void setPos(Vec3 pos) {
        setPos(pos.x, pos.y, pos.z);
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.containing(x, y, z);
        setBoundingBox(makeBoundingBox());
    }

    public void setOldPosAndRot() {
        xo = xOld = position.x;
        yo = yOld = position.y;
        zo = zOld = position.z;
        yRotO = yRot;
        xRotO = xRot;
    }

    public void snapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot);
        setXRot(xRot);
        setOldPosAndRot();
    }

    public void absSnapTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        setYRot(yRot % 360.0F);
        setXRot(Mth.clamp(xRot, -90.0F, 90.0F) % 360.0F);
        setOldPosAndRot();
    }

    /** Teleports within or across server levels; a cross-level move keeps this object. */
    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        // relatives and setCamera are ignored, so coordinates and angles are always absolute,
        // unlike Minecraft, where a Relative flag offsets from the current value.
        if (target != level) {
            if (level instanceof ServerLevel from) {
                from.hostRemoveEntity(this);
            }
            this.level = target;
            this.removalReason = null;
            snapTo(x, y, z, yRot, xRot);
            target.addDuringTeleport(this);
        } else {
            snapTo(x, y, z, yRot, xRot);
        }
        fallDistance = 0.0;
        return true;
    }

    public double distanceTo(Entity other) {
        return Math.sqrt(distanceToSqr(other));
    }

    public double distanceToSqr(Entity other) {
        return distanceToSqr(other.position());
    }

    public double distanceToSqr(Vec3 pos) {
        return position.distanceToSqr(pos);
    }

    public double distanceToSqr(double x, double y, double z) {
        return position.distanceToSqr(new Vec3(x, y, z));
    }

    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    public void push(double x, double y, double z) {
        this.deltaMovement = deltaMovement.add(x, y, z);
    }

    public float getYRot() {
        return yRot;
    }

    public void setYRot(float yRot) {
        this.yRot = yRot;
    }

    public float getXRot() {
        return xRot;
    }

    public void setXRot(float xRot) {
        this.xRot = xRot;
    }

    public net.minecraft.core.Direction getDirection() {
        return net.minecraft.core.Direction.fromYRot(getYRot());
    }

    public final Vec3 getViewVector(float partialTick) {
        // partialTick is ignored, unlike Minecraft, which interpolates from the previous rotation
        // when it is not 1.
        return calculateViewVector(getXRot(), getYRot());
    }

    public Vec3 getLookAngle() {
        return getViewVector(1.0F);
    }

    protected final Vec3 calculateViewVector(float xRot, float yRot) {
        float pitch = xRot * (float) (Math.PI / 180.0);
        float yaw = -yRot * (float) (Math.PI / 180.0);
        float cy = (float) Math.cos(yaw), sy = (float) Math.sin(yaw);
        float cp = (float) Math.cos(pitch), sp = (float) Math.sin(pitch);
        return new Vec3(sy * cp, -sp, cy * cp);
    }

    public final Vec3 getEyePosition() {
        return new Vec3(getX(), getEyeY(), getZ());
    }

    public final Vec3 getEyePosition(float partialTick) {
        double x = Mth.lerp(partialTick, xo, getX());
        double y = Mth.lerp(partialTick, yo, getY()) + getEyeHeight();
        double z = Mth.lerp(partialTick, zo, getZ());
        return new Vec3(x, y, z);
    }

    public static Vec3 getInputVector(Vec3 input, float speed, float yRot) {
        double length = input.lengthSqr();
        if (length < 1.0E-7) {
            return Vec3.ZERO;
        }
        Vec3 v = (length > 1.0 ? input.normalize() : input).scale(speed);
        float sin = (float) Math.sin(yRot * (float) (Math.PI / 180.0));
        float cos = (float) Math.cos(yRot * (float) (Math.PI / 180.0));
        return new Vec3(v.x * cos - v.z * sin, v.y, v.z * cos + v.x * sin);
    }

    public void moveRelative(float speed, Vec3 input) {
        setDeltaMovement(getDeltaMovement().add(getInputVector(input, speed, getYRot())));
    }

    /** Plain full-block collision: each axis stops where a solid block would be entered. */
    public void move(MoverType type, Vec3 motion) {
        motion = maybeBackOffFromEdge(motion, type);
        Vec3 allowed = collideBoundingBox(this, motion, getBoundingBox(), level, List.of());
        setPos(getX() + allowed.x, getY() + allowed.y, getZ() + allowed.z);
        boolean xHit = !Mth.equal(motion.x, allowed.x), zHit = !Mth.equal(motion.z, allowed.z);
        horizontalCollision = xHit || zHit;
        verticalCollision = motion.y != allowed.y;
        verticalCollisionBelow = verticalCollision && motion.y < 0.0;
        onGround = verticalCollisionBelow;
        Vec3 d = getDeltaMovement();
        if (horizontalCollision) {
            setDeltaMovement(xHit ? 0.0 : d.x, d.y, zHit ? 0.0 : d.z);
        }
        if (verticalCollision) {
            setDeltaMovement(getDeltaMovement().x, 0.0, getDeltaMovement().z);
        }
        BlockPos below = getOnPos();
        BlockState state = level.getBlockState(below);
        checkFallDamage(allowed.y, onGround, state, below);
        if (onGround && !isRemoved()) {
            state.getBlock().stepOn(level, below, state, this);
        }
        applyEffectsFromBlocks();
    }

    protected void applyEffectsFromBlocks() {
        if (isRemoved() || level.isClientSide()) {
            return;
        }
        Level at = level;
        AABB box = getBoundingBox().deflate(1.0E-5);
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            BlockState state = at.getBlockState(pos);
            if (!state.isAir()) {
                // NOOP drops whatever effects the block queues, unlike Minecraft, which collects
                // them during the scan and then applies them.
                state.entityInside(at, pos.immutable(), this, InsideBlockEffectApplier.NOOP, true);
            }
            if (isRemoved() || level != at) {
                return;
            }
        }
    }

    public boolean canUsePortal(boolean allowPassengers) {
        return isAlive();
    }

    public int getDimensionChangingDelay() {
        return 300;
    }

    public void setPortalCooldown() {
        portalCooldown = getDimensionChangingDelay();
    }

    public boolean isOnPortalCooldown() {
        return portalCooldown > 0;
    }

    protected void checkFallDamage(double y, boolean onGround, BlockState state, BlockPos pos) {
        if (onGround) {
            if (fallDistance > 0.0) {
                state.getBlock().fallOn(level, state, pos, this, fallDistance);
            }
            resetFallDistance();
        } else if (y < 0.0) {
            fallDistance -= y;
        }
        checkFallDistanceAccumulation();
    }

    protected void checkFallDistanceAccumulation() {
        if (isInWater()) {
            resetFallDistance();
        }
    }

    public void resetFallDistance() {
        fallDistance = 0.0;
    }

    protected Vec3 maybeBackOffFromEdge(Vec3 movement, MoverType type) {
        return movement;
    }

    protected static boolean noBlockCollision(Level level, AABB box) {
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            if (solid(level, pos.getX(), pos.getY(), pos.getZ())) {
                return false;
            }
        }
        return true;
    }

    /**
     * The entity and shapes are ignored and x always goes before z. Minecraft also collides with
     * the given shapes and the world border, and clips z first when it is the larger horizontal
     * move.
     */
    public static Vec3 collideBoundingBox(Entity entity, Vec3 motion, AABB box, Level level, List<VoxelShape> shapes) {
        double dx = motion.x, dy = motion.y, dz = motion.z;
        if (dy != 0.0) {
            dy = clipAxis(level, box, 1, dy);
            box = box.move(0.0, dy, 0.0);
        }
        if (dx != 0.0) {
            dx = clipAxis(level, box, 0, dx);
            box = box.move(dx, 0.0, 0.0);
        }
        if (dz != 0.0) {
            dz = clipAxis(level, box, 2, dz);
        }
        return new Vec3(dx, dy, dz);
    }

    /** How far the box can move by d along axis (0 x, 1 y, 2 z) before entering a solid block. */
    private static double clipAxis(Level level, AABB box, int axis, double d) {
        double eps = 1.0E-7;
        double[] min = {box.minX, box.minY, box.minZ}, max = {box.maxX, box.maxY, box.maxZ};
        int[] lo = new int[3], hi = new int[3], p = new int[3];
        for (int i = 0; i < 3; i++) {
            lo[i] = Mth.floor(min[i] + eps);
            hi[i] = Mth.floor(max[i] - eps);
        }
        int a = (axis + 1) % 3, b = (axis + 2) % 3;
        int to = Mth.floor((d > 0 ? max[axis] : min[axis]) + d);
        for (int c = d > 0 ? hi[axis] + 1 : lo[axis] - 1; d > 0 ? c <= to : c >= to; c += d > 0 ? 1 : -1) {
            p[axis] = c;
            for (p[a] = lo[a]; p[a] <= hi[a]; p[a]++) {
                for (p[b] = lo[b]; p[b] <= hi[b]; p[b]++) {
                    if (solid(level, p[0], p[1], p[2])) {
                        return d > 0 ? Math.max(0.0, c - max[axis]) : Math.min(0.0, c + 1 - min[axis]);
                    }
                }
            }
        }
        return d;
    }

    private static boolean solid(Level level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = level.getBlockState(pos);
        // Any non-empty collision shape counts as a full cube, so a slab blocks its whole cell,
        // unlike Minecraft, which collides with the actual shape.
        return !state.isAir() && !state.getCollisionShape(level, pos).isEmpty();
    }

    public boolean onGround() {
        return onGround;
    }

    public void setOnGround(boolean onGround) {
        this.onGround = onGround;
    }

    public boolean isNoGravity() {
        return noGravity;
    }

    public void setNoGravity(boolean noGravity) {
        this.noGravity = noGravity;
    }

    protected double getDefaultGravity() {
        return 0.0;
    }

    public final double getGravity() {
        return isNoGravity() ? 0.0 : getDefaultGravity();
    }

    protected void applyGravity() {
        double g = getGravity();
        if (g != 0.0) {
            setDeltaMovement(getDeltaMovement().add(0.0, -g, 0.0));
        }
    }

    public boolean causeFallDamage(double distance, float multiplier, DamageSource source) {
        return false;
    }

    public final AABB getBoundingBox() {
        return bb;
    }

    public final void setBoundingBox(AABB bb) {
        this.bb = bb;
    }

    protected AABB makeBoundingBox() {
        return makeBoundingBox(position);
    }

    protected AABB makeBoundingBox(Vec3 pos) {
        return type.getDimensions().makeBoundingBox(pos);
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public final float getBbWidth() {
        return type.getDimensions().width();
    }

    public final float getBbHeight() {
        return type.getDimensions().height();
    }

    public final float getEyeHeight() {
        return type.getDimensions().eyeHeight();
    }

    /** Plain: nothing crouches, swims or sleeps here. */
    public Pose getPose() {
        return Pose.STANDING;
    }

    /**
     * The pose is dropped, unlike Minecraft, which stores it in synched data.
     */
    public void setPose(Pose pose) {
    }

    public boolean isInWall() {
        // Any block with a collision shape counts, unlike Minecraft, which counts only suffocating
        // blocks whose shape overlaps the probe.
        float w = getBbWidth() * 0.8F;
        AABB probe = AABB.ofSize(getEyePosition(), w, 1.0E-6, w);
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(probe.minX, probe.minY, probe.minZ), BlockPos.containing(probe.maxX, probe.maxY, probe.maxZ))) {
            if (solid(level, pos.getX(), pos.getY(), pos.getZ())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Computed from the current box on each call, unlike Minecraft, which returns state refreshed
     * once per tick in baseTick; isInLava does the same.
     */
    public boolean isInWater() {
        return fluidAt(FluidTags.WATER) > 0.0;
    }

    public boolean isInLava() {
        return fluidAt(FluidTags.LAVA) > 0.0;
    }

    public boolean isUnderWater() {
        return isEyeInFluid(FluidTags.WATER);
    }

    public boolean isEyeInFluid(TagKey<Fluid> fluid) {
        Vec3 eye = getEyePosition();
        BlockPos pos = BlockPos.containing(eye);
        FluidState state = level.getFluidState(pos);
        return state.is(fluid) && eye.y <= pos.getY() + state.getHeight(level, pos);
    }

    public double getFluidHeight(TagKey<Fluid> fluid) {
        return fluidAt(fluid);
    }

    public double getFluidJumpThreshold() {
        return getEyeHeight() < 0.4 ? 0.0 : 0.4;
    }

    private double fluidAt(TagKey<Fluid> fluid) {
        AABB box = getBoundingBox().deflate(0.001);
        double best = 0.0;
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            FluidState state = level.getFluidState(pos);
            if (!state.isEmpty() && state.is(fluid)) {
                double top = pos.getY() + state.getHeight(level, pos);
                if (top >= box.minY) {
                    best = Math.max(best, top - box.minY);
                }
            }
        }
        return best;
    }

    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public final void igniteForSeconds(float seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, Mth.floor(seconds * 20.0F));
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public boolean isOnFire() {
        return remainingFireTicks > 0;
    }

    public int getTicksFrozen() {
        return ticksFrozen;
    }

    public void setTicksFrozen(int ticks) {
        this.ticksFrozen = ticks;
    }

    public int getTicksRequiredToFreeze() {
        return 140;
    }

    public boolean isFullyFrozen() {
        return ticksFrozen >= getTicksRequiredToFreeze();
    }

    public boolean isShiftKeyDown() {
        return false;
    }

    public boolean isSprinting() {
        return false;
    }

    public void setGlowingTag(boolean glowing) {
    }

    public boolean isSpectator() {
        return false;
    }

    public boolean isPickable() {
        return false;
    }

    public boolean canBeCollidedWith(Entity other) {
        return false;
    }

    public boolean canCollideWith(Entity other) {
        return other.canBeCollidedWith(this);
    }

    public boolean isAttackable() {
        return true;
    }

    public boolean isLocalInstanceAuthoritative() {
        return !level.isClientSide();
    }

    public boolean shouldRender(double x, double y, double z) {
        double size = getBoundingBox().getSize();
        // No view scale factor, unlike Minecraft, which also multiplies by the entity view
        // distance scale.
        size = (Double.isNaN(size) ? 1.0 : size) * 64.0;
        return distanceToSqr(x, y, z) < size * size;
    }

    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    /**
     * Ignores its argument, unlike Minecraft, which stores the flag in synched data.
     */
    public void setCustomNameVisible(boolean visible) {
    }

    public boolean isPassenger() {
        return false;
    }

    public void tick() {
        baseTick();
    }

    public void baseTick() {
        setOldPosAndRot();
        // Fluid pushing and the water and lava state are not refreshed here, unlike Minecraft's
        // baseTick.
        if (isInWater()) {
            clearFire();
        }
        if (!level.isClientSide() && remainingFireTicks > 0) {
            if (remainingFireTicks % 20 == 0 && !isInLava() && level instanceof ServerLevel server) {
                hurtServer(server, damageSources().onFire(), 1.0F);
            }
            remainingFireTicks--;
        }
        // Lava ignites and hurts every entity, unlike Minecraft, which skips both for fire-immune
        // types.
        if (isInLava() && level instanceof ServerLevel server) {
            igniteForSeconds(15.0F);
            hurtServer(server, damageSources().lava(), 4.0F);
        }
        if (getY() < level.getMinY() - 64) {
            onBelowWorld();
        }
        if (invulnerableTime > 0) {
            invulnerableTime--;
        }
        if (portalCooldown > 0) {
            portalCooldown--;
        }
    }

    protected void onBelowWorld() {
        discard();
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        // Returns false, unlike Minecraft, where this method is abstract and each entity class
        // implements damage.
        return false;
    }

    /** The pre-26 entry point some callers still use: damages on the server. */
    public boolean hurt(DamageSource source, float amount) {
        return level instanceof ServerLevel server && hurtServer(server, source, amount);
    }

    public boolean isAlive() {
        return !isRemoved();
    }

    public final boolean isRemoved() {
        return removalReason != null;
    }

    public RemovalReason getRemovalReason() {
        return removalReason;
    }

    public void remove(RemovalReason reason) {
        setRemoved(reason);
    }

    public final void discard() {
        remove(RemovalReason.DISCARDED);
    }

    public void setRemoved(RemovalReason reason) {
        // Only the first reason sticks. Unlike Minecraft, riders are not dismounted and the level
        // callback is not told.
        if (removalReason == null) {
            removalReason = reason;
        }
    }

    public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(ServerLevel level, net.minecraft.world.item.ItemStack stack) {
        if (stack.isEmpty()) {
            return null;
        }
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, getX(), getY(), getZ(), stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    public void onAddedToLevel() {
    }

    public void onRemovedFromLevel() {
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    /**
     * Writes each coordinate under its own key and the UUID as a string, unlike Minecraft, which
     * stores Pos, Motion and Rotation as lists and the UUID as an int array.
     */
    public void saveWithoutId(ValueOutput out) {
        out.putString("UUID", uuid.toString());
        out.putDouble("X", getX());
        out.putDouble("Y", getY());
        out.putDouble("Z", getZ());
        out.putDouble("MotionX", deltaMovement.x);
        out.putDouble("MotionY", deltaMovement.y);
        out.putDouble("MotionZ", deltaMovement.z);
        out.putFloat("Yaw", yRot);
        out.putFloat("Pitch", xRot);
        out.putDouble("fall_distance", fallDistance);
        out.putInt("Fire", remainingFireTicks);
        out.putBoolean("OnGround", onGround);
        out.putBoolean("NoGravity", noGravity);
        out.putInt("TicksFrozen", ticksFrozen);
        addAdditionalSaveData(out);
    }

    public void load(ValueInput in) {
        uuid = UUID.fromString(in.getStringOr("UUID", uuid.toString()));
        setPos(in.getDoubleOr("X", getX()), in.getDoubleOr("Y", getY()), in.getDoubleOr("Z", getZ()));
        setDeltaMovement(in.getDoubleOr("MotionX", 0.0), in.getDoubleOr("MotionY", 0.0), in.getDoubleOr("MotionZ", 0.0));
        setYRot(in.getFloatOr("Yaw", 0.0F));
        setXRot(in.getFloatOr("Pitch", 0.0F));
        setOldPosAndRot();
        fallDistance = in.getDoubleOr("fall_distance", 0.0);
        remainingFireTicks = in.getIntOr("Fire", 0);
        onGround = in.getBooleanOr("OnGround", false);
        noGravity = in.getBooleanOr("NoGravity", false);
        ticksFrozen = in.getIntOr("TicksFrozen", 0);
        readAdditionalSaveData(in);
    }

    protected void addAdditionalSaveData(ValueOutput out) {
    }

    protected void readAdditionalSaveData(ValueInput in) {
    }

    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        if (value == null) {
            value = type.initializer().get();
            attachments.put(type, value);
        }
        return value;
    }

    @SuppressWarnings("unchecked")
    public <A> A setAttached(AttachmentType<A> type, A value) {
        return (A) (value == null ? attachments.remove(type) : attachments.put(type, value));
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + getName().getString() + "/" + id + ", " + String.format(java.util.Locale.ROOT, "%.1f, %.1f, %.1f", getX(), getY(), getZ()) + "]";
    }

    public enum RemovalReason {
        /**
         * Three of Minecraft's reasons. UNLOADED_TO_CHUNK and CHANGED_DIMENSION are absent, as are
         * shouldDestroy and shouldSave.
         */
        KILLED, DISCARDED, UNLOADED_WITH_PLAYER
    }
}
