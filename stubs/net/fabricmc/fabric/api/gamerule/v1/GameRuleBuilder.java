// Stand-in for Fabric API's GameRuleBuilder: plain host state for the mod, not Fabric's code.
package net.fabricmc.fabric.api.gamerule.v1;

import java.util.function.Function;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.gamerules.GameRule;
import net.minecraft.world.level.gamerules.GameRuleCategory;


/** Builds a game rule and registers it in BuiltInRegistries.GAME_RULE (where the host's game rules find it). */
public final class GameRuleBuilder<T> {
    private final Function<GameRuleCategory, GameRule<T>> factory;
    private GameRuleCategory category = GameRuleCategory.MISC;

    private GameRuleBuilder(Function<GameRuleCategory, GameRule<T>> factory) {
        this.factory = factory;
    }

    public static GameRuleBuilder<Integer> forInteger(int defaultValue) {
        return new GameRuleBuilder<>(category -> GameRule.ofInt(category, defaultValue));
    }

    public GameRuleBuilder<T> category(GameRuleCategory category) {
        this.category = category;
        return this;
    }

    public GameRule<T> buildAndRegister(Identifier id) {
        return Registry.register(BuiltInRegistries.GAME_RULE, id, this.factory.apply(this.category));
    }
}
