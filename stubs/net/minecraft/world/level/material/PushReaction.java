// Stand-in for Minecraft's PushReaction: plain host state for the mod, not the game's code.
package net.minecraft.world.level.material;

public enum PushReaction { DESTROY, BLOCK }
