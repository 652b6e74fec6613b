// Stand-in for Minecraft's MobEffectCategory: plain host state for the mod, not the game's code.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL
}
