// Stand-in for Minecraft's SectionMesh: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.chunk;

import java.util.List;
import net.minecraft.world.level.block.entity.BlockEntity;

public interface SectionMesh {
    SectionMesh EMPTY = new SectionMesh() {
    };

    default List<BlockEntity> getRenderableBlockEntities() {
        return List.of();
    }
}
