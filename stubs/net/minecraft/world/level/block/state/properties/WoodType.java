// Stand-in for Minecraft's WoodType: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.level.block.SoundType;

public record WoodType(String name, BlockSetType setType, SoundType soundType, SoundType hangingSignSoundType, SoundEvent fenceGateClose, SoundEvent fenceGateOpen) {
    public static final WoodType OAK = register(new WoodType("oak", BlockSetType.OAK, SoundType.WOOD, SoundType.WOOD,
            SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block.fence_gate.close")),
            SoundEvent.createVariableRangeEvent(Identifier.withDefaultNamespace("block.fence_gate.open"))));

    /**
     * Records nothing here, unlike vanilla, which also stores the type in a map keyed by name.
     */
    public static WoodType register(WoodType type) {
        return type;
    }
}
