/*
 * Gives every Animal a SeekSolarShadeGoal at priority 4 once its constructor returns. Extending
 * AgeableMob only gives access to goalSelector. Mixin never runs the constructor here, which
 * exists only so the class compiles.
 */
package dev.trig.expandium.mixin;

import dev.trig.expandium.world.solar.SeekSolarShadeGoal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Animal.class)
public abstract class SolarAnimalShadeMixin extends AgeableMob {
    protected SolarAnimalShadeMixin(EntityType<? extends AgeableMob> type, Level level) {
        super(type, level);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void expandium$seekShade(EntityType<? extends Animal> type, Level level, CallbackInfo ci) {
        // Injecting at RETURN adds the goal after the entity's own goals are set up. In the
        // vanilla selector, lower numbers take precedence, so it competes with goals at nearby
        // priorities.
        this.goalSelector.addGoal(4, new SeekSolarShadeGoal((Animal) (Object) this));
    }
}
