// Stand-in for Fabric API's FabricBlockEntityType: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.object.builder.v1.block.entity;

import net.minecraft.world.level.block.Block;


/** Fabric's extension of BlockEntityType (implemented by the host's BlockEntityType). */
public interface FabricBlockEntityType<T> {
    void addValidBlock(Block block);
}
