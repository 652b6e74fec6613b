// Stand-in for Minecraft's BlockItemStateProperties: plain host state for the mod, not the game's code.
package net.minecraft.world.item.component;

import java.util.Map;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public record BlockItemStateProperties(Map<String, String> properties) {
    /** Sets each named property the state has to the stored value. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BlockState apply(BlockState state) {
        for (Map.Entry<String, String> entry : properties.entrySet()) {
            Property property = state.getBlock().getStateDefinition().getProperty(entry.getKey());
            if (property == null) continue;
            java.util.Optional<? extends Comparable> value = property.getValue(entry.getValue());
            if (value.isPresent()) state = state.setValue(property, value.get());
        }
        return state;
    }
}
