// Stand-in for Minecraft's StructureSet: plain host state for the mod, not the game's code.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;
import net.minecraft.core.Holder;


public record StructureSet(List<Holder<Structure>> structures) {
}
