/*
 * Moves blocks torn loose by a black hole as entities, in rigid groups that share one anchor, each
 * block keeping an offset from that anchor. Each server tick, the first member of a group to tick
 * computes a Step for the whole group from a per-level index that is rebuilt each game tick. That
 * Step holds the collision-resolved anchor motion, spin, contraction and stall state. Every member
 * then applies the Step to its own offset, resolves its own move, reports whether it was blocked
 * and how much closer it got, and carries any riders. Those reports feed the next tick's stall
 * check, which decides when a stuck group retires.
 */
package dev.trig.expandium.world.blackhole;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Replaces the falling-block tick entirely: no gravity, no landing. Movement comes only from the
 * owning black hole's pull.
 */
public class BlackHoleDebris extends FallingBlockEntity {
    /**
     * Source block cell, used as the adjacency key when a group is split and when blocks are
     * attached beside this one.
     */
    private BlockPos cell = BlockPos.ZERO;
    /**
     * Synced block state so clients render the right block. getBlockState reads this instead of
     * the inherited field.
     */
    private static final EntityDataAccessor<BlockState> BLOCK = SynchedEntityData.defineId(BlackHoleDebris.class, EntityDataSerializers.BLOCK_STATE);
    /**
     * offset is position minus the group anchor. anchorMotion is the group's last step motion,
     * offsetMotion is this member's own pull near the hole, and a null group falls back to the
     * entity UUID.
     */
    private UUID hole; private Vec3 offset = Vec3.ZERO; private Vec3 anchorMotion = Vec3.ZERO; private Vec3 offsetMotion = Vec3.ZERO; private int age; private UUID group; private boolean slowDrift;
    /**
     * Earliest game tick at which mayRecover allows another recovery attempt.
     */
    private long nextRecoveryTick;
    private static final double DEBRIS_ACCELERATION_SCALE = 0.25;
    /**
     * Memo key, so each group gets exactly one Step per game tick.
     */
    private record StepKey(UUID group, long tick) {}
    /**
     * Result shared by all members of a group for one tick. retire is true once the stall check
     * has given up on the group.
     */
    private record Step(Vec3 anchor, Vec3 motion, double contraction, Vec3 angular, boolean blocked, boolean slow, boolean retire) {}
    /**
     * Stall record for one group. tick and ticks track the run of obstructed ticks. report* holds
     * what members reported after moving, read on the following tick.
     */
    private static final class Stall { long tick = Long.MIN_VALUE, reportTick = Long.MIN_VALUE; int ticks; double progress, reportedProgress; boolean retire, reportedBlocked; }
    /**
     * Per-level scratch state, keyed by group UUID. Members lists all live debris in a group, and
     * voxels holds their bounding boxes. Inventories holds groups that carry block-entity data.
     * The two counters are per-tick budgets.
     */
    private static final class Steps {
        long time = Long.MIN_VALUE;
        final Map<StepKey, Step> values = new HashMap<>();
        final Map<UUID, Integer> mass = new HashMap<>();
        final Map<UUID, List<AABB>> voxels = new HashMap<>();
        final Map<UUID, List<BlackHoleDebris>> members = new HashMap<>();
        int rotationChecks, foreignQueries;
        final Set<UUID> inventories = new HashSet<>();
        final Map<UUID, Stall> stalls = new HashMap<>();
    }
    /**
     * Weak keys let an unloaded level's entry be collected.
     */
    private static final Map<ServerLevel, Steps> sharedSteps = new WeakHashMap<>();
    /**
     * Gravity is off and item drops are disabled, so a vanished debris block never drops itself.
     */
    public BlackHoleDebris(EntityType<? extends BlackHoleDebris> type, Level level) { super(type, level); setNoGravity(true); dropItem = false; }
    /**
     * A crack stage of -1 means no crack overlay.
     */
    @Override protected void defineSynchedData(SynchedEntityData.Builder b) { super.defineSynchedData(b); b.define(BLOCK, Blocks.STONE.defaultBlockState()); b.define(CRACK, -1); b.define(TILT_X, 0.0F); b.define(TILT_Z, 0.0F); }
    /**
     * Centres the entity on the cell in x and z, with its bottom at the cell's y. The offset is
     * measured from the given anchor.
     */
    public void initialize(BlockState state, BlockPos pos, UUID owner, Vec3 anchor) { entityData.set(BLOCK, state); setPos(pos.getX()+0.5, pos.getY(), pos.getZ()+0.5); setStartPos(pos); cell = pos.immutable(); hole = owner; offset = position().subtract(anchor);
        // Derives the group from the owner, the anchor coordinates and the game time. Blocks
        // initialized with the same owner, anchor and tick therefore land in the same group
        // without any shared lookup.
        group = new UUID(owner.getMostSignificantBits() ^ Double.doubleToLongBits(anchor.x) ^ Long.rotateLeft(Double.doubleToLongBits(anchor.y), 17), owner.getLeastSignificantBits() ^ Double.doubleToLongBits(anchor.z) ^ level().getGameTime());
        // Fluids always move alone: each is its own group with a zero offset.
        if (isFluid()) { group = getUUID(); offset = Vec3.ZERO; }
        // Slow drift is only decided when the owner is loaded, and never applies to fluids.
        if (level() instanceof ServerLevel world && world.getEntity(owner) instanceof BlackHoleEntity bh) slowDrift = !isFluid() && bh.slowSection(anchor); }
    UUID ownerId(){return hole;} public boolean belongsTo(UUID id){return Objects.equals(hole,id);} public boolean slowDrift(){return slowDrift;}
    /**
     * Returns the current obstructed-tick count for this group, or 0 on clients or when no stall
     * record exists.
     */
    public int stalledTicks(){return level() instanceof ServerLevel world && sharedSteps.get(world)!=null && sharedSteps.get(world).stalls.get(groupId())!=null ? sharedSteps.get(world).stalls.get(groupId()).ticks : 0;}
    BlockPos sourceCell(){return cell;}
    public int flightAge(){return age;}
    /**
     * Settles only when both tilts are within about 0.04 of a multiple of pi and the group's stall
     * record is retired.
     */
    public boolean readyToSettle(){if (!(level() instanceof ServerLevel world)) return false; if (Math.abs(Math.sin(this.tiltX)) > 0.04 || Math.abs(Math.sin(this.tiltZ)) > 0.04) return false; var s=sharedSteps.get(world); var x=s==null?null:s.stalls.get(groupId()); return x!=null && x.retire;}
    /**
     * Throttles recovery: after a failure, recoveryFailed blocks further attempts for 20 ticks.
     */
    boolean mayRecover(long tick) {
        return tick >= nextRecoveryTick;
    }

    void recoveryFailed(long tick) {
        nextRecoveryTick = tick + 20;
    }
    /**
     * Leaves the current box untouched when both tilts are effectively zero. Otherwise it fits an
     * axis-aligned box around a unit cube rotated about X by tiltX, then about Z by tiltZ, centred
     * on the block middle.
     */
    private void updateRotatedBounds() {
        if (Math.abs(this.tiltX) < 0.00001D && Math.abs(this.tiltZ) < 0.00001D) return;
        double cx = Math.abs(Math.cos(this.tiltX)), sx = Math.abs(Math.sin(this.tiltX));
        double cz = Math.abs(Math.cos(this.tiltZ)), sz = Math.abs(Math.sin(this.tiltZ));
        // Half extents of the rotated cube. For example, tiltX = pi/4 and tiltZ = 0 gives hx 0.5,
        // hy about 0.707 and hz about 0.707.
        double hx = 0.5D * (cz + sz * (cx + sx)), hy = 0.5D * (sz + cz * (cx + sx)), hz = 0.5D * (sx + cx);
        this.setBoundingBox(new AABB(getX() - hx, getY() + 0.5D - hy, getZ() - hz, getX() + hx, getY() + 0.5D + hy, getZ() + hz));
    }
    private static final EntityDataAccessor<Float> TILT_X = SynchedEntityData.defineId(BlackHoleDebris.class, EntityDataSerializers.FLOAT);
    private static final EntityDataAccessor<Float> TILT_Z = SynchedEntityData.defineId(BlackHoleDebris.class, EntityDataSerializers.FLOAT);
    private boolean tidalTearPending;
    public float tiltX() { return entityData.get(TILT_X); }
    public float tiltZ() { return entityData.get(TILT_Z); }
    private static final EntityDataAccessor<Integer> CRACK = SynchedEntityData.defineId(BlackHoleDebris.class, EntityDataSerializers.INT);
    /**
     * The setter clamps the stage to -1..9, so out-of-range stages cannot reach clients.
     */
    public int crackStage() { return entityData.get(CRACK); } public void crackStage(int stage) { entityData.set(CRACK, Math.max(-1, Math.min(9, stage))); }
    // Per-level group index, rebuilt once per game tick or after changed().
    UUID groupId(){return group==null?getUUID():group;} private static Steps index(ServerLevel world){sharedSteps.keySet().removeIf(l->l.getServer()!=world.getServer()); Steps s=sharedSteps.computeIfAbsent(world,k->new Steps()); if(s.time!=world.getGameTime()){s.time=world.getGameTime();s.values.clear();s.mass.clear();s.voxels.clear();s.members.clear();s.inventories.clear();s.rotationChecks=0;s.foreignQueries=0; for(Entity e:world.getAllEntities()) if(e instanceof BlackHoleDebris d && !d.isRemoved()){UUID g=d.groupId(); s.mass.merge(g,1,Integer::sum); s.members.computeIfAbsent(g,k->new ArrayList<>()).add(d); s.voxels.computeIfAbsent(g,k->new ArrayList<>()).add(d.getBoundingBox()); if(d.blockData!=null)s.inventories.add(g);} s.stalls.keySet().retainAll(s.mass.keySet());} return s;}
    /**
     * Runs at most once per group per tick. It combines this tick's blocked flag with the members'
     * reports from the previous tick. Being unobstructed, or having the anchor beyond the working
     * range (blockRange+32 for fluids, the larger of crater and terrain radius otherwise), clears
     * the record. A gap of one or more ticks restarts the count.
     */
    private static boolean stalled(ServerLevel world, BlackHoleEntity bh, Steps s, UUID g, Vec3 anchor, Vec3 motion, boolean blocked, boolean fluid){var x=s.stalls.computeIfAbsent(g,k->new Stall());long t=world.getGameTime(); if(x.tick==t) return false; boolean consecutive=x.tick==t-1; x.tick=t; boolean voxelBlocked=x.reportTick==t-1&&x.reportedBlocked; double voxelProgress=x.reportTick==t-1?x.reportedProgress:0; boolean obstructed=blocked||voxelBlocked; if(!obstructed || (anchor.distanceTo(bh.position())> (fluid ? bh.blockRange()+32 : Math.max(bh.craterRadius(), bh.terrainRadius())))) {x.ticks=0; x.progress=0; x.retire=false; return false;} if(!consecutive){x.ticks=0;x.progress=0;x.retire=false;} x.progress+=Math.max(voxelProgress,Math.max(0,anchor.distanceTo(bh.position())-anchor.add(motion).distanceTo(bh.position())));
        // Solid groups that have crept more than 0.003 blocks toward the hole during the run are
        // not considered stuck.
        if(!fluid && x.progress>0.003){x.ticks=0;x.progress=0;x.retire=false;return false;}
        // Retires only after 300 consecutive obstructed ticks. Fluids that gained at least 0.5
        // blocks are spared, and groups carrying block data are never retired. Any living entity
        // standing on a member box also resets the count.
        if(++x.ticks<300) return false; if(fluid&&x.progress>=0.5){x.ticks=0;x.progress=0;x.retire=false;return false;} var boxes=s.voxels.getOrDefault(g,List.of()); if(s.inventories.contains(g)){x.ticks=0;x.retire=false;return false;} AABB bounds=null; for(AABB b:boxes)bounds=bounds==null?b:bounds.minmax(b); if(bounds!=null)for(var e:world.getEntities((Entity)null,bounds.inflate(0.05,0.2,0.05),e->e instanceof LivingEntity)) for(var b:boxes) if(BlackHolePlatforms.supports(e,b)){x.ticks=0;x.retire=false;return false;} x.retire=true; return true;}
    /**
     * The first member to tick computes the Step, using its own box, fluid flag and offsets, and
     * later members reuse it. Motion stored under an older save format is rescaled once by the
     * mass factor.
     */
    private Step step(ServerLevel world,BlackHoleEntity bh,Vec3 anchor){Steps s=index(world); StepKey k=new StepKey(groupId(),world.getGameTime()); double md=BlackHolePhysics.debrisMassFactor(s.mass.getOrDefault(groupId(),1)); if(recheckMassMotion){anchorMotion=anchorMotion.scale(md); offsetMotion=offsetMotion.scale(md); recheckMassMotion=false;} return s.values.computeIfAbsent(k,key->{
        // In slow sections, the hole's strength is scaled by a drift factor based on distance and
        // terrain radius.
        double d=anchor.distanceTo(bh.position()); boolean slow=slowDrift&&bh.slowSection(anchor); double depth=slow?BlackHolePhysics.outerDriftFactor(d, bh.terrainRadius()):1; Vec3 v=BlackHolePhysics.velocity(anchorMotion,bh.position().subtract(anchor),bh.gravityRadius(),bh.size(),bh.strength()*depth,bh.blockRange()+32,DEBRIS_ACCELERATION_SCALE*md);
        // Nearby foreign sections are queried only for solid groups within max(20, size*3) of the
        // hole, at most 64 times per level per tick. The wanted velocity is then clipped against
        // the group's voxels.
        List<BlackHoleDebris> members=s.members.getOrDefault(key.group(),List.of(this)); List<AABB> voxels=s.voxels.getOrDefault(key.group(),List.of(getBoundingBox())); List<AABB> foreign=List.of(); if(!isFluid()&&d<Math.max(20, bh.size()*3)&&s.foreignQueries<64){s.foreignQueries++; foreign=BlackHoleSectionCollision.neighbors(world,groupId(),voxels,v,128);} Vec3 moved=BlackHoleSectionCollision.resolve(this,world,v,voxels,foreign);
        // Contraction applies only within twice the hole size and only when the move was not
        // clipped. Blocked means the clipped move differs from the wanted one by more than 1e-12
        // in length.
        Vec3 spin=tryRotate(world,bh,s,members,foreign,moved,anchor,d); maybeTear(world,bh,s,members,d); double contraction=d>bh.size()*2||moved.distanceToSqr(v)>1.0E-12?0:-BlackHolePhysics.clusterContraction(new Vec3(1,0,0),d,bh.gravityRadius(),bh.size(),bh.strength()*depth,bh.blockRange()+32).x*md; boolean blocked=moved.distanceToSqr(v)>1.0E-24; boolean retire=stalled(world,bh,s,key.group(),anchor,moved,blocked,isFluid()); return new Step(anchor.add(moved),moved,contraction,spin,blocked,slow,retire);});}
    /**
     * Rotates p about X by s.x, then about Z by s.z. The y component of s is ignored.
     */
    private static Vec3 spun(Vec3 p, Vec3 s){double cx=Math.cos(s.x),sx=Math.sin(s.x),cz=Math.cos(s.z),sz=Math.sin(s.z); double y=p.y*cx-p.z*sx,z=p.y*sx+p.z*cx; return new Vec3(p.x*cz-y*sz,p.x*sz+y*cz,z);}
    /**
     * Spins only multi-block solid groups near the hole, on even ticks, within a budget of 2048
     * member checks per tick. UUID bit 1 picks the axis and bit 0 picks the sign. For example, n=4
     * at full proximity gives 0.026/1.84, about 0.0141 rad. If any member's rotated move would be
     * clipped, the reverse direction is tried. Members whose move crosses the horizon are skipped.
     */
    private Vec3 tryRotate(ServerLevel world, BlackHoleEntity bh, Steps steps, List<BlackHoleDebris> members, List<AABB> foreign, Vec3 translation, Vec3 anchor, double distance){int n=members.size(); if(n<2||isFluid()||distance>Math.max(18,bh.size()*4)||steps.rotationChecks>=2048) return Vec3.ZERO; if((world.getGameTime()&1)!=0) return Vec3.ZERO; if(bh.position().distanceToSqr(anchor)<1.0E-8) return Vec3.ZERO; long seed=groupId().getLeastSignificantBits(); Vec3 axis = (seed&2)==0?new Vec3(1,0,0):new Vec3(0,0,1); double proximity=Math.min(1,Math.max(0,(Math.max(18,bh.size()*4)-distance)/Math.max(1,bh.size()*3.0F))); double radians=0.026/(1+0.42*Math.sqrt(n))*(0.15+0.85*proximity); double signedRadians=radians*((seed&1)==0?1:-1); Vec3 r=axis.scale(signedRadians); if(steps.rotationChecks+n>2048) return Vec3.ZERO; steps.rotationChecks+=n; for(Vec3 candidate:new Vec3[]{r,r.scale(-1)}){ boolean valid=true; for(var d:members){ Vec3 wanted=translation.add(spun(d.offset,candidate).subtract(d.offset)); if(BlackHolePhysics.crossesHorizon(d.getBoundingBox(), wanted, bh.position(), bh.size())) continue; Vec3 actual=BlackHoleSectionCollision.resolve(d,world,wanted,List.of(d.getBoundingBox()),foreign); if(actual.distanceToSqr(wanted)>1.0E-7){valid=false;break;}} if(valid)return candidate;} return Vec3.ZERO;}
    /**
     * Checks one tick in eight, staggered by group UUID. The tide is the acceleration difference
     * between the nearest and farthest members, plus a share scaled by the group's span.
     * Unbreakable or soft blocks fall back to the 5e-5 floor. Only the nearest member is flagged,
     * and it detaches at the end of its own tick.
     */
    private void maybeTear(ServerLevel world, BlackHoleEntity bh, Steps steps, List<BlackHoleDebris> members, double distance){int n=members.size(); if(n<2||isFluid()||steps.inventories.contains(groupId())) return; long seed=groupId().getLeastSignificantBits(); if((world.getGameTime()&7)!=(seed&7)) return; double near=Double.POSITIVE_INFINITY, far=0; BlackHoleDebris nearMember=null; for(var d:members){double dd=d.position().distanceTo(bh.position()); if(dd<near){near=dd;nearMember=d;} far=Math.max(far,dd);} if(nearMember==null||near>Math.max(12,bh.size()*3)) return; double nearAcceleration=BlackHolePhysics.movementAcceleration(near,bh.gravityRadius(),bh.size(),bh.strength(),bh.blockRange()+32); double farAcceleration=BlackHolePhysics.movementAcceleration(far,bh.gravityRadius(),bh.size(),bh.strength(),bh.blockRange()+32); double tide=Math.max(0,nearAcceleration-farAcceleration); double span=0; for(var d:members) span=Math.max(span,d.position().distanceTo(nearMember.position())); tide+=nearAcceleration*Math.min(1,span/Math.max(1,near))*0.35; double threshold=5.0E-5+Math.min(5.0E-4,Math.max(0,nearMember.getBlockState().getDestroySpeed(world,nearMember.blockPosition()))*2.5E-5); if(tide<threshold) return; nearMember.tidalTearPending=true;}
    /**
     * Flood-fills the remaining members of the removed block's group across face-adjacent source
     * cells. Each connected piece gets a fresh random group, an anchor at the members' mean
     * position, and their mean velocity. Afterwards the index is invalidated.
     */
    public static void splitAfterRemoval(ServerLevel world, BlackHoleDebris removed) { UUID old = removed.groupId(); Map<BlockPos,BlackHoleDebris> parts = new HashMap<>(); for (Entity entity : world.getAllEntities()) if (entity instanceof BlackHoleDebris d && !d.isRemoved() && d.belongsTo(removed.hole) && d.groupId().equals(old)) parts.put(d.cell,d); while(!parts.isEmpty()){ArrayDeque<BlackHoleDebris>q=new ArrayDeque<>();List<BlackHoleDebris>g=new ArrayList<>();var first=parts.entrySet().iterator().next();q.add(parts.remove(first.getKey()));while(!q.isEmpty()){var d=q.removeFirst();g.add(d);for(Direction f:Direction.values())if(parts.containsKey(d.cell.relative(f)))q.add(parts.remove(d.cell.relative(f)));}Vec3 anchor=Vec3.ZERO,vel=Vec3.ZERO;for(var d:g){anchor=anchor.add(d.position());vel=vel.add(d.getDeltaMovement());}anchor=anchor.scale(1D/g.size());vel=vel.scale(1D/g.size());UUID nextGroup=UUID.randomUUID(); boolean wasSlow=world.getEntity(removed.hole) instanceof BlackHoleEntity b && b.slowSection(anchor); for(var d:g){d.group=nextGroup;d.age=0;d.offset=d.position().subtract(anchor);d.anchorMotion=vel;d.offsetMotion=Vec3.ZERO;d.recheckMassMotion=false;d.slowDrift=!d.isFluid()&&wasSlow;}}changed(world);}
    /**
     * Builds a new block one step from `from` along f, sharing its group, anchor, motion and tilt.
     * The returned entity is not added to the level here. changed only forces the next index call
     * to rebuild.
     */
    public static BlackHoleDebris attach(ServerLevel world,BlackHoleDebris from,BlockState state,Direction f){BlackHoleDebris d=new BlackHoleDebris(BlackHoleFeature.DEBRIS,world);d.initialize(state,from.cell.relative(f),from.hole,from.position().subtract(from.offset));Vec3 step=new Vec3(f.getStepX(),f.getStepY(),f.getStepZ());d.setPos(from.position().add(step));d.cell=from.cell.relative(f);d.group=from.groupId();d.age=from.age;d.offset=from.offset.add(step);d.anchorMotion=from.anchorMotion;d.offsetMotion=from.offsetMotion;d.slowDrift=from.slowDrift;d.tiltX=from.tiltX;d.tiltZ=from.tiltZ;d.entityData.set(TILT_X, from.entityData.get(TILT_X));d.entityData.set(TILT_Z, from.entityData.get(TILT_Z));d.setDeltaMovement(from.getDeltaMovement());return d;} public static void changed(ServerLevel world){Steps s=sharedSteps.get(world); if(s!=null)s.time=Long.MIN_VALUE;}
    /**
     * Counts as a fluid only when the block is a LiquidBlock whose fluid is tagged as water or
     * lava.
     */
    @Override public BlockState getBlockState() { return entityData.get(BLOCK); } public boolean isWater() { return getBlockState().getFluidState().is(FluidTags.WATER); } public boolean isLava() { return getBlockState().getFluidState().is(FluidTags.LAVA); } public boolean isFluid() { return getBlockState().getBlock() instanceof LiquidBlock && (isWater() || isLava()); }
    /**
     * Fluid debris never collide. Debris ignore each other and entities currently being carried by
     * platforms.
     */
    @Override public boolean canBeCollidedWith(Entity other) { return !isFluid() && !isRemoved() && !(other instanceof BlackHoleDebris) && !BlackHolePlatforms.transporting(other); } public boolean canCollideWith(Entity other) { return !isFluid() && !(other instanceof BlackHoleDebris) && !BlackHolePlatforms.transporting(other) && other.canBeCollidedWith(this); } public boolean isPickable() { return true; }
    @Override public void tick() { if (this.isRemoved()) return; this.tickCount++; this.xOld=getX();this.yOld=getY();this.zOld=getZ();
        // Clients only extrapolate along the synced delta movement.
        if (!(level() instanceof ServerLevel world)) { setPos(position().add(getDeltaMovement())); return; }
        Entity owner = hole == null ? null : world.getEntity(hole);
        // Debris whose owner is missing or not a black hole is removed. Age saturates instead of
        // overflowing.
        if (!(owner instanceof BlackHoleEntity bh)) { discard(); return; } if(age<Integer.MAX_VALUE)age++;
        // While the hole is paused, all motion is cleared so nothing resumes with stale speed.
        if (bh.paused()) { anchorMotion = Vec3.ZERO; offsetMotion = Vec3.ZERO; setDeltaMovement(Vec3.ZERO); return; }
        // A block already touching the horizon is absorbed before any movement.
        if (BlackHolePhysics.intersectsHorizon(this.getBoundingBox(), bh.position(), bh.size())) { bh.absorbBlock(); discard(); return; }
        // Forces fluid debris back into a singleton group, and invalidates the index because
        // grouping changed.
        if(isFluid()&&!groupId().equals(getUUID())){group=getUUID();offset=Vec3.ZERO;anchorMotion=getDeltaMovement();changed(world);} Vec3 anchor = position().subtract(offset);
        // Set only when loading saves older than motion version 2.
        if (recheckDrift) { slowDrift = !isFluid() && bh.slowSection(anchor); recheckDrift = false; }
        Step motion = step(world,bh,anchor); slowDrift=motion.slow();
        // Stuck fluids are discarded, with a diagnostic record, rather than settled.
        if(motion.retire()&&isFluid()){BlackHoleDiagnostics.recovery(world,"stuck-fluid-cleared",1,blockPosition(),this);discard();changed(world);return;}
        // Applies the group spin to this member's offset, then scales the spun offset by the
        // step's contraction.
        Vec3 spun=spun(offset,motion.angular()); Vec3 contraction=spun.subtract(offset).add(spun.scale(-motion.contraction()));
        // Members within twice the hole size also get their own pull, scaled by pull squared. For
        // example, at a distance equal to size, pull is 0.5 and strength is multiplied by 0.25.
        // Farther out, offset motion decays by 10% per tick.
        double pull=1-Math.min(1,anchor.distanceTo(bh.position())/Math.max(0.005,bh.size()*2f));var massData=index(world);double shapeMass=BlackHolePhysics.debrisMassFactor(massData.mass.getOrDefault(groupId(),1));if(pull>0)offsetMotion=BlackHolePhysics.velocity(offsetMotion,bh.position().subtract(position()),bh.gravityRadius(),bh.size(),bh.strength()*pull*pull,bh.blockRange()+32,DEBRIS_ACCELERATION_SCALE*shapeMass);else offsetMotion=offsetMotion.scale(0.9); contraction=contraction.add(offsetMotion);
        // Pure translation reuses the group's already-clipped move. Otherwise the member clips its
        // own delta. The offset is rebased on the real result. Tilt advances only when the full
        // rotated move fit, and is synced only after it drifts more than 0.012 from the synced
        // value. This member's blocked flag and progress are reported for the next stall check.
        Vec3 nextOffset=offset.add(contraction); anchorMotion=motion.motion(); Vec3 delta=motion.anchor().add(nextOffset).subtract(position()); Vec3 blockDelta=contraction.lengthSqr()==0?delta:BlackHoleSectionCollision.resolve(this,world,delta,List.of(getBoundingBox())); offset=position().add(blockDelta).subtract(motion.anchor()); if(motion.angular().lengthSqr()>0&&blockDelta.distanceToSqr(delta)<1.0E-7){tiltX+=motion.angular().x;tiltZ+=motion.angular().z;if(Math.abs(tiltX-entityData.get(TILT_X))>0.012)entityData.set(TILT_X,(float)tiltX);if(Math.abs(tiltZ-entityData.get(TILT_Z))>0.012)entityData.set(TILT_Z,(float)tiltZ);} if(blockDelta.distanceToSqr(delta)>1.0E-12)offsetMotion=Vec3.ZERO;var st=index(world).stalls.get(groupId());long gt=world.getGameTime();if(st.reportTick!=gt){st.reportTick=gt;st.reportedBlocked=false;st.reportedProgress=0;}st.reportedBlocked|=blockDelta.distanceToSqr(delta)>1.0E-24;st.reportedProgress=Math.max(st.reportedProgress,Math.max(0,position().distanceTo(bh.position())-position().add(blockDelta).distanceTo(bh.position())));
        // Also absorbs a block whose move this tick sweeps into the horizon.
        if (BlackHolePhysics.crossesHorizon(this.getBoundingBox(), blockDelta, bh.position(), bh.size())) { bh.absorbBlock(); discard(); return; }
        // Riders are found before moving and then carried by the same delta from the old box. A
        // pending tidal tear makes this block its own group, which other members see from the next
        // index rebuild.
        List<Entity> platforms=isFluid()?List.of():world.getEntities(this,getBoundingBox().inflate(0.05,0.15,0.05),e->BlackHolePlatforms.supports(e,getBoundingBox()));AABB from=getBoundingBox();setDeltaMovement(blockDelta);setPos(position().add(blockDelta));updateRotatedBounds();for(Entity rider:platforms)BlackHolePlatforms.carry(rider,from,blockDelta);if(tidalTearPending){tidalTearPending=false;group=getUUID();offset=Vec3.ZERO;anchorMotion=blockDelta;offsetMotion=Vec3.ZERO;recheckMassMotion=false;slowDrift=false;}
    }
    /**
     * Motion version 3 marks motion that is already mass-scaled. Older versions trigger migration
     * on load.
     */
    @Override protected void addAdditionalSaveData(ValueOutput out) { if (blockData != null) out.store("DebrisData", CompoundTag.CODEC, blockData); out.store("DebrisBlock", BlockState.CODEC, getBlockState()); if (hole != null) out.putString("Hole", hole.toString()); out.putDouble("OffsetX", offset.x); out.putDouble("OffsetY", offset.y); out.putDouble("OffsetZ", offset.z); out.putInt("Age", age); out.putDouble("AnchorMotionX", anchorMotion.x); out.putDouble("AnchorMotionY", anchorMotion.y); out.putDouble("AnchorMotionZ", anchorMotion.z); out.putDouble("OffsetMotionX", offsetMotion.x); out.putDouble("OffsetMotionY", offsetMotion.y); out.putDouble("OffsetMotionZ", offsetMotion.z); if(group!=null)out.putString("Group",group.toString()); out.putBoolean("SlowDrift",slowDrift); out.putInt("MotionVersion",3); out.store("Cell",BlockPos.CODEC,cell); out.putBoolean("RecheckMassMotion",recheckMassMotion); out.putDouble("TiltX",tiltX);out.putDouble("TiltZ",tiltZ); }
    /**
     * Authoritative tilt in radians; clients receive float copies through TILT_X and TILT_Z.
     */
    private double tiltX, tiltZ; private boolean recheckDrift; private boolean recheckMassMotion;
    /**
     * A missing or malformed hole UUID leaves the owner null, so the block is discarded on its
     * first server tick. A bad group falls back to the entity's own UUID. Saves without a cell use
     * the cell containing the offset. Version 1 saves scale motion by the acceleration scale and
     * recheck drift.
     */
    @Override protected void readAdditionalSaveData(ValueInput in) { blockData = in.read("DebrisData", CompoundTag.CODEC).orElse(null); entityData.set(BLOCK, in.read("DebrisBlock", BlockState.CODEC).orElse(Blocks.STONE.defaultBlockState())); try { hole = UUID.fromString(in.getStringOr("Hole", "")); } catch (IllegalArgumentException ignored) { hole = null; } offset = new Vec3(in.getDoubleOr("OffsetX", 0), in.getDoubleOr("OffsetY", 0), in.getDoubleOr("OffsetZ", 0)); age=in.getIntOr("Age",0); anchorMotion=new Vec3(in.getDoubleOr("AnchorMotionX",0),in.getDoubleOr("AnchorMotionY",0),in.getDoubleOr("AnchorMotionZ",0)); offsetMotion=new Vec3(in.getDoubleOr("OffsetMotionX",0),in.getDoubleOr("OffsetMotionY",0),in.getDoubleOr("OffsetMotionZ",0)); try{group=UUID.fromString(in.getStringOr("Group",""));}catch(IllegalArgumentException ignored){group=null;} slowDrift=in.getBooleanOr("SlowDrift",false); tiltX=in.getDoubleOr("TiltX",0); tiltZ=in.getDoubleOr("TiltZ",0); entityData.set(TILT_X,(float)tiltX); entityData.set(TILT_Z,(float)tiltZ); updateRotatedBounds(); cell=in.read("Cell",BlockPos.CODEC).orElseGet(()->BlockPos.containing(offset)); recheckMassMotion=in.getIntOr("MotionVersion",1)<3||in.getBooleanOr("RecheckMassMotion",false); if(in.getIntOr("MotionVersion",1)<2){anchorMotion=anchorMotion.scale(DEBRIS_ACCELERATION_SCALE);offsetMotion=offsetMotion.scale(DEBRIS_ACCELERATION_SCALE);setDeltaMovement(getDeltaMovement().scale(DEBRIS_ACCELERATION_SCALE));recheckDrift=true;} }
}
