// Stand-in for Minecraft's TamableAnimal: plain host state for the mod, not the game's code.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

/** Plain: nothing tames or seats an animal here. */
public abstract class TamableAnimal extends Animal {
    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    public boolean isOrderedToSit() {
        return false;
    }
}
