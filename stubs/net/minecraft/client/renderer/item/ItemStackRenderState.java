// Stand-in for Minecraft's ItemStackRenderState: plain host state for the mod, not the game's code.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;
import it.unimi.dsi.fastutil.ints.IntArrayList;
import it.unimi.dsi.fastutil.ints.IntList;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.resources.model.cuboid.ItemTransform;
import net.minecraft.client.resources.model.geometry.BakedQuad;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.util.RandomSource;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;

public class ItemStackRenderState {
    private int activeLayerCount;
    private LayerRenderState[] layers = new LayerRenderState[] {new LayerRenderState()};

    public void clear() {
        for (int i = 0; i < activeLayerCount; i++)
            layers[i].clear();
        activeLayerCount = 0;
    }

    public boolean isEmpty() {
        return activeLayerCount == 0;
    }

    public LayerRenderState newLayer() {
        if (activeLayerCount == layers.length) {
            layers = java.util.Arrays.copyOf(layers, layers.length * 2);
            for (int i = activeLayerCount; i < layers.length; i++)
                layers[i] = new LayerRenderState();
        }
        return layers[activeLayerCount++];
    }

    public Material.Baked pickParticleMaterial(RandomSource random) {
        return activeLayerCount == 0 ? null : layers[random.nextInt(activeLayerCount)].particleMaterial;
    }

    /**
     * Draws nothing in this stub, unlike Minecraft, which submits each active layer's quads.
     */
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
    }

    /**
     * Lacks the SPECIAL value that Minecraft's enum has.
     */
    public enum FoilType {
        NONE, STANDARD
    }

    /** Only the quads, tints and particle material are kept: nothing is drawn on the host. */
    public class LayerRenderState {
        private final List<BakedQuad> quads = new ArrayList<>();
        private final IntList tintLayers = new IntArrayList();
        private Material.Baked particleMaterial;

        public void clear() {
            quads.clear();
            tintLayers.clear();
            particleMaterial = null;
        }

        public List<BakedQuad> prepareQuadList() {
            return quads;
        }

        public IntList tintLayers() {
            return tintLayers;
        }

        public void setUsesBlockLight(boolean usesBlockLight) {
        }

        public void setItemTransform(ItemTransform transform) {
        }

        public void setLocalTransform(Matrix4fc transform) {
        }

        public void setFoilType(FoilType foilType) {
        }

        public void setExtents(Supplier<Vector3fc[]> extents) {
        }

        public void setParticleMaterial(Material.Baked material) {
            this.particleMaterial = material;
        }
    }
}
