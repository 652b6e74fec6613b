// Stand-in for Minecraft's Entity: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Supplier;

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

public abstract class Entity implements SyncedDataHolder {
    private static int nextId = 1;

    private final EntityType<?> type;
    protected Level level;
    private int id = nextId++;
    protected UUID uuid = UUID.randomUUID();
    protected final RandomSource random = RandomSource.create();
    protected final SynchedEntityData entityData;
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public float yRotO, xRotO;
    public double xo, yo, zo, xOld, yOld, zOld;
    private AABB bb = new AABB(0, 0, 0, 0, 0, 0);
    private EntityDimensions dimensions;
    private float eyeHeight;
    private Pose pose = Pose.STANDING;
    protected boolean onGround;
    public boolean horizontalCollision, verticalCollision, verticalCollisionBelow, minorHorizontalCollision;
    public boolean hurtMarked, needsSync, noPhysics;
    public double fallDistance;
    public int tickCount;
    public int invulnerableTime;
    protected boolean firstTick = true;
    protected boolean wasTouchingWater;
    private int remainingFireTicks;
    private int ticksFrozen;
    private int portalCooldown;
    private boolean noGravity, glowingTag, invulnerable, invisible, shiftKeyDown, sprinting, customNameVisible;
    private Component customName;
    private RemovalReason removalReason;
    private Entity vehicle;
    private final List<Entity> passengers = new ArrayList<>();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.dimensions = type.getDimensions();
        this.eyeHeight = dimensions.eyeHeight();
        SynchedEntityData.Builder builder = new SynchedEntityData.Builder(this);
        defineSynchedData(builder);
        this.entityData = builder.build();
        setPos(0.0, 0.0, 0.0);
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    // ---- identity ----
    public EntityType<?> getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public void setLevel(Level level) {
        this.level = level;
    }

    public RandomSource getRandom() {
        return random;
    }

    public DamageSources damageSources() {
        return level.damageSources();
    }

    // ---- position ----
    public double getX() {
        return position.x;
    }

    public double getY() {
        return position.y;
    }

    public double getZ() {
        return position.z;
    }

    public double getX(double scale) {
        return position.x + getBbWidth() * scale;
    }

    public double getY(double scale) {
        return position.y + getBbHeight() * scale;
    }

    public double getZ(double scale) {
        return position.z + getBbWidth() * scale;
    }

    public double getEyeY() {
        return position.y + eyeHeight;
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
        setPosRaw(x, y, z);
        setBoundingBox(makeBoundingBox());
    }

    public void setPosRaw(double x, double y, double z) {
        position = new Vec3(x, y, z);
        blockPosition = BlockPos.containing(x, y, z);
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

    public void absSnapTo(double x, double y, double z) {
        setPos(x, y, z);
        setOldPosAndRot();
    }

    public void snapTo(Vec3 pos, float yRot, float xRot) {
        snapTo(pos.x, pos.y, pos.z, yRot, xRot);
    }

    public void snapTo(double x, double y, double z) {
        snapTo(x, y, z, yRot, xRot);
    }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        snapTo(x, y, z, yRot, xRot);
    }

    public void moveTo(double x, double y, double z) {
        snapTo(x, y, z);
    }

    public void teleportTo(double x, double y, double z) {
        snapTo(x, y, z);
        fallDistance = 0.0;
    }

    /** Teleports within or across server levels; a cross-level move keeps this object. */
    public boolean teleportTo(ServerLevel target, double x, double y, double z, Set<Relative> relatives, float yRot, float xRot, boolean setCamera) {
        if (target != level) {
            Level old = level;
            if (old instanceof ServerLevel from) {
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

    // ---- motion ----
    public Vec3 getDeltaMovement() {
        return deltaMovement;
    }

    public void setDeltaMovement(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public void setDeltaMovement(double x, double y, double z) {
        this.deltaMovement = new Vec3(x, y, z);
    }

    public void addDeltaMovement(Vec3 motion) {
        this.deltaMovement = deltaMovement.add(motion);
    }

    public void push(double x, double y, double z) {
        this.deltaMovement = deltaMovement.add(x, y, z);
        this.hurtMarked = true;
    }

    public void push(Vec3 v) {
        push(v.x, v.y, v.z);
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

    public float getYHeadRot() {
        return yRot;
    }

    public net.minecraft.core.Direction getDirection() {
        return net.minecraft.core.Direction.fromYRot(getYRot());
    }

    public final Vec3 getViewVector(float partialTick) {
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
        double y = Mth.lerp(partialTick, yo, getY()) + eyeHeight;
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
        if (noPhysics) {
            setPos(getX() + motion.x, getY() + motion.y, getZ() + motion.z);
            return;
        }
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
        if (onGround && !isSteppingCarefully() && !isRemoved()) {
            state.getBlock().stepOn(level, below, state, this);
        }
        applyEffectsFromBlocks();
    }

    /** Calls entityInside on every block the bounding box is in (portals, fire, ...). */
    protected void applyEffectsFromBlocks() {
        if (isRemoved() || level == null || level.isClientSide()) {
            return;
        }
        Level at = level;
        AABB box = getBoundingBox().deflate(1.0E-5);
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            BlockState state = at.getBlockState(pos);
            if (!state.isAir()) {
                state.entityInside(at, pos.immutable(), this, InsideBlockEffectApplier.NOOP, true);
            }
            if (isRemoved() || level != at) {
                return;
            }
        }
    }

    // ---- portals ----
    public boolean canUsePortal(boolean allowPassengers) {
        return (allowPassengers || !isPassenger()) && isAlive();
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

    public boolean isSteppingCarefully() {
        return isShiftKeyDown();
    }

    protected Vec3 maybeBackOffFromEdge(Vec3 movement, MoverType type) {
        return movement;
    }

    /** True when no block collision shape intersects the box (plain full-block test). */
    protected static boolean noBlockCollision(Level level, AABB box) {
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(box.minX, box.minY, box.minZ), BlockPos.containing(box.maxX, box.maxY, box.maxZ))) {
            if (solid(level, pos.getX(), pos.getY(), pos.getZ())) {
                return false;
            }
        }
        return true;
    }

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

    private static double clipAxis(Level level, AABB box, int axis, double d) {
        if (level == null) {
            return d;
        }
        double eps = 1.0E-7;
        int minX = Mth.floor(box.minX + eps), maxX = Mth.floor(box.maxX - eps);
        int minY = Mth.floor(box.minY + eps), maxY = Mth.floor(box.maxY - eps);
        int minZ = Mth.floor(box.minZ + eps), maxZ = Mth.floor(box.maxZ - eps);
        double result = d;
        if (axis == 1) {
            int from = d > 0 ? Mth.floor(box.maxY - eps) + 1 : Mth.floor(box.minY + eps) - 1;
            int to = d > 0 ? Mth.floor(box.maxY + d) : Mth.floor(box.minY + d);
            for (int y = from; d > 0 ? y <= to : y >= to; y += d > 0 ? 1 : -1) {
                for (int x = minX; x <= maxX; x++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        if (solid(level, x, y, z)) {
                            return d > 0 ? Math.max(0.0, y - box.maxY) : Math.min(0.0, y + 1 - box.minY);
                        }
                    }
                }
            }
        } else if (axis == 0) {
            int from = d > 0 ? Mth.floor(box.maxX - eps) + 1 : Mth.floor(box.minX + eps) - 1;
            int to = d > 0 ? Mth.floor(box.maxX + d) : Mth.floor(box.minX + d);
            for (int x = from; d > 0 ? x <= to : x >= to; x += d > 0 ? 1 : -1) {
                for (int y = minY; y <= maxY; y++) {
                    for (int z = minZ; z <= maxZ; z++) {
                        if (solid(level, x, y, z)) {
                            return d > 0 ? Math.max(0.0, x - box.maxX) : Math.min(0.0, x + 1 - box.minX);
                        }
                    }
                }
            }
        } else {
            int from = d > 0 ? Mth.floor(box.maxZ - eps) + 1 : Mth.floor(box.minZ + eps) - 1;
            int to = d > 0 ? Mth.floor(box.maxZ + d) : Mth.floor(box.minZ + d);
            for (int z = from; d > 0 ? z <= to : z >= to; z += d > 0 ? 1 : -1) {
                for (int x = minX; x <= maxX; x++) {
                    for (int y = minY; y <= maxY; y++) {
                        if (solid(level, x, y, z)) {
                            return d > 0 ? Math.max(0.0, z - box.maxZ) : Math.min(0.0, z + 1 - box.minZ);
                        }
                    }
                }
            }
        }
        return result;
    }

    private static boolean solid(Level level, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        BlockState state = level.getBlockState(pos);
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

    public float maxUpStep() {
        return 0.0F;
    }

    // ---- bounding box and dimensions ----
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
        return dimensions.makeBoundingBox(pos);
    }

    public EntityDimensions getDimensions(Pose pose) {
        return type.getDimensions();
    }

    public void refreshDimensions() {
        this.dimensions = getDimensions(pose);
        this.eyeHeight = dimensions.eyeHeight();
        setBoundingBox(makeBoundingBox());
    }

    public final float getBbWidth() {
        return dimensions.width();
    }

    public final float getBbHeight() {
        return dimensions.height();
    }

    public final float getEyeHeight() {
        return eyeHeight;
    }

    public float getEyeHeight(Pose pose) {
        return getDimensions(pose).eyeHeight();
    }

    public Pose getPose() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
        refreshDimensions();
    }

    public boolean isInWall() {
        if (noPhysics) {
            return false;
        }
        float w = getBbWidth() * 0.8F;
        AABB probe = AABB.ofSize(getEyePosition(), w, 1.0E-6, w);
        for (BlockPos pos : BlockPos.betweenClosed(BlockPos.containing(probe.minX, probe.minY, probe.minZ), BlockPos.containing(probe.maxX, probe.maxY, probe.maxZ))) {
            if (solid(level, pos.getX(), pos.getY(), pos.getZ())) {
                return true;
            }
        }
        return false;
    }

    // ---- fluids ----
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
        return eyeHeight < 0.4 ? 0.0 : 0.4;
    }

    private double fluidAt(TagKey<Fluid> fluid) {
        if (level == null) {
            return 0.0;
        }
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

    // ---- fire, freezing ----
    public int getRemainingFireTicks() {
        return remainingFireTicks;
    }

    public void setRemainingFireTicks(int ticks) {
        this.remainingFireTicks = ticks;
    }

    public void igniteForTicks(int ticks) {
        if (remainingFireTicks < ticks) {
            remainingFireTicks = ticks;
        }
    }

    public final void igniteForSeconds(float seconds) {
        igniteForTicks(Mth.floor(seconds * 20.0F));
    }

    public void clearFire() {
        remainingFireTicks = 0;
    }

    public boolean fireImmune() {
        return type.fireImmune();
    }

    public boolean isOnFire() {
        return !fireImmune() && remainingFireTicks > 0;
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

    public boolean canFreeze() {
        return true;
    }

    // ---- flags ----
    public boolean isShiftKeyDown() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        this.shiftKeyDown = down;
    }

    public boolean isDiscrete() {
        return isShiftKeyDown();
    }

    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean isInvisible() {
        return invisible;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public boolean hasGlowingTag() {
        return glowingTag;
    }

    public void setGlowingTag(boolean glowing) {
        this.glowingTag = glowing;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void setInvulnerable(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean isInvulnerableToBase(DamageSource source) {
        return isRemoved() || invulnerable && !source.isCreativePlayer();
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
        return shouldRenderAtSqrDistance(distanceToSqr(x, y, z));
    }

    public boolean shouldRenderAtSqrDistance(double distanceSqr) {
        double size = getBoundingBox().getSize();
        size = (Double.isNaN(size) ? 1.0 : size) * 64.0;
        return distanceSqr < size * size;
    }

    // ---- names ----
    public Component getName() {
        return customName != null ? customName : getTypeName();
    }

    protected Component getTypeName() {
        return type.getDescription();
    }

    public Component getDisplayName() {
        return getName();
    }

    public Component getCustomName() {
        return customName;
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public void setCustomName(Component name) {
        this.customName = name;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean visible) {
        this.customNameVisible = visible;
    }

    public String getScoreboardName() {
        return getStringUUID();
    }

    // ---- passengers ----
    public boolean isPassenger() {
        return vehicle != null;
    }

    public Entity getVehicle() {
        return vehicle;
    }

    public List<Entity> getPassengers() {
        return passengers;
    }

    public boolean startRiding(Entity target) {
        if (target == this || vehicle != null) {
            return false;
        }
        vehicle = target;
        target.passengers.add(this);
        return true;
    }

    public void stopRiding() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    public void ejectPassengers() {
        for (Entity p : new ArrayList<>(passengers)) {
            p.stopRiding();
        }
    }

    // ---- life cycle ----
    public void tick() {
        baseTick();
    }

    public void baseTick() {
        setOldPosAndRot();
        wasTouchingWater = isInWater();
        if (wasTouchingWater) {
            clearFire();
        }
        if (level != null && !level.isClientSide() && remainingFireTicks > 0) {
            if (fireImmune()) {
                remainingFireTicks = Math.max(0, remainingFireTicks - 4);
            } else {
                if (remainingFireTicks % 20 == 0 && !isInLava() && level instanceof ServerLevel server) {
                    hurtServer(server, damageSources().onFire(), 1.0F);
                }
                remainingFireTicks--;
            }
        }
        if (isInLava() && level instanceof ServerLevel server && !fireImmune()) {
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
        firstTick = false;
    }

    protected void onBelowWorld() {
        discard();
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        return false;
    }

    public final boolean hurtOrSimulate(DamageSource source, float amount) {
        return level instanceof ServerLevel server && hurtServer(server, source, amount);
    }

    /** The pre-26 entry point some callers still use: damages on the server. */
    public boolean hurt(DamageSource source, float amount) {
        return hurtOrSimulate(source, amount);
    }

    public void kill(ServerLevel level) {
        remove(RemovalReason.KILLED);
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
        if (removalReason == null) {
            removalReason = reason;
        }
        ejectPassengers();
        stopRiding();
    }

    public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(ServerLevel level, net.minecraft.world.item.ItemStack stack) {
        return spawnAtLocation(level, stack, 0.0F);
    }

    public net.minecraft.world.entity.item.ItemEntity spawnAtLocation(ServerLevel level, net.minecraft.world.item.ItemStack stack, float yOffset) {
        if (stack.isEmpty()) {
            return null;
        }
        net.minecraft.world.entity.item.ItemEntity item = new net.minecraft.world.entity.item.ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        item.setDefaultPickUpDelay();
        level.addFreshEntity(item);
        return item;
    }

    public void playerTouch(net.minecraft.world.entity.player.Player player) {
    }

    public void onAddedToLevel() {
    }

    public void onRemovedFromLevel() {
    }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (level != null) {
            level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
        }
    }

    public void playSound(SoundEvent sound) {
        playSound(sound, 1.0F, 1.0F);
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    public net.minecraft.server.MinecraftServer getServer() {
        return level == null ? null : level.getServer();
    }

    // ---- save / load ----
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
        out.putBoolean("Glowing", glowingTag);
        out.putBoolean("Invulnerable", invulnerable);
        out.putInt("TicksFrozen", ticksFrozen);
        addAdditionalSaveData(out);
    }

    public boolean save(ValueOutput out) {
        out.putString("id", EntityType.getKey(type).toString());
        saveWithoutId(out);
        return true;
    }

    public void load(ValueInput in) {
        try {
            uuid = UUID.fromString(in.getStringOr("UUID", uuid.toString()));
        } catch (IllegalArgumentException ignored) {
        }
        setPos(in.getDoubleOr("X", getX()), in.getDoubleOr("Y", getY()), in.getDoubleOr("Z", getZ()));
        setDeltaMovement(in.getDoubleOr("MotionX", 0.0), in.getDoubleOr("MotionY", 0.0), in.getDoubleOr("MotionZ", 0.0));
        setYRot(in.getFloatOr("Yaw", 0.0F));
        setXRot(in.getFloatOr("Pitch", 0.0F));
        setOldPosAndRot();
        fallDistance = in.getDoubleOr("fall_distance", 0.0);
        remainingFireTicks = in.getIntOr("Fire", 0);
        onGround = in.getBooleanOr("OnGround", false);
        noGravity = in.getBooleanOr("NoGravity", false);
        glowingTag = in.getBooleanOr("Glowing", false);
        invulnerable = in.getBooleanOr("Invulnerable", false);
        ticksFrozen = in.getIntOr("TicksFrozen", 0);
        readAdditionalSaveData(in);
    }

    protected void addAdditionalSaveData(ValueOutput out) {
    }

    protected void readAdditionalSaveData(ValueInput in) {
    }

    // ---- Fabric attachments (injected into Entity by Fabric API) ----
    @SuppressWarnings("unchecked")
    public <A> A getAttached(AttachmentType<A> type) {
        return (A) attachments.get(type);
    }

    public <A> A getAttachedOrCreate(AttachmentType<A> type) {
        A value = getAttached(type);
        if (value == null) {
            Supplier<A> init = type.initializer();
            if (init == null) {
                throw new IllegalArgumentException("Attachment type has no initializer");
            }
            value = init.get();
            attachments.put(type, value);
        }
        return value;
    }

    public <A> A getAttachedOrCreate(AttachmentType<A> type, Supplier<A> initializer) {
        A value = getAttached(type);
        if (value == null) {
            value = initializer.get();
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
        KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

        private final boolean destroy, save;

        RemovalReason(boolean destroy, boolean save) {
            this.destroy = destroy;
            this.save = save;
        }

    }
}
