// Stand-in for Minecraft's CollisionContext: plain host state for the mod, not the game's code.
package net.minecraft.world.phys.shapes;

import net.minecraft.world.entity.Entity;

/** No context is kept: shapes here do not depend on who collides. */
public interface CollisionContext {
    static CollisionContext empty() { return new CollisionContext() { }; }

    static CollisionContext of(Entity entity) { return empty(); }
}
