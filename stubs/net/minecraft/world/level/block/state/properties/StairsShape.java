// Stand-in for Minecraft's StairsShape: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block.state.properties;

import net.minecraft.util.StringRepresentable;

public enum StairsShape implements StringRepresentable {
    STRAIGHT("straight");

    private final String name;

    StairsShape(String name) { this.name = name; }

    @Override
    public String getSerializedName() { return name; }
}
