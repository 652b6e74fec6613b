/*
 * A beneficial effect with a fixed particle colour and no tick behaviour of its own.
 */
package dev.trig.expandium.potion;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

public class LifelineMobEffect extends MobEffect {
	public LifelineMobEffect() {
		super(MobEffectCategory.BENEFICIAL, 16733525);
	}
}
