// Stand-in for Minecraft's FlowingFluid: plain host state for the mod, not the game's code.
package net.minecraft.world.level.material;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/** Source/flowing fluid pair. Plain host: no flow simulation; the rules are kept as defaults. */
public abstract class FlowingFluid extends Fluid {
    public static final BooleanProperty FALLING = BooleanProperty.create("falling");
    public static final IntegerProperty LEVEL = IntegerProperty.create("level", 1, 8);

    protected FlowingFluid() {
        registerDefaultState(defaultFluidState().trySetValue(FALLING, false));
    }

    @Override
    protected void createFluidStateDefinition(StateDefinition.Builder<Fluid, FluidState> builder) {
        builder.add(FALLING);
    }

    public Fluid getFlowing() {
        return this;
    }

    public Fluid getSource() {
        return this;
    }

    public FluidState getFlowing(int amount, boolean falling) {
        return getFlowing().defaultFluidState().trySetValue(LEVEL, amount).trySetValue(FALLING, falling);
    }

    public FluidState getSource(boolean falling) {
        return getSource().defaultFluidState().trySetValue(FALLING, falling);
    }

    protected boolean canConvertToSource(ServerLevel level) {
        return false;
    }

    protected void beforeDestroyingBlock(LevelAccessor level, BlockPos pos, BlockState state) {
    }

    protected int getSlopeFindDistance(LevelReader level) {
        return 4;
    }

    protected int getDropOff(LevelReader level) {
        return 1;
    }

    /** The fluid a cell would hold next; plain host: the cell keeps the fluid it has. */
    protected FluidState getNewLiquid(ServerLevel level, BlockPos pos, BlockState state) {
        return state.getFluidState();
    }

    protected static int getLegacyLevel(FluidState state) {
        return state.isSource() ? 0 : 8 - Math.min(state.getAmount(), 8) + (state.getValueOrElse(FALLING, false) ? 8 : 0);
    }
}
