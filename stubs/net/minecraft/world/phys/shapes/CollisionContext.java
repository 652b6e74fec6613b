// Stand-in for Minecraft's CollisionContext: plain host state for the mod, not the game's code.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

public interface CollisionContext {
    default Entity getEntity() { return null; }

    static CollisionContext empty() { return new CollisionContext() { }; }

    static CollisionContext of(Entity entity) {
        return new CollisionContext() {
            @Override
            public Entity getEntity() { return entity; }
        };
    }
}
