// Stand-in for Minecraft's Explosion: plain host state for the mod, not the game's code.
package net.minecraft.world.level;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public interface Explosion {
    ServerLevel level();

    Vec3 center();

    float radius();

    Entity getDirectSourceEntity();
}
