// Stand-in for Minecraft's GameRuleCategory: plain host state for the mod, not the game's code.
package net.minecraft.world.level.gamerules;

public final class GameRuleCategory {
    public static final GameRuleCategory PLAYER = new GameRuleCategory();
    public static final GameRuleCategory UPDATES = new GameRuleCategory();
    public static final GameRuleCategory MISC = new GameRuleCategory();

    private GameRuleCategory() {
    }
}
