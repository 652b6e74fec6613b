// Stand-in for Minecraft's CustomBossEvents: plain host state for the mod, not the game's code.
package net.minecraft.server.bossevents;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.Nullable;

/** The server's boss bars by id. */
public class CustomBossEvents {
    private final Map<Identifier, CustomBossEvent> events = new LinkedHashMap<>();

    public @Nullable CustomBossEvent get(Identifier id) { return events.get(id); }

    public CustomBossEvent create(RandomSource random, Identifier id, Component name) {
        CustomBossEvent event = new CustomBossEvent(new UUID(random.nextLong() & ~0xF000L | 0x4000L, random.nextLong() & 0x3FFFFFFFFFFFFFFFL | 0x8000000000000000L), id, name);
        events.put(id, event);
        return event;
    }

    public void remove(CustomBossEvent event) { events.remove(event.customId()); }

    public Collection<CustomBossEvent> getEvents() { return events.values(); }
}
