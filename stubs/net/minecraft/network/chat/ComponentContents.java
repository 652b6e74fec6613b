// Stand-in for Minecraft's ComponentContents: plain host state for the mod, not the game's code.
package net.minecraft.network.chat;

public interface ComponentContents {
    /** The plain text of these contents (host: translatable gives its key and args). */
    String text();
}
