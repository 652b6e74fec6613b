// Stand-in for Minecraft's DyeColor: plain host state for the mod, not the game's code.
package net.minecraft.world.item;

import java.util.Locale;

public enum DyeColor {
    PINK;

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }
}
