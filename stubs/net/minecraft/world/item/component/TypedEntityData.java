// Stand-in for Minecraft's TypedEntityData: plain host state for the mod, not the game's code.
package net.minecraft.world.item.component;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Plain host: no saved data, so there is nothing to load. */
public record TypedEntityData<IdType>(IdType type) {
    public void loadInto(BlockEntity blockEntity, HolderLookup.Provider registries) {
    }
}
