// Stand-in for Minecraft's AgeableMob: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/** Plain: nothing ages or breeds here, so every mob is grown. */
public abstract class AgeableMob extends Mob {
    protected AgeableMob(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }
}
