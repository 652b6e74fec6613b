// Stand-in for Minecraft's GameRule: plain host state for the mod, not the game's code.
package net.minecraft.world.level.gamerules;

import java.util.function.Function;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/** A typed rule with a default value; its id is its key in BuiltInRegistries.GAME_RULE. */
public final class GameRule<T> {
    private final T defaultValue;
    private final Function<String, T> parser;

    private GameRule(T defaultValue, Function<String, T> parser) {
        this.defaultValue = defaultValue;
        this.parser = parser;
    }

    public static GameRule<Integer> ofInt(GameRuleCategory category, int defaultValue) {
        return new GameRule<>(defaultValue, Integer::valueOf);
    }

    public static GameRule<Boolean> ofBoolean(GameRuleCategory category, boolean defaultValue) {
        return new GameRule<>(defaultValue, Boolean::valueOf);
    }

    public T defaultValue() {
        return defaultValue;
    }

    /** Parses a command-line value ("5", "true"). */
    public T parse(String text) {
        return parser.apply(text);
    }

    public String id() {
        Identifier id = BuiltInRegistries.GAME_RULE.getKey(this);
        return id == null ? "?" : id.toString();
    }
}
