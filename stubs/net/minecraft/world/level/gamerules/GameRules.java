// Stand-in for Minecraft's GameRules: plain host state for the mod, not the game's code.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.MinecraftServer;

/** Values of the game rules of one server; unset rules answer their default. */
public class GameRules {
    public static final GameRule<Integer> RANDOM_TICK_SPEED = register("random_tick_speed", GameRule.ofInt(GameRuleCategory.UPDATES, 3));
    public static final GameRule<Boolean> FREEZE_DAMAGE = register("freeze_damage", GameRule.ofBoolean(GameRuleCategory.PLAYER, true));
    public static final GameRule<Boolean> KEEP_INVENTORY = register("keep_inventory", GameRule.ofBoolean(GameRuleCategory.PLAYER, false));
    public static final GameRule<Boolean> ADVANCE_TIME = register("advance_time", GameRule.ofBoolean(GameRuleCategory.UPDATES, true));

    private final Map<GameRule<?>, Object> values = new HashMap<>();

    private static <T> GameRule<T> register(String name, GameRule<T> rule) {
        return Registry.register(BuiltInRegistries.GAME_RULE, Identifier.withDefaultNamespace(name), rule);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        Object value = values.get(rule);
        return value == null ? rule.defaultValue() : (T) value;
    }

    /**
     * The server argument is ignored in this stub, while Minecraft's GameRules passes the change
     * on to the server so that it can react to the new value.
     */
    public <T> void set(GameRule<T> rule, T value, MinecraftServer server) {
        values.put(rule, value);
    }
}
