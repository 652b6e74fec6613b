// Stand-in for Minecraft's Mirror: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

import net.minecraft.util.StringRepresentable;

/**
 * The game's mirror(Direction) method is absent here.
 */
public enum Mirror implements StringRepresentable {
    NONE("none"),
    LEFT_RIGHT("left_right"),
    FRONT_BACK("front_back");

    private final String id;

    Mirror(String id) { this.id = id; }

    @Override
    public String getSerializedName() { return id; }
}
