// Stand-in for Minecraft's Goal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

/** Plain: the vanilla goals here never start; flags are not arbitrated. */
public abstract class Goal {
    public boolean canUse() {
        return false;
    }

    public boolean canContinueToUse() {
        return canUse();
    }

    public void start() {
    }

    public void stop() {
    }

    public void tick() {
    }

    public void setFlags(EnumSet<Flag> flags) {
    }

    public enum Flag {
        MOVE
    }
}
