// Stand-in for Minecraft's BindGroupLayout: plain host state for the mod, not the game's code.
package com.mojang.blaze3d.pipeline;

import com.mojang.blaze3d.shaders.UniformType;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BindGroupLayout {
    private final List<String> samplers;
    private final Map<String, UniformType> uniforms;

    private BindGroupLayout(List<String> samplers, Map<String, UniformType> uniforms) {
        this.samplers = samplers;
        this.uniforms = uniforms;
    }

    public static Builder builder() {
        return new Builder();
    }

    public List<String> samplers() {
        return samplers;
    }

    public Map<String, UniformType> uniforms() {
        return uniforms;
    }

    public static class Builder {
        private final List<String> samplers = new ArrayList<>();
        private final Map<String, UniformType> uniforms = new LinkedHashMap<>();

        public Builder withSampler(String name) {
            samplers.add(name);
            return this;
        }

        public Builder withUniform(String name, UniformType type) {
            uniforms.put(name, type);
            return this;
        }

        public BindGroupLayout build() {
            return new BindGroupLayout(List.copyOf(samplers), Map.copyOf(uniforms));
        }
    }
}
