// Stand-in for Minecraft's GameRuleCategory: plain host state for the mod, not the game's code.
package net.minecraft.world.level.gamerules;

public final class GameRuleCategory {
    public static final GameRuleCategory PLAYER = new GameRuleCategory("player");
    public static final GameRuleCategory MOBS = new GameRuleCategory("mobs");
    public static final GameRuleCategory SPAWNING = new GameRuleCategory("spawning");
    public static final GameRuleCategory DROPS = new GameRuleCategory("drops");
    public static final GameRuleCategory UPDATES = new GameRuleCategory("updates");
    public static final GameRuleCategory MISC = new GameRuleCategory("misc");

    private final String id;

    private GameRuleCategory(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
