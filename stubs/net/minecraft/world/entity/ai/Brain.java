// Stand-in for Minecraft's Brain: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.ai;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;

/** Plain: no behaviours or memories run on the host. */
public class Brain<E extends LivingEntity> {
    public <U> void eraseMemory(MemoryModuleType<U> type) {
    }

    public void stopAll(ServerLevel level, E entity) {
    }
}
