// Stand-in for Minecraft's SoundSource: plain host state for the mod, not the game's code.
package net.minecraft.sounds;

public enum SoundSource {
    MASTER,
    BLOCKS,
    NEUTRAL,
    PLAYERS,
    AMBIENT
}
