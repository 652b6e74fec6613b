/*
 * Applies simulated solar heat to the world: one path walks a block column downward from its
 * surface and transforms, ignites or removes blocks, and another hurts living entities or destroys
 * dropped items standing in a heated column. A single heat level drives every curve here: how deep
 * the walk reaches, which explosion resistance halts it, the odds of ignition and cooking, damage
 * size and spacing, and helmet wear. cookColumn reads each block, hands water to SolarWater, gates
 * on hardness and resistance, tries ignition, then calls cookBlock, whose place helper writes the
 * new state and tells the walk whether to stop. Two static weak-keyed maps keep per-entity damage
 * cooldowns and fractional helmet wear between calls until clearRuntime empties them.
 */
package dev.trig.expandium.world.solar;

import dev.trig.expandium.compat.ExpandiumCompatibility;
import dev.trig.expandium.init.ExpandiumModBlocks;

import java.util.Map;
import java.util.WeakHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.level.levelgen.Heightmap;

public class SolarHeating {
    /* block tag cache */
    private static final TagKey<Block> LOGS = TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:logs"));
    private static final TagKey<Block> PLANKS = TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:planks"));
    private static final TagKey<Block> LEAVES = TagKey.create(Registries.BLOCK, Identifier.parse("minecraft:leaves"));
    /**
     * Hardness at or above this, like a negative hardness, is treated as unbreakable: the column
     * walk stops there and the block always counts as a shield.
     */
    private static final float MAX_HARDNESS = 1E06F;
    /**
     * Coefficient and exponent for resistanceThreshold.
     */
    private static final double RES_COEFF = 1.44;
    private static final double RES_EXP = 0.62;
    /**
     * Ignition begins at heat 25 and its level factor reaches 1 at heat 750.
     */
    private static final int FIRE_LEVEL_MIN = 25;
    private static final int FIRE_LEVEL_MAX = 750;
    private static final float HARDNESS_SCALE = 0.5F;
    /**
     * Explosion resistance at or above 6 makes a cooked block end the walk where resistsSolid is
     * passed, and always protects an entity below it in isShielded.
     */
    private static final float SOLID_RESISTANCE_THRESHOLD = 6.0F;
    /**
     * With exponent 1.5, heat 100 gives 0.063 * 1000 = 63 blocks of depth.
     */
    private static final double DEPTH_COEFFICIENT = 0.063;
    private static final double DEPTH_EXPONENT = 1.5;
    private static final double DMG_BASE = 0.002;
    private static final double DMG_EXP = 1.3;
    private static final double INTERVAL_BASE = 220.0;
    private static final double INTERVAL_EXP = 0.44;
    /**
     * From this heat on, entity damage uses the in-fire source and also sets the target burning.
     */
    private static final int FIRE_DAMAGE_LEVEL = 50;
    /**
     * Helmet wear per hit is 0.0001043 * heat^1.777; heat 100 gives about 0.37 durability points.
     */
    private static final double HELMET_WEAR_COEFF = 0.0001043;
    private static final double HELMET_WEAR_EXP = 1.777;

    /* exclusion gate: the highest explosion resistance a given heat level can still get through */
    private static float resistanceThreshold(double level) {
        // Heat is clamped to at least 1, so the threshold never drops below 1.44. Heat 10 gives
        // 1.44 * 10^0.62 ≈ 6.0, just enough for stone's resistance of 6 because the caller stops
        // only on a strictly greater value; heat 100 gives about 25.
        return (float) (RES_COEFF * Math.pow(Math.max(level, 1D), RES_EXP));
    }

    /* cook-check probability curve. per check, the chance a block is transformed is
     * 1/(1 + 0.5*hardness^2); harder blocks convert less often.
     */
    private static float cookChance(float hardness) {
        // Zero or negative hardness always converts. Hardness 1.5 gives 1/(1 + 0.5*2.25) ≈ 0.47;
        // hardness 0.5 gives about 0.89.
        if (hardness <= 0F) return 1F;
        return 1F / (1F + HARDNESS_SCALE * hardness * hardness);
    }

    /**
     * How a cookBlock outcome steers the column walk: STOP ends it, while PASS_THROUGH and SKIP
     * both let it continue to the block below.
     */
    private enum CookResult { STOP, PASS_THROUGH, SKIP }

    /* how far below the surface the heat reaches; Integer.MAX_VALUE means the whole column */
    private static int penetrationDepth(double level) {
        // Non-positive heat reaches nothing below the surface block.
        if (level <= 0D) return 0;
        double raw = DEPTH_COEFFICIENT * Math.pow(level, DEPTH_EXPONENT);
        // Raw depth reaches 320 near heat 296 (0.063 * 296^1.5); from there the Integer.MAX_VALUE
        // sentinel makes callers go down to the world's minimum Y. Heat 10 gives 1.99, truncated
        // to 1.
        if (raw >= 320D) return Integer.MAX_VALUE;
        return (int) raw;
    }

    /**
     * Entity damage plan for one heat level: whether it is fire damage, the hit points per hit,
     * and the minimum game ticks between hits on one entity.
     */
    private static final class DamageSpec {
        final boolean fire;
        final int amount;
        final long ticksPerHit;

        DamageSpec(boolean fire, int amount, long ticksPerHit) {
            this.fire = fire;
            this.amount = amount;
            this.ticksPerHit = ticksPerHit;
        }
    }

    /* unshielded-entity damage schedule. amount rises as a power of the level, ticks-between-hits
     * falls as a power of it (higher, faster).
     */
    private static DamageSpec damageSpec(double level, double callsPerTick) {
        // Below heat 10 there is no damage; callers read the null as do nothing.
        if (level < 10D) return null;
        double rawAmount = DMG_BASE * Math.pow(level, DMG_EXP);
        // Amount is truncated and floored at 1: heat 100 gives 0.002 * 398 ≈ 0.8, so 1; heat 1000
        // gives about 15.9, so 15.
        int amount = Math.max(1, (int) rawAmount);
        double rawInterval = INTERVAL_BASE / Math.pow(level, INTERVAL_EXP);
        // Heat 10 gives 220/2.75 ≈ 79 ticks, heat 100 gives 220/7.59 ≈ 29, heat 1000 gives about
        // 10; never fewer than 1.
        long ticksPerHit = Math.max(1L, (long) rawInterval);
        boolean fire = level >= FIRE_DAMAGE_LEVEL;
        return new DamageSpec(fire, amount, ticksPerHit);
    }

    private static float itemDestroyChance(double level, double callsPerTick) {
        if (level < 10D) return 0F;
        DamageSpec spec = damageSpec(level, callsPerTick);
        if (spec == null) return 0F;
        // Per-tick destruction chance for a dropped item: a tenth of the damage per tick, capped
        // at 1. Heat 100 gives 1 * 0.1 / 29 ≈ 0.0034.
        return Math.min(1F, spec.amount * 0.1F / Math.max(1L, spec.ticksPerHit));
    }

    /* smoothstep from FIRE_LEVEL_MIN to FIRE_LEVEL_MAX, scaled by how flammable the block is */
    private static float ignitionChance(double level, float flammability) {
        // No chance below heat 25 or for blocks the flammability table scores 0.
        if (level < FIRE_LEVEL_MIN || flammability <= 0F) return 0F;
        float t = Math.min(1F, (float) (level - FIRE_LEVEL_MIN) / (FIRE_LEVEL_MAX - FIRE_LEVEL_MIN));
        // Smoothstep 3t^2 - 2t^3: heat 387.5 gives t = 0.5 and a factor of 0.5, so a log
        // (flammability 0.15) ignites with chance 0.075 per check.
        float levelFactor = t * t * (3F - 2F * t);
        return levelFactor * flammability;
    }

    /**
     * Full-depth variant: the walk may go below the surface down to penetrationDepth(level).
     */
    public static void cookColumn(ServerLevel serverLevel, int cx, int cz, double level) {
        cookColumn(serverLevel, cx, cz, level, false);
    }
    /**
     * Surface-only variant: depth 0 makes bottomY equal the surface height, so only that one Y is
     * considered.
     */
    public static void cookSurface(ServerLevel serverLevel, int cx, int cz, double level) {
        cookColumn(serverLevel, cx, cz, level, true);
    }
    private static void cookColumn(ServerLevel serverLevel, int cx, int cz, double level,
                                   boolean surfaceOnly) {
        // cx and cz are world block coordinates; the chunk is used only if already loaded, so an
        // unloaded column is left as it is.
        LevelChunk chunk = serverLevel.getChunkSource().getChunkNow(cx >> 4, cz >> 4);
        if (chunk == null) return;
        RandomSource rng = serverLevel.getRandom();
        // The walk starts at the column's MOTION_BLOCKING heightmap height and moves down one Y
        // per step.
        int surfaceY = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING, cx & 15, cz & 15);
        int depth = surfaceOnly ? 0 : penetrationDepth(level);
        // With the whole-column sentinel the floor is the world minimum; otherwise it is surfaceY
        // - depth clamped to that minimum. Heat 100 on a surface at Y 70 walks down to Y 7.
        int bottomY = depth == Integer.MAX_VALUE
                ? serverLevel.getMinY()
                : Math.max(serverLevel.getMinY(), surfaceY - depth);
        int checked = 0;
        int changed = 0;
        /* at very high heat the walk is capped in blocks checked and blocks changed */
        boolean boundedPass = level >= 1000.0;
        // checked++ sits after the short-circuiting ||, so it counts only in a bounded pass; there
        // it rises once per Y visited, air included, until MAX_COLUMN_CHECKS is reached.
        for (int by = surfaceY; by >= bottomY && (!boundedPass || checked++ < SolarExtremeHeat.MAX_COLUMN_CHECKS); by--) {
            BlockPos pos = new BlockPos(cx, by, cz);
            BlockState state = serverLevel.getBlockState(pos);
            // Air neither stops the walk nor counts as a change, so heat falls through gaps.
            if (state.isAir()) continue;
            /* water-bearing blocks are handed to SolarWater and end the walk */
            if (SolarWater.evaporates(state)) {
                SolarWater.evaporate(serverLevel, pos, level);
                return;
            }
            float hardness = state.getDestroySpeed(serverLevel, pos);
            float resistance = state.getBlock().getExplosionResistance();
            // Unbreakable blocks end the walk, leaving them and everything below uncooked.
            if (hardness < 0F || hardness >= MAX_HARDNESS) return;
            // A block whose explosion resistance beats this heat's threshold also ends the walk
            // untouched.
            if (resistance > resistanceThreshold(level)) return;
            /* mid-levels ignite combustibles before softer surfaces degrade beneath the flame.  */
            if (level >= FIRE_LEVEL_MIN) {
                float flammability = flammabilityProxy(state, hardness);
                if (flammability > 0F){
                    float ignChance = ignitionChance(level, flammability);
                    if (ignChance > 0F && rng.nextFloat() < ignChance) {
                        // A successful ignition roll ends the walk whether or not tryIgnite found
                        // an air face, so that block is not cooked on this pass.
                        tryIgnite(serverLevel, pos);
                        return;
                    }
                }
            }
            CookResult result = cookBlock(serverLevel, pos, state, level);
            // Changes are counted by comparing the block now at pos with the state read before
            // cooking, so a place call that found the target already present is not counted.
            if (boundedPass
                    && !serverLevel.getBlockState(pos).equals(state)
                    && ++changed >= SolarExtremeHeat.MAX_COLUMN_CHANGES) return;
            // SKIP (a failed roll) and PASS_THROUGH both fall through to the next block down.
            if (result == CookResult.STOP) return;
        }
    }

    /* above 1000 heat the chance climbs from the hardness curve toward certainty */
    public static float cookingProbability(float hardness, double heat) {
        // boost = 1 - e^(-(heat-1000)/10000) is 0 up to heat 1000; heat 11000 gives about 0.632,
        // lifting hardness 1.5 from 0.47 to 0.47 + 0.53*0.632 ≈ 0.81. Negative hardness is clamped
        // to 0, which gives certainty.
        double boost = -Math.expm1(-Math.max(0D, heat - 1000D) / 10000D);
        float normal = cookChance(Math.max(0F, hardness));
        return (float) (normal + (1F - normal) * boost);
    }

    /* from 1000 heat up, one forced stage per power of ten */
    public static int minimumStoneStage(double heat) {
        // Heat 1000 gives floor(3)+1 = 4, heat 10000 gives 5, and heat from 1e7 up is capped at 8;
        // below 1000 there is no floor.
        return heat < 1000D ? 0 : Math.min(8, (int) Math.floor(Math.log10(heat)) + 1);
    }

    public static int nextStoneStage(int current, double heat) {
        // Each cook moves at least one stage up and jumps to the heat's floor if that is higher:
        // cobblestone (-1) at heat 500 becomes stage 0, stage 2 at heat 5000 becomes 4, and stage
        // 8 stays 8.
        return Math.min(8, Math.max(current + 1, minimumStoneStage(heat)));
    }

    /* -1 for cobblestone (enters the ladder below plain stone), -2 for anything off the ladder */
    private static int stoneStage(Block block) {
        // A non-negative stage from the compatibility layer takes precedence over the built-in
        // ladder below.
        int wcgd = ExpandiumCompatibility.wcgdThermalStage(block);
        if (wcgd >= 0) return wcgd;
        if (block == Blocks.COBBLESTONE) return -1;
        if (block == Blocks.STONE || block == Blocks.SMOOTH_STONE
                || block == ExpandiumModBlocks.CLASSIC_STONE_BLOCK) return 0;
        if (block == ExpandiumModBlocks.WARMSTONE) return 1;
        if (block == ExpandiumModBlocks.HOTSTONE) return 2;
        if (block == ExpandiumModBlocks.SCORCHSTONE) return 3;
        if (block == ExpandiumModBlocks.BURNSTONE) return 4;
        if (block == ExpandiumModBlocks.INFERNOSTONE) return 5;
        if (block == ExpandiumModBlocks.LAVASTONE) return 6;
        if (block == ExpandiumModBlocks.OUTERSTONE) return 7;
        if (block == ExpandiumModBlocks.CORESTONE) return 8;
        return -2;
    }

    private static Block stoneAtStage(int stage) {
        // Stage 8 and any value outside 0 to 7 fall to the default; nextStoneStage yields only 0
        // to 8 here.
        Block fallback = switch (stage) {
            case 0 -> Blocks.STONE;
            case 1 -> ExpandiumModBlocks.WARMSTONE;
            case 2 -> ExpandiumModBlocks.HOTSTONE;
            case 3 -> ExpandiumModBlocks.SCORCHSTONE;
            case 4 -> ExpandiumModBlocks.BURNSTONE;
            case 5 -> ExpandiumModBlocks.INFERNOSTONE;
            case 6 -> ExpandiumModBlocks.LAVASTONE;
            case 7 -> ExpandiumModBlocks.OUTERSTONE;
            default -> ExpandiumModBlocks.CORESTONE;
        };
        // The compatibility layer receives the stage and may return another block; the switch
        // result is passed as its fallback.
        return ExpandiumCompatibility.thermalBlock(stage, false, fallback);
    }

    /**
     * Game time at which each entity may next be hit; weak keys let an entry go once the entity is
     * otherwise unreferenced.
     */
    private static final Map<Entity, Long> nextDamage = new WeakHashMap<>();
    /**
     * Empties both per-entity maps; until then cooldowns and partial helmet wear carry over
     * between calls.
     */
    public static void clearRuntime() {
        nextDamage.clear();
        helmetWearAccum.clear();
    }

    /**
     * elapsedTicks matters only for dropped items, compounding their per-tick chance; living
     * entities are paced by the stored cooldown instead.
     */
    public static void affectEntity(ServerLevel world, Entity target, double heat, int elapsedTicks) {
        DamageSpec spec = damageSpec(heat, 1.0);
        if (spec == null) return;
        int depth = penetrationDepth(heat);
        /* entities are reached at three quarters of the block depth */
        int entityDepth = depth == Integer.MAX_VALUE ? depth : (int) (depth * 0.75);
        long now = world.getGameTime();
        if (target instanceof LivingEntity living) {
            // An entity with no entry defaults to now, so its first exposure is hit at once.
            long next = nextDamage.getOrDefault(target, now);
            if (now < next) return;
            // The next hit time is stored before the shield and helmet checks, so a blocked hit
            // still spends the cooldown.
            nextDamage.put(target, now + spec.ticksPerHit);
            if (isShielded(world, world.getRandom(), target.getBlockX(), target.getBlockZ(),
                    target.getBlockY(), entityDepth)) return;
            // A helmet with durability left takes the hit as wear in place of the entity.
            if (absorbWithHelmet(living, heat)) return;
            if (spec.fire) living.igniteForSeconds(2F);
            living.hurtServer(world, spec.fire ? world.damageSources().inFire() : world.damageSources().hotFloor(),
                    spec.amount);
        } else if (target instanceof ItemEntity item) {
            /* per-tick chance compounded over the elapsed ticks */
            double chance = 1.0 - Math.pow(1F - itemDestroyChance(heat, 1.0), elapsedTicks);
            // Heat 100 over 20 elapsed ticks gives 1 - (1 - 0.0034)^20 ≈ 0.067; this roll comes
            // first, and the shield check then adds its own random draws.
            if (world.getRandom().nextDouble() >= chance) return;
            if (isShielded(world, world.getRandom(), item.getBlockX(), item.getBlockZ(),
                    item.getBlockY(), entityDepth)) return;
            if (spec.fire) item.igniteForSeconds(2F);
            item.discard();
        }
    }

    private static boolean tryIgnite(ServerLevel world, BlockPos pos) {
        // values() returns a new array on each call, so shuffling it in place disturbs nothing
        // shared.
        Direction[] faces = Direction.values();
        RandomSource rng = world.getRandom();
        // Fisher-Yates shuffle, so each of the six faces is equally likely to be tried first.
        for (int i = faces.length - 1; i > 0; i--) {
            int j = rng.nextInt(i+1);
            Direction tmp = faces[i]; faces[i] = faces[j]; faces[j] = tmp;
        }
        for (Direction face : faces) {
            BlockPos firePos = pos.relative(face);
            // Neighbours in unloaded chunks are skipped rather than loaded.
            if (world.getChunkSource().getChunkNow(
                       firePos.getX() >> 4,
                       firePos.getZ() >> 4) == null) continue;
            BlockState airState = world.getBlockState(firePos);
            if (airState.isAir()) {
                // Flag 11 is 1|2|8: the usual neighbour-update and client-sync bits plus 8.
                world.setBlock(firePos, Blocks.FIRE.defaultBlockState(), 0b0000_0000_0000_0000_0000_0000_0000_1011);
                return true;
            }
        }
        // No loaded air face was found, so nothing is placed.
        return false;
    }
    /* accumulated fractional helmet wear per entity, converted to real durability damage once it reaches whole points (weak keys so the map never pins entities) */
    private static final Map<LivingEntity, Float> helmetWearAccum = new WeakHashMap<>();
    /**
     * Returns true whenever the helmet can take wear, even when a hit adds less than a whole
     * point, so the wearer is spared as long as a damageable helmet has durability left.
     */
    private static boolean absorbWithHelmet(LivingEntity entity, double level) {
        ItemStack helmet = entity.getItemBySlot(EquipmentSlot.HEAD);
        if (helmet.isEmpty()) return false;
        int maxDamage = helmet.getMaxDamage();
        // Items without durability do not absorb.
        if (maxDamage <= 0) return false;
        int currentDamage = helmet.getDamageValue();
        int remaining = maxDamage - currentDamage;
        if (remaining <= 0) return false;
        /* wear per hit grows as a power of the level */
        float wearThisHit = (float) (HELMET_WEAR_COEFF
                * Math.pow(Math.max(level, 1D), HELMET_WEAR_EXP));
        // Heat 100 adds about 0.37 per hit, so roughly every third hit costs a point; heat 1000
        // adds about 22.3, so 22 points now and 0.3 carried over.
        float accum = helmetWearAccum.getOrDefault(entity, 0F) + wearThisHit;
        int intWear = (int) accum;
        // Only the fractional remainder is stored; the whole points are applied below.
        helmetWearAccum.put(entity, accum - intWear);
        if (intWear > 0) {
            // Wear is capped at the durability left, so the damage value never exceeds maxDamage.
            int actualWear = Math.min(intWear, remaining);
            helmet.setDamageValue(currentDamage + actualWear);
            // A fully worn helmet is removed from the head slot and its leftover fraction is
            // dropped from the map.
            if (helmet.getDamageValue() >= maxDamage) {
                // Pitch varies from 0.8 to 1.2.
                entity.level().playSound(null, entity.getX(), entity.getY(), entity.getZ(),
                        SoundEvents.ITEM_BREAK.value(), SoundSource.PLAYERS, 0.8F, 
                        0.8F + entity.level().getRandom().nextFloat() * 0.4F);
                entity.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
                helmetWearAccum.remove(entity);
            }
        }
        return true;
    }
    /**
     * Decides whether blocks above an entity protect it; returns true for an unloaded column and
     * for an entity deeper than entityDepth below the surface.
     */
    private static boolean isShielded(ServerLevel serverLevel, RandomSource rng,
                                      int blockX, int blockZ, int entityBlockY,
                                      int entityDepth) {
        LevelChunk chunk = serverLevel.getChunkSource().getChunkNow(blockX >> 4, blockZ >> 4);
        if (chunk == null) return true;
        int targetSurfaceY = chunk.getHeight(Heightmap.Types.MOTION_BLOCKING, blockX & 15, blockZ & 15);
        if (entityDepth != Integer.MAX_VALUE && entityBlockY < targetSurfaceY - entityDepth) return true;
        // Scans from the surface height down to the first Y above the entity's block, so the block
        // the entity occupies does not count.
        for (int sy = targetSurfaceY; sy > entityBlockY; sy--) {
            BlockPos shieldPos = new BlockPos(blockX, sy, blockZ);
            BlockState shieldState = serverLevel.getBlockState(shieldPos);
            if (shieldState.isAir()) continue;
                float shieldHardness = shieldState.getDestroySpeed(serverLevel, shieldPos);
                float shieldResistance = shieldState.getBlock().getExplosionResistance();
                // Unbreakable blocks and those with resistance of 6 or more always shield.
                if (shieldHardness < 0F || shieldHardness >= MAX_HARDNESS) return true;
                if (shieldResistance >= SOLID_RESISTANCE_THRESHOLD) return true;
                // A softer block shields with chance 1 - cookChance(hardness): about 0.53 at
                // hardness 1.5 and 0.11 at hardness 0.5; several in a row compound.
                if (rng.nextFloat() >= cookChance(shieldHardness)) return true;
            }
        // The entity is exposed only when every non-air block above it failed to shield.
        return false;
    }
    /**
     * Returns a 0-to-1 flammability that scales ignitionChance; checks run top to bottom and the
     * first match wins.
     */
    private static float flammabilityProxy(BlockState state, float hardness) {
    /* most flammable blocks */
    Block block = state.getBlock();
    if (block == Blocks.HAY_BLOCK || block == Blocks.DRIED_KELP_BLOCK
            || block == Blocks.BAMBOO || block == Blocks.SCAFFOLDING
            || block == Blocks.TARGET) { return 1F; }

    /* wool and carpet */
        if (state.is(BlockTags.WOOL) || state.is(BlockTags.WOOL_CARPETS)) return 1F;

        if (state.is(LEAVES)) return 0.6F;

    /* bookshelves, lecterns, hives and similar */
        if (block == Blocks.BOOKSHELF || block == Blocks.CHISELED_BOOKSHELF
                || block == Blocks.LECTERN || block == Blocks.COMPOSTER
                || block == Blocks.BEEHIVE || block == Blocks.BEE_NEST
                || block == Blocks.DEAD_BUSH) return 0.5F;

    /* logs and planks */
        if (state.is(LOGS) || state.is(PLANKS))                      return 0.15F;

        /* other wooden parts */
        if (state.is(BlockTags.WOODEN_SLABS) || state.is(BlockTags.WOODEN_STAIRS)) return 0.12F;
        if (state.is(BlockTags.WOODEN_FENCES) || state.is(BlockTags.WOODEN_DOORS)) return 0.12F;
        if (state.is(BlockTags.WOODEN_TRAPDOORS) || state.is(BlockTags.WOODEN_BUTTONS)) return 0.12F;
        if (state.is(BlockTags.WOODEN_PRESSURE_PLATES))                            return 0.12F;

    /* coal block */
        if (block == Blocks.COAL_BLOCK)                                                   return 0.08F;
                
    /* everything else does not ignite */
        return 0F;
    }
    /**
     * Chooses and applies one transformation for a block the walk reached; checks are ordered and
     * the first match decides. The extreme-heat hooks run before the cooking roll, so hardness
     * does not gate them.
     */
    private static CookResult cookBlock(ServerLevel world, BlockPos pos, BlockState state,
                                        double level) {
        Block block = state.getBlock();
        /* extreme heat outcomes take precedence */
        Block extremeAsh = SolarExtremeHeat.ashOutcome(state, level, world.getRandom());
        if (extremeAsh != null)
                return place(world, pos, extremeAsh.defaultBlockState(), false);
        // Blocks SolarExtremeHeat marks as core change only at heat 1000 or more, and end the walk
        // either way.
        if (SolarExtremeHeat.core(state) && level >= 1000.0) {
                if (world.getRandom().nextDouble() < SolarExtremeHeat.meltChance(level)) {
                        return place(world, pos, SolarExtremeHeat.coreOutcome(level,
                                        world.getRandom().nextDouble()).defaultBlockState(), false);
                }
                return CookResult.STOP;
        }
        if (SolarExtremeHeat.lava(state)) {
                LevelChunk chunk = world.getChunkSource().getChunkNow(pos.getX() >> 4, pos.getZ() >> 4);
                // The lava counts as exposed when it sits at or above the column's heightmap
                // height; that flag feeds SolarExtremeHeat.lavaChance.
                boolean exposed = chunk != null && pos.getY() >= chunk.getHeight(
                                Heightmap.Types.MOTION_BLOCKING, pos.getX() & 15, pos.getZ() & 15);
                if (world.getRandom().nextDouble() < SolarExtremeHeat.lavaChance(level, exposed)) {
                        return place(world, pos, Blocks.AIR.defaultBlockState(), false);
                }
                // Lava that stays ends the walk below heat 1000; at 1000 or more the walk
                // continues past it.
                return level >= 1000.0 ? CookResult.PASS_THROUGH : CookResult.STOP;
        }
        float hardness = state.getDestroySpeed(world, pos);
        float resistance = block.getExplosionResistance();
        float chance = cookingProbability(hardness, level);
        // A failed roll returns SKIP, leaving the block unchanged while the walk continues
        // downward.
        if (world.getRandom().nextFloat() >= chance) return CookResult.SKIP;
        // Where this is passed to place, a resistance of 6 or more makes the change end the walk
        // at that block.
        boolean resistsSolid = resistance >= SOLID_RESISTANCE_THRESHOLD;
        /* classic topsoil to ash */
    if (block == ExpandiumModBlocks.CLASSIC_GRASS_BLOCK)
        return place(world, pos, ExpandiumModBlocks.CLASSIC_DIRT_BLOCK.defaultBlockState(),
                        resistsSolid);
    if (block == ExpandiumModBlocks.CLASSIC_DIRT_BLOCK)
        return place(world, pos, ExpandiumModBlocks.ASH.defaultBlockState(), resistsSolid);
    if (block == Blocks.MUD)
        return place(world, pos, Blocks.DIRT.defaultBlockState(), resistsSolid);

    /* vanilla topsoil to coarse dirt */
        if (block == Blocks.GRASS_BLOCK || block == Blocks.MYCELIUM || block == Blocks.DIRT)
                return place(world, pos, Blocks.COARSE_DIRT.defaultBlockState(), resistsSolid);

        /* stone climbs the thermal stage ladder; -2 means off the ladder */
        int stage = stoneStage(block);
        // Cobblestone (-1) and real stages enter the ladder; -2 falls through to the checks below.
        if (stage >= -1) {
                int next = nextStoneStage(stage, level);
                return place(world, pos, stoneAtStage(next).defaultBlockState(), resistsSolid);
        }
        /* wood scorches, scorched logs turn to coal */
        if (state.is(LOGS)) return place(world, pos, ExpandiumModBlocks.SCORCHED_LOG.defaultBlockState(),
                        true);
        // Wood changes always pass true, so scorching a log or plank or turning a scorched log to
        // coal ends the walk there.
        if (state.is(PLANKS))
                return place(world, pos, ExpandiumModBlocks.SCORCHED_PLANKS.defaultBlockState(), true);
        if (block == ExpandiumModBlocks.SCORCHED_LOG)
                return place(world, pos, Blocks.COAL_BLOCK.defaultBlockState(), true);

    /* leaves, green to scorched to ash */
    if (state.is(LEAVES))
        return place(world, pos, ExpandiumModBlocks.SCORCHED_LEAVES.defaultBlockState(), false);
    if (block == ExpandiumModBlocks.SCORCHED_LEAVES)
        return place(world, pos, ExpandiumModBlocks.ASH.defaultBlockState(), false);

    /* snow melts */
        if (block == Blocks.POWDER_SNOW)
                return place(world, pos, Blocks.WATER.defaultBlockState(), false);
        if (block == Blocks.SNOW_BLOCK)
                return place(world, pos, Blocks.WATER.defaultBlockState(), false);
        if (block == Blocks.SNOW)
                return place(world, pos, Blocks.AIR.defaultBlockState(), false);

        /* small plants wither to dead bushes */
        if (block == Blocks.SHORT_GRASS || block == ExpandiumModBlocks.CLASSIC_SAPLING
                || block == ExpandiumModBlocks.CLASSIC_ROSE || block == ExpandiumModBlocks.CLASSIC_DANDELION)
                return place(world, pos, Blocks.DEAD_BUSH.defaultBlockState(), false);

    // A dead bush is replaced by fire and the walk continues.
    if (block == Blocks.DEAD_BUSH)
        return place(world, pos, Blocks.FIRE.defaultBlockState(), false);

	// ash ladder
	if (block == ExpandiumModBlocks.ASH)
		return world.getRandom().nextFloat() < 0.5F
				? place(world, pos, ExpandiumModBlocks.WARM_ASH.defaultBlockState(), false)
				: CookResult.SKIP;
	// Each ash step is gated a second time after the cooking roll, with the odds halving: 0.5,
	// 0.25, 0.125, 0.0625.
	if (block == ExpandiumModBlocks.WARM_ASH)
		return world.getRandom().nextFloat() < 0.25F
				? place(world, pos, ExpandiumModBlocks.HOT_ASH.defaultBlockState(), false)
				: CookResult.SKIP;
	if (block == ExpandiumModBlocks.HOT_ASH)
		return world.getRandom().nextFloat() < 0.125F
				? place(world, pos, ExpandiumModBlocks.SCORCHING_ASH.defaultBlockState(), false)
				: CookResult.SKIP;
	if (block == ExpandiumModBlocks.SCORCHING_ASH)
		return world.getRandom().nextFloat() < 0.0625F
				? place(world, pos, ExpandiumModBlocks.MELTING_ASH.defaultBlockState(), false)
				: CookResult.SKIP;
	// Melting ash is removed with chance 0.995 once the cooking roll passes.
	if (block == ExpandiumModBlocks.MELTING_ASH)
		return world.getRandom().nextFloat() > 0.005F
				? place(world, pos, Blocks.AIR.defaultBlockState(), false)
				: CookResult.SKIP;


    /* ice melts one step at a time */
    if (block == Blocks.BLUE_ICE)
        return place(world, pos, Blocks.PACKED_ICE.defaultBlockState(), resistsSolid);
    if (block == Blocks.PACKED_ICE)
        return place(world, pos, Blocks.ICE.defaultBlockState(), resistsSolid);
    if (block == Blocks.ICE)
        return place(world, pos, Blocks.WATER.defaultBlockState(), resistsSolid);
    // Water ends the walk untouched.
    if (block == Blocks.WATER)
        return CookResult.STOP;
    // Flag 3 updates neighbours and syncs clients; a very quiet extinguish sound marks the change,
    // and the walk ends.
    if (block == Blocks.WATER_CAULDRON) {
        /* a water cauldron boils dry with a hiss */
        world.setBlock(pos, Blocks.CAULDRON.defaultBlockState(), 0b0000_0000_0000_0000_0000_0000_0000_0011);
        world.playSound(null, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.NEUTRAL, 0.05f, 1);
        return CookResult.STOP;
    }


    /* remaining earth, sponge and water-plant transformations */
    if (block == Blocks.GRAVEL)
        return place(world, pos, Blocks.STONE.defaultBlockState(), resistsSolid);
    if (block == Blocks.WET_SPONGE)
        return place(world, pos, Blocks.SPONGE.defaultBlockState(), resistsSolid);
    if (block == Blocks.KELP || block == Blocks.KELP_PLANT
        || block == Blocks.SEAGRASS || block == Blocks.TALL_SEAGRASS)
        return place(world, pos, Blocks.AIR.defaultBlockState(), false);

    // Any other block that passed the cooking roll turns to ash half the time, otherwise SKIP.
    return world.getRandom().nextFloat() < 0.5F
            ? place(world, pos, ExpandiumModBlocks.ASH.defaultBlockState(), resistsSolid)
            : CookResult.SKIP;
    }
    /**
     * Writes state at pos and maps solid to the walk result, STOP when true and PASS_THROUGH
     * otherwise; if the block already has that state nothing is written but the same result is
     * returned.
     */
    private static CookResult place(ServerLevel world, BlockPos pos, BlockState state,
                                    boolean solid) {
        if (world.getBlockState(pos).equals(state)) return solid ? CookResult.STOP
                : CookResult.PASS_THROUGH;
        /* inert-to-inert swaps with only inert loaded neighbours use flags 2|16 and skip neighbour updates */
        int flags = 3;
        // Flag 3 (1|2) updates neighbours and syncs clients; the cheaper 18 is kept only when
        // every loaded non-air neighbour is inert as well.
        if (inert(world.getBlockState(pos)) && inert(state)) {
            flags = 18;
            for (Direction d : Direction.values()) {
                BlockPos neighbor = pos.relative(d);
                if (world.getChunkSource().getChunkNow(
                        neighbor.getX() >> 4,
                        neighbor.getZ() >> 4) == null) continue;
                BlockState n = world.getBlockState(neighbor);
                // Air and unloaded neighbours never force full updates.
                if (!n.isAir() && !inert(n)) {
                    flags = 3;
                    break;
                }
            }
        }
        world.setBlock(pos, state, flags);
        return solid ? CookResult.STOP : CookResult.PASS_THROUGH;
    }
    /**
     * Blocks swapped among themselves without neighbour updates: the stone ladder,
     * compatibility-staged blocks, plain and coarse dirt, cobblestone and coal.
     */
    private static boolean inert(BlockState s) {
        Block b = s.getBlock();
        if (ExpandiumCompatibility.wcgdThermalStage(b) >= 0) return true;
        return b == ExpandiumModBlocks.CLASSIC_STONE_BLOCK
                || b == ExpandiumModBlocks.CLASSIC_DIRT_BLOCK
                || b == Blocks.STONE
                || b == Blocks.COBBLESTONE
                || b == Blocks.SMOOTH_STONE
                || b == Blocks.DIRT
                || b == Blocks.COARSE_DIRT
                || b == Blocks.COAL_BLOCK
                || b == ExpandiumModBlocks.WARMSTONE || b == ExpandiumModBlocks.HOTSTONE
            || b == ExpandiumModBlocks.SCORCHSTONE || b == ExpandiumModBlocks.BURNSTONE
            || b == ExpandiumModBlocks.INFERNOSTONE || b == ExpandiumModBlocks.LAVASTONE
            || b == ExpandiumModBlocks.OUTERSTONE || b == ExpandiumModBlocks.CORESTONE;
    }
}
