// Stand-in for Fabric API's WoodTypeBuilder: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.object.builder.v1.block.type;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.block.state.properties.WoodType;


/** Makes a wood type with the sounds of another and registers it under its id. */
public final class WoodTypeBuilder {
    private final WoodType base;

    private WoodTypeBuilder(WoodType base) {
        this.base = base;
    }

    public static WoodTypeBuilder copyOf(WoodType base) {
        return new WoodTypeBuilder(base);
    }

    public WoodType register(Identifier id, BlockSetType setType) {
        return WoodType.register(new WoodType(id.toString(), setType, this.base.soundType(), this.base.hangingSignSoundType(),
            this.base.fenceGateClose(), this.base.fenceGateOpen()));
    }
}
