// Stand-in for Minecraft's AbstractFurnaceBlockEntity: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.entity;

import java.util.List;
import net.fabricmc.fabric.api.registry.FuelValueEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.AbstractFurnaceBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

// Plain working furnace: slot 0 input, 1 fuel, 2 result. Burn times come from the host fuel table
// (Fabric's FuelValueEvents); no recipe data is loaded here, so the only smelt is raw iron -> iron ingot.
public abstract class AbstractFurnaceBlockEntity extends BaseContainerBlockEntity {
    public static final int SLOT_INPUT = 0;
    public static final int SLOT_FUEL = 1;
    public static final int SLOT_RESULT = 2;
    public static final int BURN_TIME_STANDARD = 200;

    protected NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    int litTimeRemaining;
    int litTotalTime;
    int cookingTimer;
    int cookingTotalTime = BURN_TIME_STANDARD;
    protected final ContainerData dataAccess = new ContainerData() {
        public int get(int index) {
            return switch (index) {
                case 0 -> litTimeRemaining;
                case 1 -> litTotalTime;
                case 2 -> cookingTimer;
                case 3 -> cookingTotalTime;
                default -> 0;
            };
        }

        public void set(int index, int value) {
            switch (index) {
                case 0 -> litTimeRemaining = value;
                case 1 -> litTotalTime = value;
                case 2 -> cookingTimer = value;
                case 3 -> cookingTotalTime = value;
                default -> { }
            }
        }

        public int getCount() { return 4; }
    };

    /**
     * The recipe type is ignored here; Minecraft uses it to find recipes and their cook times.
     */
    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<?> recipeType) {
        super(type, pos, state);
    }

    private boolean isLit() { return litTimeRemaining > 0; }

    protected int getBurnDuration(ItemStack fuel) { return FuelValueEvents.hostBurnDuration(fuel); }

    private static ItemStack smeltingResult(ItemStack input) {
        return input.is(Items.RAW_IRON) ? new ItemStack(Items.IRON_INGOT) : ItemStack.EMPTY;
    }

    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        boolean wasLit = furnace.isLit();
        boolean changed = false;
        if (furnace.isLit()) furnace.litTimeRemaining--;
        ItemStack input = furnace.items.get(SLOT_INPUT);
        ItemStack fuel = furnace.items.get(SLOT_FUEL);
        ItemStack result = smeltingResult(input);
        boolean canBurn = furnace.canBurn(result);
        if (furnace.isLit() || !fuel.isEmpty() && !input.isEmpty()) {
            if (!furnace.isLit() && canBurn) {
                furnace.litTimeRemaining = furnace.getBurnDuration(fuel);
                furnace.litTotalTime = furnace.litTimeRemaining;
                if (furnace.isLit()) {
                    changed = true;
                    // A used-up fuel stack stays empty here; Minecraft puts the item's crafting
                    // remainder, such as the bucket from lava, in the fuel slot.
                    fuel.shrink(1);
                }
            }
            if (furnace.isLit() && canBurn) {
                furnace.cookingTimer++;
                if (furnace.cookingTimer >= furnace.cookingTotalTime) {
                    furnace.cookingTimer = 0;
                    furnace.cookingTotalTime = BURN_TIME_STANDARD;
                    furnace.burn(result);
                    changed = true;
                }
            } else {
                furnace.cookingTimer = 0;
            }
        } else if (furnace.cookingTimer > 0) {
            furnace.cookingTimer = Math.max(0, furnace.cookingTimer - 2);
        }
        if (wasLit != furnace.isLit()) {
            changed = true;
            if (state.hasProperty(AbstractFurnaceBlock.LIT)) {
                state = state.setValue(AbstractFurnaceBlock.LIT, furnace.isLit());
                level.setBlock(pos, state, Block.UPDATE_ALL);
            }
        }
        if (changed) furnace.setChanged();
    }

    private boolean canBurn(ItemStack result) {
        if (result.isEmpty()) return false;
        ItemStack out = items.get(SLOT_RESULT);
        if (out.isEmpty()) return true;
        if (!ItemStack.isSameItemSameComponents(out, result)) return false;
        return out.getCount() + result.getCount() <= Math.min(getMaxStackSize(), out.getMaxStackSize());
    }

    private void burn(ItemStack result) {
        ItemStack out = items.get(SLOT_RESULT);
        if (out.isEmpty()) items.set(SLOT_RESULT, result.copy());
        else out.grow(result.getCount());
        items.get(SLOT_INPUT).shrink(1);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        ItemStack old = items.get(slot);
        boolean same = !stack.isEmpty() && ItemStack.isSameItemSameComponents(old, stack);
        items.set(slot, stack);
        if (slot == SLOT_INPUT && !same) {
            // Reset to a fixed 200 here, where Minecraft reads the matching recipe's cook time.
            cookingTotalTime = BURN_TIME_STANDARD;
            cookingTimer = 0;
        }
        setChanged();
    }

    @Override
    public boolean canPlaceItem(int slot, ItemStack stack) {
        if (slot == SLOT_RESULT) return false;
        // An empty bucket is refused here; Minecraft accepts one in the fuel slot unless a bucket
        // is already there.
        return slot != SLOT_FUEL || FuelValueEvents.hostBurnDuration(stack) > 0;
    }

    @Override
    protected NonNullList<ItemStack> getItems() { return items; }

    @Override
    protected void loadAdditional(ValueInput input) {
        items = NonNullList.withSize(getContainerSize(), ItemStack.EMPTY);
        loadItems(input, items);
        cookingTimer = input.getShortOr("cooking_time_spent", (short) 0);
        cookingTotalTime = input.getShortOr("cooking_total_time", (short) BURN_TIME_STANDARD);
        litTimeRemaining = input.getShortOr("lit_time_remaining", (short) 0);
        litTotalTime = input.getShortOr("lit_total_time", (short) 0);
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        output.putShort("cooking_time_spent", (short) cookingTimer);
        output.putShort("cooking_total_time", (short) cookingTotalTime);
        output.putShort("lit_time_remaining", (short) litTimeRemaining);
        output.putShort("lit_total_time", (short) litTotalTime);
        saveItems(output, items);
    }

    /**
     * This and the next method do nothing, and the list below is empty; Minecraft awards the
     * recipes smelted and their experience.
     */
    public void awardUsedRecipes(Player player, List<ItemStack> items) {
    }

    public void awardUsedRecipesAndPopExperience(ServerPlayer player) {
    }

    public List<RecipeHolder<?>> getRecipesToAwardAndPopExperience(ServerLevel level, Vec3 pos) {
        return List.of();
    }
}
