// Stand-in for Minecraft's CreativeModeTab: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTabOutput;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class CreativeModeTab {
    private final DisplayItemsGenerator displayItemsGenerator;
    private Collection<ItemStack> displayItems = ItemStackLinkedSet.createTypeAndComponentsSet();
    private Set<ItemStack> displayItemsSearchTab = ItemStackLinkedSet.createTypeAndComponentsSet();

    CreativeModeTab(DisplayItemsGenerator generator) {
        this.displayItemsGenerator = generator;
    }

    /**
     * Row and column are ignored here; vanilla's builder keeps them to lay out the tab.
     */
    public static Builder builder(Row row, int column) {
        return new Builder();
    }

    /** Runs the tab's generator, then Fabric's modify-output event for this tab (the mod's additions), in build order. */
    public void buildContents(ItemDisplayParameters parameters) {
        List<ItemStack> display = new ArrayList<>();
        List<ItemStack> search = new ArrayList<>();
        FabricCreativeModeTabOutput output = new FabricCreativeModeTabOutput(parameters, display, search);
        displayItemsGenerator.accept(parameters, output);
        BuiltInRegistries.CREATIVE_MODE_TAB.getResourceKey(this)
                .ifPresent(key -> CreativeModeTabEvents.modifyOutputEvent(key).invoker().modifyOutput(output));
        displayItems = ItemStackLinkedSet.createTypeAndComponentsSet();
        displayItems.addAll(display);
        displayItemsSearchTab = ItemStackLinkedSet.createTypeAndComponentsSet();
        displayItemsSearchTab.addAll(search);
    }

    public Collection<ItemStack> getDisplayItems() {
        return displayItems;
    }

    /**
     * Vanilla also has a BOTTOM row.
     */
    public enum Row { TOP }

    public enum TabVisibility { PARENT_AND_SEARCH_TABS, PARENT_TAB_ONLY, SEARCH_TAB_ONLY }

    public record ItemDisplayParameters(boolean hasPermissions, HolderLookup.Provider holders) {
    }

    @FunctionalInterface
    public interface DisplayItemsGenerator {
        void accept(ItemDisplayParameters parameters, Output output);
    }

    @FunctionalInterface
    public interface Output {
        void accept(ItemStack stack, TabVisibility visibility);

        default void accept(ItemStack stack) {
            accept(stack, TabVisibility.PARENT_AND_SEARCH_TABS);
        }

        default void accept(ItemLike item) {
            accept(new ItemStack(item));
        }

        default void acceptAll(Collection<ItemStack> stacks) {
            stacks.forEach(this::accept);
        }
    }

    public static class Builder {
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> {};

        /**
         * The title is dropped, as is the icon below; vanilla's builder stores both for the tab.
         */
        public Builder title(Component title) {
            return this;
        }

        public Builder icon(Supplier<ItemStack> icon) {
            return this;
        }

        public Builder displayItems(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        public CreativeModeTab build() {
            return new CreativeModeTab(displayItemsGenerator);
        }
    }
}
