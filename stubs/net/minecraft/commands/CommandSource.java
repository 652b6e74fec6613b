// Stand-in for Minecraft's CommandSource: plain host state for the mod, not the game's code.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface CommandSource {
    void sendSystemMessage(Component message);
}
