// Stand-in for Minecraft's Projectile: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.projectile;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Projectile extends Entity {
    private UUID ownerId;
    private Entity owner;
    private boolean leftOwner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(Entity owner) {
        this.owner = owner;
        this.ownerId = owner == null ? null : owner.getUUID();
    }

    public Entity getOwner() {
        if (owner == null && ownerId != null && level() instanceof ServerLevel server) {
            owner = server.getEntity(ownerId);
        }
        return owner;
    }

    /**
     * Private here, whereas Minecraft's shoot is public, so in this stub only shootFromRotation
     * sets a projectile flying.
     */
    private void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 motion = new Vec3(x, y, z).normalize().add(random.triangle(0.0, 0.0172275 * inaccuracy),
                random.triangle(0.0, 0.0172275 * inaccuracy), random.triangle(0.0, 0.0172275 * inaccuracy)).scale(velocity);
        setDeltaMovement(motion);
        double h = motion.horizontalDistance();
        setYRot((float) (Mth.atan2(motion.x, motion.z) * 180.0F / (float) Math.PI));
        setXRot((float) (Mth.atan2(motion.y, h) * 180.0F / (float) Math.PI));
        yRotO = getYRot();
        xRotO = getXRot();
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        float rad = (float) (Math.PI / 180.0);
        float x = -Mth.sin(yRot * rad) * Mth.cos(xRot * rad);
        float y = -Mth.sin((xRot + roll) * rad);
        float z = Mth.cos(yRot * rad) * Mth.cos(xRot * rad);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 shooterMotion = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(shooterMotion.x, shooter.onGround() ? 0.0 : shooterMotion.y, shooterMotion.z));
    }

    protected boolean canHitEntity(Entity target) {
        if (target.isSpectator() || !target.isAlive() || !target.isPickable()) {
            return false;
        }
        return target != getOwner() || leftOwner || tickCount > 2;
    }

    @Override
    public void tick() {
        if (!leftOwner && getOwner() != null && !getOwner().getBoundingBox().intersects(getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0))) {
            leftOwner = true;
        }
        super.tick();
    }

    /** Moves by the motion up to the first block or entity in the way and hits it; false when that removed this. */
    protected boolean moveAndHit() {
        Vec3 from = position();
        Vec3 to = from.add(getDeltaMovement());
        HitResult hit = level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (hit.getType() != HitResult.Type.MISS) {
            to = hit.getLocation();
        }
        double best = Double.MAX_VALUE;
        AABB area = getBoundingBox().expandTowards(getDeltaMovement()).inflate(1.0);
        for (Entity entity : level().getEntities(this, area, this::canHitEntity)) {
            Optional<Vec3> clip = entity.getBoundingBox().inflate(0.3F).clip(from, to);
            if (clip.isPresent() && from.distanceToSqr(clip.get()) < best) {
                best = from.distanceToSqr(clip.get());
                hit = new EntityHitResult(entity, clip.get());
            }
        }
        setPos(hit.getType() != HitResult.Type.MISS ? hit.getLocation() : position().add(getDeltaMovement()));
        if (hit.getType() != HitResult.Type.MISS && isAlive()) {
            onHit(hit);
        }
        return !isRemoved();
    }

    protected void onHit(HitResult hit) {
        if (hit.getType() == HitResult.Type.ENTITY) {
            onHitEntity((EntityHitResult) hit);
        } else if (hit.getType() == HitResult.Type.BLOCK) {
            onHitBlock((BlockHitResult) hit);
        }
    }

    protected void onHitEntity(EntityHitResult hit) {
    }

    /**
     * Empty here, while in Minecraft the struck block state gets onProjectileHit, which lets
     * blocks such as bells and targets react.
     */
    protected void onHitBlock(BlockHitResult hit) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput out) {
        if (ownerId != null) {
            out.putString("Owner", ownerId.toString());
        }
        out.putBoolean("LeftOwner", leftOwner);
    }

    @Override
    protected void readAdditionalSaveData(ValueInput in) {
        String id = in.getStringOr("Owner", "");
        ownerId = id.isEmpty() ? null : UUID.fromString(id);
        leftOwner = in.getBooleanOr("LeftOwner", false);
    }
}
