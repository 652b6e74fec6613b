// Stand-in for Minecraft's AtlasIds: plain host state for the mod, not the game's code.
package net.minecraft.data;

import net.minecraft.resources.Identifier;

public class AtlasIds {
    public static final Identifier BLOCKS = Identifier.withDefaultNamespace("blocks");
}
