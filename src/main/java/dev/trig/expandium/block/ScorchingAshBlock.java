/*
 * Defines a falling ash block that glows at light level 2 and burns entities through HeatContact.
 * It runs on two tick paths. On a scheduled tick, SolarExtremeHeat first gets the chance to
 * vaporize the ash, and the block falls only if it was not vaporized. On a random tick, the block
 * is handed to SolarCooling. Both shape methods return one shared full-cube SHAPE.
 */
package dev.trig.expandium.block;

import com.mojang.serialization.MapCodec;

import dev.trig.expandium.world.solar.HeatContact;
import dev.trig.expandium.world.solar.SolarCooling;
import dev.trig.expandium.world.solar.SolarExtremeHeat;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Falling ash that burns entities on contact ({@link HeatContact.Profile#SCORCHING_ASH}) and cools down
 * through {@link SolarCooling} on random ticks.
 */
public class ScorchingAshBlock extends FallingBlock implements LightBlockingBlock, HeatContactBlock {
    /**
     * One full cube shared by getShape and getVisualShape, so the outline and the visual shape
     * always match.
     */
    private static final VoxelShape SHAPE = Shapes.block();

    /**
     * Codec built from the properties constructor and returned by codec(), as falling blocks
     * require.
     */
    public static final MapCodec<ScorchingAshBlock> CODEC = simpleCodec(ScorchingAshBlock::new);

    @Override
    public MapCodec<ScorchingAshBlock> codec() {
        return CODEC;
    }

    @Override
    public int getDustColor(BlockState blockstate, BlockGetter world, BlockPos pos) {
        // Falling-dust particles take the state's map colour at that position, so they follow
        // whatever map colour the properties give.
        return blockstate.getMapColor(world, pos).col;
    }

    public ScorchingAshBlock(BlockBehaviour.Properties settings) {
        // randomTicks is what makes randomTick run at all, so without it SolarCooling would never
        // act; the 0.9 speed factor slows entities walking on it to 90%.
        super(settings
                .randomTicks()
                .sound(SoundType.SAND)
                .strength(0.55f, 1)
                .lightLevel(blockstate -> 2)
                .speedFactor(0.9f)
                .isRedstoneConductor((bs, br, bp) -> false)
                .instrument(NoteBlockInstrument.SNARE));
    }

    @Environment(EnvType.CLIENT)
    public static void registerRenderLayer() {
        // Nothing to register.
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public int getExpandiumLightBlock(BlockState state) {
        // Reports 15 to the mod's light-blocking interface, against 0 for ReinforcedGlassBlock.
        return 15;
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void onHeatContact(Level world, Entity entity) {
        // The SCORCHING_ASH profile decides the burn, so this hook only chooses which profile
        // applies.
        HeatContact.apply(world, entity, HeatContact.Profile.SCORCHING_ASH);
    }

    @Override
    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Vaporized ash no longer exists, so the normal falling logic is skipped.
        if (SolarExtremeHeat.vaporizeHeatedAsh(level, pos, state)) {
            return;
        }
        super.tick(state, level, pos, random);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Replaces the inherited random tick entirely, so SolarCooling alone decides any change
        // made on a random tick.
        SolarCooling.randomTick(level, pos, state, random);
    }
}
