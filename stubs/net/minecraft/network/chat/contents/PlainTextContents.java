// Stand-in for Minecraft's PlainTextContents: plain host state for the mod, not the game's code.
package net.minecraft.network.chat.contents;

import net.minecraft.network.chat.ComponentContents;

public record PlainTextContents(String text) implements ComponentContents {
}
