// Stand-in for Minecraft's SectionUpdateTracker: plain host state for the mod, not the game's code.
package net.minecraft.client;

import net.minecraft.world.level.Level;

/** No sections are compiled on the host, so none is ever dirty. */
public class SectionUpdateTracker {
    public DirtyState getDirtyState(long sectionNode) {
        return null;
    }

    public boolean hasAllNeighbors(Level level, long sectionNode) {
        return true;
    }

    public static class DirtyState {
        public boolean isDirty() {
            return false;
        }

        public void setNotDirty() {
        }
    }
}
