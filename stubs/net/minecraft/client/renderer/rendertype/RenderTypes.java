// Stand-in for Minecraft's RenderTypes: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.rendertype;

import net.minecraft.resources.Identifier;

/**
 * Each factory here ignores its texture and returns a fresh blank RenderType, unlike Minecraft.
 */
public final class RenderTypes {
    private RenderTypes() {
    }

    public static RenderType entitySolid(Identifier texture) {
        return new RenderType();
    }

    public static RenderType entityCutout(Identifier texture) {
        return new RenderType();
    }

    public static RenderType entityCutoutNoCull(Identifier texture) {
        return new RenderType();
    }

    public static RenderType entityTranslucent(Identifier texture) {
        return new RenderType();
    }

    public static RenderType armorCutoutNoCull(Identifier texture) {
        return new RenderType();
    }

    public static RenderType armorEntityGlint() {
        return new RenderType();
    }

    public static RenderType crumbling(Identifier texture) {
        return new RenderType();
    }
}
