// Stand-in for Minecraft's CustomBossEvents: plain host state for the mod, not the game's code.
package net.minecraft.server.bossevents;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

/** The server's boss bars by id; nothing looks them up by id here, so the list is not kept. */
public class CustomBossEvents {
    public CustomBossEvent create(RandomSource random, Identifier id, Component name) {
        return new CustomBossEvent(new UUID(random.nextLong(), random.nextLong()), name);
    }

    /**
     * Empty; vanilla unregisters the bar.
     */
    public void remove(CustomBossEvent event) { }
}
