// Stand-in for Minecraft's BlockEntity: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.entity;

import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class BlockEntity {
    private static final String DATA = "host_data";
    private final BlockEntityType<?> type;
    protected Level level;
    protected final BlockPos worldPosition;
    protected boolean remove;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.worldPosition = pos.immutable();
        this.blockState = state;
    }

    public BlockEntityType<?> getType() { return type; }

    public void setLevel(Level level) { this.level = level; }

    public BlockPos getBlockPos() { return worldPosition; }

    public BlockState getBlockState() { return blockState; }

    public void setBlockState(BlockState state) { this.blockState = state; }

    /**
     * Does nothing here; Minecraft marks the chunk as needing a save and updates comparator
     * outputs.
     */
    public void setChanged() {
    }

    public boolean isRemoved() { return remove; }

    public void setRemoved() { this.remove = true; }

    public void clearRemoved() { this.remove = false; }

    public void preRemoveSideEffects(BlockPos pos, BlockState state) {
    }

    protected void loadAdditional(ValueInput input) {
    }

    protected void saveAdditional(ValueOutput output) {
    }

    /**
     * Only calls loadAdditional here; Minecraft also reads the saved data components.
     */
    public final void loadWithComponents(ValueInput input) { loadAdditional(input); }

    /**
     * Ignores the stack here; Minecraft copies its data components onto the block entity.
     */
    public final void applyComponentsFromItemStack(ItemStack stack) {
    }

    // The saved values travel inside the CompoundTag as they are (the host keeps plain Java values, see TagValueOutput).
    public final CompoundTag saveWithFullMetadata(HolderLookup.Provider registries) {
        TagValueOutput output = TagValueOutput.createWithContext(null, registries);
        saveAdditional(output);
        CompoundTag tag = new CompoundTag();
        Identifier id = BuiltInRegistries.BLOCK_ENTITY_TYPE.getKey(type);
        if (id != null) tag.putString("id", id.toString());
        tag.putInt("x", worldPosition.getX());
        tag.putInt("y", worldPosition.getY());
        tag.putInt("z", worldPosition.getZ());
        tag.put(DATA, new SavedValues(output.values()));
        return tag;
    }

    public static BlockEntity loadStatic(BlockPos pos, BlockState state, CompoundTag tag, HolderLookup.Provider registries) {
        BlockEntityType<?> type = tag.getString("id").map(Identifier::tryParse).map(BuiltInRegistries.BLOCK_ENTITY_TYPE::getValue).orElse(null);
        if (type == null) return null;
        BlockEntity entity = type.create(pos, state);
        if (entity == null) return null;
        Map<String, Object> values = tag.get(DATA) instanceof SavedValues saved ? saved.values : Map.of();
        entity.loadWithComponents(new TagValueInput(values, registries));
        return entity;
    }

    private record SavedValues(Map<String, Object> values) implements Tag {
        @Override
        public Tag copy() { return this; }
    }
}
