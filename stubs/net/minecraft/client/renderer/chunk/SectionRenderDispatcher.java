// Stand-in for Minecraft's SectionRenderDispatcher: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.chunk;

import net.minecraft.world.phys.AABB;

public class SectionRenderDispatcher {
    public class RenderSection {
        private final long sectionNode;
        /**
         * A fixed empty mesh in this stub; Minecraft sections hold their compiled geometry.
         */
        private final SectionMesh mesh = SectionMesh.EMPTY;

        public RenderSection(long sectionNode) {
            this.sectionNode = sectionNode;
        }

        public long getSectionNode() {
            return sectionNode;
        }

        public SectionMesh getSectionMesh() {
            return mesh;
        }

        public AABB getBoundingBox() {
            int x = (int) (sectionNode >> 42) << 4;
            int y = (int) (sectionNode << 44 >> 44) << 4;
            int z = (int) (sectionNode << 22 >> 42) << 4;
            return new AABB(x, y, z, x + 16, y + 16, z + 16);
        }
    }
}
