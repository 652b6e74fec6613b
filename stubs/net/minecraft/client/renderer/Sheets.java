// Stand-in for Minecraft's Sheets: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public final class Sheets {
    public static final Identifier ARMOR_TRIMS_SHEET = Identifier.withDefaultNamespace("textures/atlas/armor_trims.png");

    private Sheets() {
    }

    public static RenderType armorTrimsSheet(boolean decal) {
        return new RenderType();
    }
}
