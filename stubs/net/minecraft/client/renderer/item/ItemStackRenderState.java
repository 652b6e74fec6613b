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
import net.minecraft.world.item.ItemDisplayContext;
import org.joml.Matrix4f;
import org.joml.Matrix4fc;
import org.joml.Vector3fc;

public class ItemStackRenderState {
    ItemDisplayContext displayContext = ItemDisplayContext.NONE;
    private int activeLayerCount;
    private LayerRenderState[] layers = new LayerRenderState[] {new LayerRenderState()};

    public void clear() {
        displayContext = ItemDisplayContext.NONE;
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

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, int overlayCoords, int outlineColor) {
    }

    public enum FoilType {
        NONE, STANDARD, SPECIAL
    }

    public class LayerRenderState {
        private final List<BakedQuad> quads = new ArrayList<>();
        private final IntList tintLayers = new IntArrayList();
        private boolean usesBlockLight;
        private ItemTransform transform = ItemTransform.NO_TRANSFORM;
        private final Matrix4f localTransform = new Matrix4f();
        private FoilType foilType = FoilType.NONE;
        private Supplier<Vector3fc[]> extents = () -> new Vector3fc[0];
        private Material.Baked particleMaterial;

        public void clear() {
            quads.clear();
            tintLayers.clear();
            usesBlockLight = false;
            transform = ItemTransform.NO_TRANSFORM;
            localTransform.identity();
            foilType = FoilType.NONE;
            extents = () -> new Vector3fc[0];
            particleMaterial = null;
        }

        public List<BakedQuad> prepareQuadList() {
            return quads;
        }

        public IntList tintLayers() {
            return tintLayers;
        }

        public void setUsesBlockLight(boolean usesBlockLight) {
            this.usesBlockLight = usesBlockLight;
        }

        public void setItemTransform(ItemTransform transform) {
            this.transform = transform;
        }

        public void setLocalTransform(Matrix4fc transform) {
            localTransform.set(transform);
        }

        public void setFoilType(FoilType foilType) {
            this.foilType = foilType;
        }

        public void setExtents(Supplier<Vector3fc[]> extents) {
            this.extents = extents;
        }

        public void setParticleMaterial(Material.Baked material) {
            this.particleMaterial = material;
        }
    }
}
