/*
 * Defines a hard, glowing stone that burns entities through the SCORCHSTONE heat profile and hands
 * itself to SolarCooling on random ticks. Unlike the ash blocks it never falls, and both of its
 * shape methods return one shared full cube.
 */
package dev.trig.expandium.block;

import dev.trig.expandium.world.solar.HeatContact;
import dev.trig.expandium.world.solar.SolarCooling;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ScorchstoneBlock extends Block implements LightBlockingBlock, HeatContactBlock {
    /**
     * One full-cube shape reused by getShape and getVisualShape.
     */
    private static final VoxelShape SHAPE = Shapes.block();

    public ScorchstoneBlock(BlockBehaviour.Properties settings) {
        // Emissive rendering draws it full-bright even though it only gives off light level 2; the
        // postProcess predicate flags it for post-processing during world generation, and the
        // correct tool is needed for it to drop.
        super(settings
                .randomTicks()
                .sound(SoundType.DEEPSLATE)
                .strength(12.0f, 15.0f)
                .lightLevel(blockstate -> 2)
                .requiresCorrectToolForDrops()
                .postProcess((bs, br, bp) -> true)
                .emissiveRendering(bs -> true)
                .isRedstoneConductor((bs, br, bp) -> false)
                .instrument(NoteBlockInstrument.BASEDRUM));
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
        // Reports 15 to the mod's light-blocking interface, the same value as ScorchingAshBlock.
        return 15;
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public void onHeatContact(Level world, Entity entity) {
        // Passing the SCORCHSTONE profile lets its burn differ from the ash's without any change
        // to this class.
        HeatContact.apply(world, entity, HeatContact.Profile.SCORCHSTONE);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Random ticks only reach this method because randomTicks is set in the constructor; all
        // cooling logic lives in SolarCooling.
        SolarCooling.randomTick(level, pos, state, random);
    }
}
