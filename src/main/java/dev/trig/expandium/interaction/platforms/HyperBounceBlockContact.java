/*
 * Launches an entity upward by setting its vertical velocity to 2.0 while keeping its horizontal
 * motion.
 */
package dev.trig.expandium.interaction.platforms;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class HyperBounceBlockContact {

    public static boolean eventResult = true;

    public static void execute(Entity entity) {
        if (entity == null) return;
        entity.setDeltaMovement(new Vec3(entity.getDeltaMovement().x(), 2.0, entity.getDeltaMovement().z()));
    }
}
