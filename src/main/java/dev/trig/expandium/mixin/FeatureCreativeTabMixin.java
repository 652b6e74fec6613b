/*
 * After vanilla builds a creative tab's contents, items whose registry ids FeaturePolicy.material
 * rejects are removed. The removal applies to both the display list and the search set.
 */
package dev.trig.expandium.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.trig.expandium.config.FeaturePolicy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemStackLinkedSet;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = CreativeModeTab.class, priority = 500)
public abstract class FeatureCreativeTabMixin {
    @Shadow
    private Collection<ItemStack> displayItems;

    @Shadow
    private Set<ItemStack> displayItemsSearchTab;

    /**
     * The whole buildContents call is wrapped: the original runs first, and the filtering then
     * works on what it stored.
     */
    @WrapMethod(method = "buildContents")
    private void expandium$filter(CreativeModeTab.ItemDisplayParameters parameters, Operation<Void> original) {
        original.call(parameters);

        // Copying into a new ArrayList gives a list that supports removeIf, whatever kind of
        // collection vanilla assigned.
        displayItems = new ArrayList<>(displayItems);
        displayItems.removeIf(stack -> !FeaturePolicy.material(BuiltInRegistries.ITEM.getKey(stack.getItem())));

        // A new set is made with the type-and-components rule, so stacks stay de-duplicated by
        // item and components. It is filtered and then swapped in.
        Set<ItemStack> search = ItemStackLinkedSet.createTypeAndComponentsSet();
        search.addAll(displayItemsSearchTab);
        search.removeIf(stack -> !FeaturePolicy.material(BuiltInRegistries.ITEM.getKey(stack.getItem())));
        displayItemsSearchTab = search;
    }
}
