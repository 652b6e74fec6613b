// Stand-in for Minecraft's EntityRenderDispatcher: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.entity;

import java.util.HashMap;
import java.util.Map;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?, ?>> renderers = new HashMap<>();

    /** Builds the renderer of the entity's type from its registered provider, once. */
    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T, ?> getRenderer(T entity) {
        // Built lazily on first request and then cached, while the game builds every renderer up
        // front on resource reload; a type with no provider throws here.
        return (EntityRenderer<? super T, ?>) renderers.computeIfAbsent(entity.getType(), type -> {
            EntityRendererProvider<?> provider = EntityRendererRegistry.hostProviders().get(type);
            if (provider == null)
                throw new IllegalStateException("No renderer registered for " + EntityType.getKey(type));
            return provider.create(new EntityRendererProvider.Context());
        });
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> EntityRenderState extractEntity(E entity, float partialTick) {
        EntityRenderer<? super E, EntityRenderState> renderer = (EntityRenderer<? super E, EntityRenderState>) getRenderer(entity);
        return renderer.createRenderState(entity, partialTick);
    }
}
