// Stand-in for Minecraft's BlockBehaviour: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public abstract class BlockBehaviour {
    protected final Properties properties;
    protected final boolean hasCollision;
    protected final float explosionResistance;
    protected final boolean isRandomlyTicking;
    protected final SoundType soundType;
    protected final float friction;
    protected final float speedFactor;
    protected final float jumpFactor;
    protected final String descriptionId;

    public BlockBehaviour(Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.explosionResistance = properties.explosionResistance;
        this.isRandomlyTicking = properties.isRandomlyTicking;
        this.soundType = properties.soundType;
        this.friction = properties.friction;
        this.speedFactor = properties.speedFactor;
        this.jumpFactor = properties.jumpFactor;
        this.descriptionId = properties.effectiveDescriptionId();
    }

    public static <B extends Block> MapCodec<B> simpleCodec(Function<Properties, B> factory) {
        return MapCodec.unit(() -> factory.apply(Properties.of()));
    }

    /** Blocks are never serialised on this host. */
    protected MapCodec<? extends Block> codec() {
        throw new UnsupportedOperationException("Not serialisable on the stand-in host");
    }

    // No loot tables on the host (a broken block drops its own item).
    public final Optional<ResourceKey<LootTable>> getLootTable() { return Optional.empty(); }

    protected abstract Block asBlock();

    // ---- per-block hooks (plain defaults; BlockStateBase forwards to them) ----

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.TRY_WITH_EMPTY_HAND;
    }

    protected void attack(BlockState state, Level level, BlockPos pos, Player player) {
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, net.minecraft.world.entity.Entity entity,
            net.minecraft.world.entity.InsideBlockEffectApplier effectApplier, boolean intersects) {
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    protected void affectNeighborsAfterRemoval(BlockState state, ServerLevel level, BlockPos pos, boolean movedByPiston) {
    }

    protected void spawnAfterBreak(BlockState state, ServerLevel level, BlockPos pos, ItemStack tool, boolean dropExperience) {
    }

    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return hasCollision ? state.getShape(level, pos) : Shapes.empty();
    }

    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return getCollisionShape(state, level, pos, context);
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    protected RenderShape getRenderShape(BlockState state) {
        return RenderShape.MODEL;
    }

    protected boolean propagatesSkylightDown(BlockState state) {
        return !state.isSolidRender() && state.getFluidState().isEmpty();
    }

    protected FluidState getFluidState(BlockState state) {
        return Fluids.EMPTY.defaultFluidState();
    }

    protected boolean isRandomlyTicking(BlockState state) {
        return isRandomlyTicking;
    }

    protected SoundType getSoundType(BlockState state) {
        return soundType;
    }

    protected boolean canBeReplaced(BlockState state) {
        return properties.replaceable;
    }

    protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float speed = state.getDestroySpeed(level, pos);
        if (speed == -1.0F) return 0.0F;
        // Only the held item's own speed is used here; Minecraft's player speed also adds
        // efficiency and haste and applies mining fatigue and the underwater and airborne
        // slowdowns.
        return player.getMainHandItem().getDestroySpeed(state) / speed / (player.hasCorrectToolForDrops(state) ? 30 : 100);
    }

    protected ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state, boolean includeData) {
        return new ItemStack(asBlock());
    }

    @FunctionalInterface
    public interface StatePredicate {
        boolean test(BlockState state, BlockGetter level, BlockPos pos);
    }

    // Callers return the position (most) or a flag (one); the host renders nothing, so the function is not kept.
    @FunctionalInterface
    public interface PostProcessFunction {
        Object apply(BlockState state, BlockGetter level, BlockPos pos);
    }

    public static class Properties implements Cloneable {
        ResourceKey<Block> id;
        Function<BlockState, MapColor> mapColor = s -> MapColor.NONE;
        boolean hasCollision = true;
        SoundType soundType = SoundType.STONE;
        ToIntFunction<BlockState> lightEmission = s -> 0;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        boolean isRandomlyTicking;
        float friction = 0.6F;
        float speedFactor = 1.0F;
        float jumpFactor = 1.0F;
        String descriptionId;
        boolean canOcclude = true;
        boolean isAir;
        boolean ignitedByLava;
        boolean liquid;
        boolean forceSolidOff;
        boolean forceSolidOn;
        boolean replaceable;

        private Properties() {
        }

        public static Properties of() { return new Properties(); }

        // A copy of the block's settings, without its id (so without its derived description).
        public static Properties ofFullCopy(BlockBehaviour block) {
            try {
                Properties p = (Properties) block.properties.clone();
                p.id = null;
                p.descriptionId = null;
                return p;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }

        public Properties setId(ResourceKey<Block> id) { this.id = id; return this; }

        public Properties mapColor(MapColor color) { this.mapColor = s -> color; return this; }

        public Properties noCollision() { this.hasCollision = false; this.canOcclude = false; return this; }

        public Properties noOcclusion() { this.canOcclude = false; return this; }

        public Properties friction(float friction) { this.friction = friction; return this; }

        public Properties speedFactor(float speedFactor) { this.speedFactor = speedFactor; return this; }

        public Properties jumpFactor(float jumpFactor) { this.jumpFactor = jumpFactor; return this; }

        public Properties sound(SoundType soundType) { this.soundType = soundType; return this; }

        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }

        public Properties strength(float destroyTime, float explosionResistance) {
            return destroyTime(destroyTime).explosionResistance(explosionResistance);
        }

        public Properties strength(float strength) { return strength(strength, strength); }

        public Properties instabreak() { return strength(0.0F); }

        public Properties destroyTime(float destroyTime) { this.destroyTime = destroyTime; return this; }

        public Properties explosionResistance(float resistance) { this.explosionResistance = Math.max(0.0F, resistance); return this; }

        public Properties randomTicks() { this.isRandomlyTicking = true; return this; }

        public Properties noLootTable() { return this; }

        public Properties overrideLootTable(Optional<ResourceKey<LootTable>> drops) { return this; }

        public Properties overrideDescription(String descriptionId) { this.descriptionId = descriptionId; return this; }

        public Properties ignitedByLava() { this.ignitedByLava = true; return this; }

        public Properties liquid() { this.liquid = true; return this; }

        public Properties forceSolidOn() { this.forceSolidOn = true; return this; }

        public Properties forceSolidOff() { this.forceSolidOff = true; return this; }

        /**
         * The reaction is dropped here, unlike Minecraft, which keeps it for pistons to read.
         */
        public Properties pushReaction(PushReaction reaction) { return this; }

        public Properties air() { this.isAir = true; return this; }

        public Properties replaceable() { this.replaceable = true; return this; }

        public Properties requiresCorrectToolForDrops() { this.requiresCorrectToolForDrops = true; return this; }

        /**
         * Dropped here; Minecraft stores the instrument for note blocks.
         */
        public Properties instrument(NoteBlockInstrument instrument) { return this; }

        /**
         * This and the predicates and function below are dropped here, whereas Minecraft keeps
         * them for redstone, suffocation, view blocking, post-processing and emissive rendering.
         */
        public Properties isRedstoneConductor(StatePredicate predicate) { return this; }

        public Properties isSuffocating(StatePredicate predicate) { return this; }

        public Properties isViewBlocking(StatePredicate predicate) { return this; }

        public Properties postProcess(PostProcessFunction function) { return this; }

        public Properties emissiveRendering(Predicate<BlockState> predicate) { return this; }

        String effectiveDescriptionId() {
            if (descriptionId != null) return descriptionId;
            // A missing id gives a fixed key here, unlike Minecraft, which throws because the
            // block id is not set.
            if (id == null) return "block.minecraft.unknown";
            return id.identifier().toLanguageKey("block");
        }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) {
            super(owner, values);
        }

        protected abstract BlockState asState();

        private Properties props() { return owner.properties; }

        public Block getBlock() { return owner; }

        public Holder<Block> getBlockHolder() { return BuiltInRegistries.BLOCK.wrapAsHolder(owner); }

        public boolean is(Block block) { return owner == block; }

        public boolean is(TagKey<Block> tag) { return getBlockHolder().is(tag); }

        public boolean isAir() { return props().isAir; }

        public boolean liquid() { return props().liquid; }

        public boolean ignitedByLava() { return props().ignitedByLava; }

        public boolean requiresCorrectToolForDrops() { return props().requiresCorrectToolForDrops; }

        public int getLightEmission() { return props().lightEmission.applyAsInt(asState()); }

        public int getLightDampening() {
            if (isSolidRender()) return 15;
            return owner.propagatesSkylightDown(asState()) ? 0 : 1;
        }

        public boolean isSolidRender() {
            return props().canOcclude && Block.isShapeFullBlock(plainShape(false));
        }

        // Shape without a level (vanilla caches these against an empty level); a shape that needs the level counts as full.
        private VoxelShape plainShape(boolean collision) {
            try {
                return collision ? getCollisionShape(null, BlockPos.ZERO) : getShape(null, BlockPos.ZERO);
            } catch (RuntimeException e) {
                return Shapes.block();
            }
        }

        public boolean isSolid() {
            if (props().forceSolidOn) return true;
            if (props().forceSolidOff || isAir() || liquid() || !owner.hasCollision) return false;
            VoxelShape shape = plainShape(true);
            if (shape.isEmpty()) return false;
            AABB b = shape.bounds();
            return (b.maxX - b.minX + b.maxY - b.minY + b.maxZ - b.minZ) / 3.0 >= 0.7291666666666666 || b.maxY - b.minY >= 1.0;
        }

        /**
         * Here any colliding, non-air, non-liquid state blocks motion; Minecraft instead uses
         * isSolid and leaves out cobweb and the bamboo sapling.
         */
        public boolean blocksMotion() {
            return owner.hasCollision && !isAir() && !liquid();
        }

        public boolean canBeReplaced() { return owner.canBeReplaced(asState()); }

        public float getDestroySpeed(BlockGetter level, BlockPos pos) { return props().destroyTime; }

        public MapColor getMapColor(BlockGetter level, BlockPos pos) { return props().mapColor.apply(asState()); }

        public SoundType getSoundType() { return owner.getSoundType(asState()); }

        public boolean isRandomlyTicking() { return owner.isRandomlyTicking(asState()); }

        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.randomTick(asState(), level, pos, random);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            owner.tick(asState(), level, pos, random);
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) { return getShape(level, pos, CollisionContext.empty()); }

        public VoxelShape getShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.getShape(asState(), level, pos, context);
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return getCollisionShape(level, pos, CollisionContext.empty());
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos, CollisionContext context) {
            return owner.getCollisionShape(asState(), level, pos, context);
        }

        public boolean isCollisionShapeFullBlock(BlockGetter level, BlockPos pos) {
            return Block.isShapeFullBlock(getCollisionShape(level, pos));
        }

        public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction direction) {
            // Only a full-block collision shape counts here, on every face; Minecraft checks just
            // the given face of the block's support shape.
            return isCollisionShapeFullBlock(level, pos);
        }

        public FluidState getFluidState() { return owner.getFluidState(asState()); }

        public boolean hasBlockEntity() { return owner instanceof net.minecraft.world.level.block.EntityBlock; }

        public boolean canSurvive(LevelReader level, BlockPos pos) { return owner.canSurvive(asState(), level, pos); }

        public RenderShape getRenderShape() { return owner.getRenderShape(asState()); }

        public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
            owner.onPlace(asState(), level, pos, oldState, movedByPiston);
        }

        public void affectNeighborsAfterRemoval(ServerLevel level, BlockPos pos, boolean movedByPiston) {
            owner.affectNeighborsAfterRemoval(asState(), level, pos, movedByPiston);
        }

        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
            return owner.useWithoutItem(asState(), level, hit.getBlockPos(), player, hit);
        }

        public InteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hit) {
            return owner.useItemOn(stack, asState(), level, hit.getBlockPos(), player, hand, hit);
        }

        public void attack(Level level, BlockPos pos, Player player) { owner.attack(asState(), level, pos, player); }

        public void entityInside(Level level, BlockPos pos, net.minecraft.world.entity.Entity entity,
                net.minecraft.world.entity.InsideBlockEffectApplier effectApplier, boolean intersects) {
            owner.entityInside(asState(), level, pos, entity, effectApplier, intersects);
        }

        /**
         * Does nothing here; Minecraft updates each neighbour's shape after this block changes.
         */
        public final void updateNeighbourShapes(LevelAccessor level, BlockPos pos, int flags) {
        }

        public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
            return owner.getDestroyProgress(asState(), player, level, pos);
        }
    }
}
