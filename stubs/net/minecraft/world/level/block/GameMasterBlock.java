// Stand-in for Minecraft's GameMasterBlock: plain host state for the mod, not the game's code.
package net.minecraft.world.level.block;

public interface GameMasterBlock {
}
