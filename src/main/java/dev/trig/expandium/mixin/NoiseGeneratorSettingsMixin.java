/*
 * Gives each NoiseGeneratorSettings a slot for a dimension type, set through the
 * ExpandiumModNoiseGeneratorSettings interface. surfaceRule is wrapped so that, once the slot is
 * filled, the vanilla rule is passed through ExpandiumModBiomes.adaptSurfaceRule before it is
 * returned. Until the setter is called the original rule comes back unchanged.
 */
package dev.trig.expandium.mixin;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import dev.trig.expandium.init.ExpandiumModBiomes;

import net.minecraft.core.Holder;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.levelgen.NoiseGeneratorSettings;
import net.minecraft.world.level.levelgen.SurfaceRules;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;

@Mixin(NoiseGeneratorSettings.class)
public class NoiseGeneratorSettingsMixin implements ExpandiumModBiomes.ExpandiumModNoiseGeneratorSettings {
    /**
     * Each settings instance has its own reference, null until setExpandiumDimensionTypeReference
     * is called.
     */
    @Unique
    private Holder<DimensionType> expandium_dimensionTypeReference;

    @WrapMethod(method = "surfaceRule")
    public SurfaceRules.RuleSource surfaceRule(Operation<SurfaceRules.RuleSource> original) {
        // The vanilla rule is fetched and adapted again on every call, with nothing cached.
        SurfaceRules.RuleSource retval = original.call();
        if (expandium_dimensionTypeReference != null)
            retval = ExpandiumModBiomes.adaptSurfaceRule(retval, expandium_dimensionTypeReference);
        return retval;
    }

    @Override
    public void setExpandiumDimensionTypeReference(Holder<DimensionType> dimensionType) {
        this.expandium_dimensionTypeReference = dimensionType;
    }
}
