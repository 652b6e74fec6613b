// Stand-in for Minecraft's CharacterEvent: plain host state for the mod, not the game's code.
package net.minecraft.client.input;

public record CharacterEvent(int codepoint, int modifiers) {
    public String codepointAsString() {
        return Character.toString(codepoint);
    }
}
