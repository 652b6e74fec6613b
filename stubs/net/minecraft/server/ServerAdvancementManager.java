// Stand-in for Minecraft's ServerAdvancementManager: plain host state for the mod, not the game's code.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

import org.jetbrains.annotations.Nullable;

/** No datapacks: only the vanilla advancement the mod names is known, with its one criterion. */
public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new LinkedHashMap<>();

    public ServerAdvancementManager() {
        Identifier debris = Identifier.withDefaultNamespace("nether/obtain_ancient_debris");
        advancements.put(debris, new AdvancementHolder(debris, List.of("obtain_ancient_debris")));
    }

    public @Nullable AdvancementHolder get(Identifier id) { return advancements.get(id); }
}
