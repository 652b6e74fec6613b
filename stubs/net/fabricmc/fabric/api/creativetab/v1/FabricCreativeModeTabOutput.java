// Stand-in for Fabric API's FabricCreativeModeTabOutput: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;


/** A tab's output during its modify-output event: appends, or inserts after an anchor item. */
public class FabricCreativeModeTabOutput implements CreativeModeTab.Output {
    private final List<ItemStack> displayStacks;
    private final List<ItemStack> searchTabStacks;

    /**
     * The display parameters are not kept in this stub, while Fabric's class keeps them for its
     * context getters.
     */
    public FabricCreativeModeTabOutput(CreativeModeTab.ItemDisplayParameters parameters, List<ItemStack> displayStacks,
        List<ItemStack> searchTabStacks) {
        this.displayStacks = displayStacks;
        this.searchTabStacks = searchTabStacks;
    }

    @Override
    public void accept(ItemStack stack, CreativeModeTab.TabVisibility visibility) {
        if (visibility != CreativeModeTab.TabVisibility.SEARCH_TAB_ONLY) this.displayStacks.add(stack);
        if (visibility != CreativeModeTab.TabVisibility.PARENT_TAB_ONLY) this.searchTabStacks.add(stack);
    }

    public void insertAfter(ItemLike anchor, ItemLike... items) {
        List<ItemStack> stacks = new ArrayList<>();
        for (ItemLike item : items) stacks.add(new ItemStack(item));
        this.insertAfter(anchor, stacks);
    }

    public void insertAfter(ItemLike anchor, Collection<ItemStack> stacks) {
        insertAfter(this.displayStacks, anchor.asItem(), stacks);
        insertAfter(this.searchTabStacks, anchor.asItem(), stacks);
    }

    private static void insertAfter(List<ItemStack> list, Item anchor, Collection<ItemStack> stacks) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).is(anchor)) {
                list.addAll(i + 1, stacks);
                return;
            }
        }
        list.addAll(stacks);
    }
}
