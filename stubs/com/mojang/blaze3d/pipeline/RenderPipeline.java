// Stand-in for Minecraft's RenderPipeline: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.PrimitiveTopology;
import net.minecraft.resources.Identifier;

public class RenderPipeline {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withLocation(Identifier location) {
            return this;
        }

        public Builder withVertexShader(Identifier shader) {
            return this;
        }

        public Builder withFragmentShader(Identifier shader) {
            return this;
        }

        public Builder withBindGroupLayout(BindGroupLayout layout) {
            return this;
        }

        public Builder withColorTargetState(ColorTargetState state) {
            return this;
        }

        public Builder withCull(boolean cull) {
            return this;
        }

        public Builder withPrimitiveTopology(PrimitiveTopology topology) {
            return this;
        }

        /**
         * Setters ignore their arguments and build returns a bare pipeline, while Minecraft's
         * builder keeps these settings in the pipeline it builds.
         */
        public RenderPipeline build() {
            return new RenderPipeline();
        }
    }
}
