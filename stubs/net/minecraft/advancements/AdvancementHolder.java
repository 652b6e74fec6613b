// Stand-in for Minecraft's AdvancementHolder: plain host state for the mod, not the game's code.
package net.minecraft.advancements;

import java.util.List;
import net.minecraft.resources.Identifier;

/** An advancement: its id and its criteria names (no datapacks: made by the host when needed). */
public record AdvancementHolder(Identifier id, List<String> criteria) {
}
