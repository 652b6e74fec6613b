// Stand-in for Minecraft's SectionUpdateTracker: plain host state for the mod, not the game's code.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.level.Level;

public class SectionUpdateTracker {
    private final Map<Long, DirtyState> dirty = new HashMap<>();

    public DirtyState getDirtyState(long sectionNode) {
        return dirty.get(sectionNode);
    }

    public boolean hasAllNeighbors(Level level, long sectionNode) {
        return true;
    }

    public static class DirtyState {
        private boolean dirty = true;

        public boolean isDirty() {
            return dirty;
        }

        public void setNotDirty() {
            dirty = false;
        }
    }
}
