// Stand-in for Minecraft's TypedEntityData: plain host state for the mod, not the game's code.
package net.minecraft.world.item.component;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntity;

public final class TypedEntityData<IdType> {
    private final IdType type;
    private final CompoundTag tag;

    public TypedEntityData(IdType type, CompoundTag tag) {
        this.type = type;
        this.tag = tag;
    }

    public IdType type() {
        return type;
    }

    public CompoundTag copyTagWithoutId() {
        return tag.copy();
    }

    /** Plain host: block entities keep no saved data from stacks, so there is nothing to load. */
    public void loadInto(BlockEntity blockEntity, HolderLookup.Provider registries) {
    }
}
