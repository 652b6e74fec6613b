/*
 * Defines a see-through, blast-proof metal glass block: the constructor fixes its properties, and
 * the overrides let skylight pass through it and give it no visual shape.
 */
package dev.trig.expandium.block;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ReinforcedGlassBlock extends Block implements LightBlockingBlock {
    public ReinforcedGlassBlock(BlockBehaviour.Properties settings) {
        // Blast resistance 1200 against hardness 9.5 makes it slow to mine and nearly immune to
        // explosions, noOcclusion keeps the faces behind it drawn, and it never conducts redstone.
        super(settings
                .sound(SoundType.METAL)
                .strength(9.5f, 1200)
                .noOcclusion()
                .isRedstoneConductor((bs, br, bp) -> false)
                .instrument(NoteBlockInstrument.SNARE));
    }

    @Environment(EnvType.CLIENT)
    public static void registerRenderLayer() {
        // Nothing to register.
    }

    public boolean propagatesSkylightDown(BlockState state) {
        return true;
    }

    @Override
    public int getExpandiumLightBlock(BlockState state) {
        // Reports 0 to the mod's light-blocking interface, where ScorchingAshBlock and
        // ScorchstoneBlock report 15.
        return 0;
    }

    @Override
    public VoxelShape getVisualShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // The visual shape is empty, while the collision shape stays the default full cube.
        return Shapes.empty();
    }
}
