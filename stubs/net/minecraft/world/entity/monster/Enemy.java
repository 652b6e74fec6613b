// Stand-in for Minecraft's Enemy: plain host state for the mod, not the game's code.
package net.minecraft.world.entity.monster;

public interface Enemy {
}
