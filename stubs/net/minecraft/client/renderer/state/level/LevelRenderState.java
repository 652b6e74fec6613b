// Stand-in for Minecraft's LevelRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.state.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class LevelRenderState {
    public CameraRenderState cameraRenderState = new CameraRenderState();
    public final List<EntityRenderState> entityRenderStates = new ArrayList<>();
    public final List<BlockEntityRenderState> blockEntityRenderStates = new ArrayList<>();
    public final List<SectionUpdateRenderState> sectionUpdateRenderStates = new ArrayList<>();
    public final List<BlockBreakingRenderState> blockBreakingRenderStates = new ArrayList<>();
    public BlockOutlineRenderState blockOutlineRenderState;
    public boolean render3dCrosshair;
    public boolean shouldShowEntityOutlines;
}
