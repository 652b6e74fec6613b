// Stand-in for Minecraft's CampfireBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockState;

/** Named by the mod (instanceof, dowse); the host registers no campfires. */
public class CampfireBlock extends Block {
    public CampfireBlock(boolean spawnParticles, int fireDamage, Properties properties) {
        super(properties);
    }

    // Vanilla dowses the cooking entity and shows smoke; the caller sets LIT itself.
    public static void dowse(Entity source, LevelAccessor level, BlockPos pos, BlockState state) {
    }
}
