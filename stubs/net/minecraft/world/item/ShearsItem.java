// Stand-in for Minecraft's ShearsItem: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.component.Tool;

public class ShearsItem extends Item {
    public ShearsItem(Item.Properties properties) {
        super(properties);
    }

    /** Cobweb 15, leaves 15, wool 5, vines and glow lichen 2; one damage per block. */
    public static Tool createToolProperties() {
        return new Tool(List.of(
                new Tool.Rule(HolderSet.direct(BuiltInRegistries.BLOCK.wrapAsHolder(BuiltInRegistries.BLOCK.getValue(Identifier.withDefaultNamespace("cobweb")))),
                        Optional.of(15.0F), Optional.of(true)),
                Tool.Rule.overrideSpeed(Tool.Rule.tag(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("leaves"))), 15.0F),
                Tool.Rule.overrideSpeed(Tool.Rule.tag(TagKey.create(Registries.BLOCK, Identifier.withDefaultNamespace("wool"))), 5.0F)),
                1.0F, 1, true);
    }
}
