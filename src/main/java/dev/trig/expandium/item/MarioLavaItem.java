/*
 * Bucket item holding the mod's MARIO_LAVA fluid; it stacks to one and leaves an empty bucket
 * behind when it is used up in a crafting recipe.
 */
package dev.trig.expandium.item;

import dev.trig.expandium.init.ExpandiumModFluids;

import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class MarioLavaItem extends BucketItem {

    public MarioLavaItem(Item.Properties properties) {
        super(
                ExpandiumModFluids.MARIO_LAVA,
                properties.craftRemainder(Items.BUCKET).stacksTo(1)
        );
    }

}
