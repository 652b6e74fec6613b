// Stand-in for Minecraft's Villager: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    private final Brain<Villager> brain = new Brain<>();

    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    public Brain<Villager> getBrain() {
        return brain;
    }

    /** Plain: the villager brain runs nothing on the host; mixins hook this step. */
    @Override
    protected void customServerAiStep(ServerLevel level) {
    }
}
