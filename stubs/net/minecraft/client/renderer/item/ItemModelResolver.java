// Stand-in for Minecraft's ItemModelResolver: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.item;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    /** No baked item models on the host: a non-empty stack gets one layer whose particle sprite is the item's texture. */
    public void updateForNonLiving(ItemStackRenderState output, ItemStack stack, ItemDisplayContext context, Entity entity) {
        output.clear();
        if (stack.isEmpty())
            return;
        Identifier id = BuiltInRegistries.ITEM.getKey(stack.getItem());
        output.newLayer().setParticleMaterial(new Material.Baked(new TextureAtlasSprite(Identifier.withDefaultNamespace("items"),
                id.withPath("item/" + id.getPath())), false));
    }
}
