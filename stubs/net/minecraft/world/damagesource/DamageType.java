// Stand-in for Minecraft's DamageType: plain host state for the mod, not the game's code.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
    public DamageType(String msgId) {
        this(msgId, 0.1F);
    }
}
