// Stand-in for Minecraft's BindGroupLayout: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.shaders.UniformType;

public class BindGroupLayout {
    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        public Builder withSampler(String name) {
            return this;
        }

        public Builder withUniform(String name, UniformType type) {
            return this;
        }

        public BindGroupLayout build() {
            return new BindGroupLayout();
        }
    }
}
